/*
 * Supplies the app-wide objects from the one App given at construction: the App itself, its
 * application context, default SharedPreferences, a new RxBus and a default Gson. The Singleton
 * marks on each method let the component cache the results, so the RxBus and Gson made here are
 * created once per component, not once per request.
 */
package com.evvalio.dns.changer.ping.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evvalio.dns.changer.App;
import com.evvalio.dns.changer.ping.utils.RxBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class ApplicationModule {
    private App application;

    public ApplicationModule(App application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public App provideApplication() {
        return application;
    }

    @Singleton
    @Provides
    public RxBus rxBus() {
        return new RxBus();
    }

    @Singleton
    @Provides
    public SharedPreferences providesSharedPreferences(App dnsChangerApp) {
        return PreferenceManager.getDefaultSharedPreferences(dnsChangerApp);
    }

    @Singleton
    @Provides
    public Gson gson() {
        return new GsonBuilder().create();
    }

    @Singleton
    @Provides
    public Context provideApplicationContext() {
        return application.getApplicationContext();
    }
}
