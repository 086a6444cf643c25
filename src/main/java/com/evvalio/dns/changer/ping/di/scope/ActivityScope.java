/*
 * Runtime-retained scope marker that DNSComponent and DNSModule use to cache bindings per
 * component instance.
 */
package com.evvalio.dns.changer.ping.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
