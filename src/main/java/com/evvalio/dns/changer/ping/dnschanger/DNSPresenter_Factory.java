/*
 * Builds a DNSPresenter from a view, an RxBus and a Context, each read from its own provider at
 * call time.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import android.content.Context;

import com.evvalio.dns.changer.ping.utils.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DNSPresenter_Factory implements Factory<DNSPresenter> {
  private final Provider<IDNSView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<Context> contextProvider;

  public DNSPresenter_Factory(
      Provider<IDNSView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DNSPresenter get() {
    // Every get returns a new presenter with no caching, so two calls give two presenters, which
    // share the same view and bus only if those providers cache them.
    return new DNSPresenter(viewProvider.get(), rxBusProvider.get(), contextProvider.get());
  }

  public static Factory<DNSPresenter> create(
      Provider<IDNSView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Context> contextProvider) {
    return new DNSPresenter_Factory(viewProvider, rxBusProvider, contextProvider);
  }
}
