package com.evvalio.dns.changer;

import android.app.Application;

import com.evvalio.dns.changer.ping.di.component.ApplicationComponent;
import com.evvalio.dns.changer.ping.di.component.DaggerApplicationComponent;
import com.evvalio.dns.changer.ping.di.module.ApplicationModule;

/**
 * The application. It builds the app-wide Dagger graph once, which DNSService and HomeFragment
 * take from here.
 */
public class App extends Application {
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
