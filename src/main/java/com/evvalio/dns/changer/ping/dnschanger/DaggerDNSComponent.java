/*
 * Implements DNSComponent for one screen: the builder requires a DNSModule and an
 * ApplicationComponent, and initialize caches the module's view in DoubleCheck while keeping the
 * parent component for later lookups. Injecting a HomeFragment combines both, reading Gson, RxBus
 * and Context from the parent and pairing them with the cached view in a new DNSPresenter.
 */
package com.evvalio.dns.changer.ping.dnschanger;

import com.evvalio.dns.changer.fragment.HomeFragment;
import com.evvalio.dns.changer.fragment.HomeFragment_MembersInjector;
import com.evvalio.dns.changer.ping.di.component.ApplicationComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "SuspiciousModuleType"
})
public final class DaggerDNSComponent implements DNSComponent {
  private Provider<IDNSView> idnsViewProvider;

  private ApplicationComponent applicationComponent;

  private DaggerDNSComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.idnsViewProvider = DoubleCheck.provider(DNSModule_IdnsViewFactory.create(builder.dNSModule));
    // Parent values are looked up at each injection, not stored here; with
    // DaggerApplicationComponent as the parent, which caches them, every fragment gets the same
    // Gson, RxBus and Context.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public IDNSView view() {
    return idnsViewProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    // A new presenter is built on every inject call, so injecting two fragments, or one fragment
    // twice, yields separate presenters that share the one cached view.
    HomeFragment_MembersInjector.injectPresenter(instance, new DNSPresenter(idnsViewProvider.get(), Preconditions.checkNotNull(applicationComponent.rxBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.appContext(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private DNSModule dNSModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one throws IllegalStateException naming the unset type.
     */
    public DNSComponent build() {
      if (dNSModule == null) {
        throw new IllegalStateException(DNSModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDNSComponent(this);
    }

    public Builder dNSModule(DNSModule dNSModule) {
      this.dNSModule = Preconditions.checkNotNull(dNSModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
