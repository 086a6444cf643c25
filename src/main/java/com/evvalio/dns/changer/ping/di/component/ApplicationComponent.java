/*
 * Declares the app-wide singleton graph built from ApplicationModule. Its getters expose the App,
 * RxBus, Context, SharedPreferences and Gson, which DNSComponent reads as a dependency, and inject
 * fills a DNSService's fields.
 */
package com.evvalio.dns.changer.ping.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvalio.dns.changer.App;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule;
import com.evvalio.dns.changer.ping.dnschanger.DNSService;
import com.evvalio.dns.changer.ping.utils.RxBus;
import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    App dnsChangerApp();

    RxBus rxBus();
    Context appContext();
    SharedPreferences pref();
    Gson gson();

    void inject(DNSService dnsService);
}
