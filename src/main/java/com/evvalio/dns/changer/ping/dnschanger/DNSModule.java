/*
 * Holds the IDNSView passed to its constructor and returns that same object from idnsView, making
 * the caller's view injectable.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import com.evvalio.dns.changer.ping.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
@ActivityScope
public class DNSModule {
    private IDNSView idnsView;

    public DNSModule(IDNSView idnsView) {
        this.idnsView = idnsView;
    }

    @ActivityScope
    @Provides
    public IDNSView idnsView() {
        return this.idnsView;
    }
}
