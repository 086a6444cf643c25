/*
 * Per-screen graph that depends on ApplicationComponent for shared objects and on DNSModule for
 * the view; inject fills a HomeFragment's gson and presenter.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import com.evvalio.dns.changer.fragment.HomeFragment;
import com.evvalio.dns.changer.ping.di.component.ApplicationComponent;
import com.evvalio.dns.changer.ping.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = DNSModule.class)
public interface DNSComponent {
    IDNSView view();
    void inject(HomeFragment homeFragment);
}
