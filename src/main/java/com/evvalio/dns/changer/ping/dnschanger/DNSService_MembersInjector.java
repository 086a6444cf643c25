/*
 * Assigns a DNSService's rxBus, context and gson fields from three providers, filling an already
 * created service instead of passing values to a constructor. injectMembers reads the providers in
 * that order. The static setters let DaggerApplicationComponent assign the same fields from its
 * own cached providers without creating this class.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import android.content.Context;

import com.evvalio.dns.changer.ping.utils.RxBus;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DNSService_MembersInjector implements MembersInjector<DNSService> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DNSService_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.rxBusProvider = rxBusProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<DNSService> create(
      Provider<RxBus> rxBusProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new DNSService_MembersInjector(rxBusProvider, contextProvider, gsonProvider);
  }

  @Override
  public void injectMembers(DNSService instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectContext(instance, contextProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectRxBus(DNSService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectContext(DNSService instance, Context context) {
    instance.context = context;
  }

  public static void injectGson(DNSService instance, Gson gson) {
    instance.gson = gson;
  }
}
