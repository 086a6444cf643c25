/*
 * Sets a HomeFragment's gson and presenter fields from two providers, filling an existing fragment
 * instead of passing values to a constructor. injectMembers reads Gson first, then DNSPresenter,
 * and hands each to a static setter.
 */
package com.evvalio.dns.changer.fragment;

import com.evvalio.dns.changer.ping.dnschanger.DNSPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<DNSPresenter> presenterProvider;

  public HomeFragment_MembersInjector(
      Provider<Gson> gsonProvider, Provider<DNSPresenter> presenterProvider) {
    this.gsonProvider = gsonProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<Gson> gsonProvider, Provider<DNSPresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(gsonProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectGson(instance, gsonProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a component can assign the field without creating this injector, as
   * DaggerDNSComponent does with values it resolved itself.
   */
  public static void injectGson(HomeFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPresenter(HomeFragment instance, DNSPresenter presenter) {
    instance.presenter = presenter;
  }
}
