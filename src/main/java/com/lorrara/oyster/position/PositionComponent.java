/*
 * Wires the position screen by hand. The repository comes from the app component and the view from
 * the module. The presenter is built from both and handed to a PositionFragment through inject.
 * The constructor creates the providers in dependency order, since each one uses those before it.
 * The view and presenter providers are cached, so each component yields one of each. The Builder
 * requires both the app component and the module before build.
 */
package com.lorrara.oyster.position;

import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.position.location.PositionRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PositionComponent
  implements PositionInjector
{
  private Provider<PositionRepository> apiProvider;
  private MembersInjector<PositionFragment> fragmentInjector;
  private MembersInjector<PositionPresenterImpl> presenterLazy;
  private Provider<PositionPresenter> presenterProvider;
  private Provider<PositionPresenterImpl> presenterSource;
  private Provider<PositionView> viewProvider;
  
  private PositionComponent(final Builder paramBuilder)
  {
    assert paramBuilder != null;
    // Not cached: every get asks the app component again. A null result throws
    // NullPointerException with the message shown.
    apiProvider = new Factory()
    {
      private final AppComponent appComponent = paramBuilder.appComponent;
      
      @Override
      public final Object get()
      {
        return (PositionRepository)Preconditions.checkNotNull(appComponent.getPositionManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    presenterLazy = PositionPresenterMembersInjector.create(apiProvider);
    // DoubleCheck keeps the first value it gets, so this component hands out a single view.
    viewProvider = dagger.internal.DoubleCheck.provider(PositionViewFactory.create(paramBuilder.module));
    // Each get builds a new PositionPresenterImpl, injected with the repository and given the
    // view. The cached provider on the next line asks for one only once.
    presenterSource = PositionPresenterImpl_Factory.create(presenterLazy, viewProvider);
    presenterProvider = dagger.internal.DoubleCheck.provider(PositionPresenterFactory.create(paramBuilder.module, presenterSource));
    fragmentInjector = PositionFragmentMembersInjector.create(presenterProvider);
  }
  
  PositionComponent(Builder paramBuilder, byte marker)
  {
    this(paramBuilder);
  }
  
  public static Builder builder()
  {
    return new Builder((byte)0);
  }
  
  @Override
  public final void inject(PositionFragment paramPositionFragment)
  {
    fragmentInjector.injectMembers(paramPositionFragment);
  }
  
  public static final class Builder
  {
    AppComponent appComponent;
    PositionModule module;
    
    private Builder() {}
    
    Builder(byte marker)
    {
      this();
    }
    
    public final Builder appComponent(AppComponent component)
    {
      // A null argument throws NullPointerException here, not later at build.
      appComponent = Preconditions.checkNotNull(component);
      return this;
    }
    
    public final Builder positionModule(PositionModule positionModule)
    {
      module = Preconditions.checkNotNull(positionModule);
      return this;
    }
    
    public final PositionInjector build()
    {
      if (module == null) {
        // The module is checked first, so when both are missing the message names PositionModule.
        throw new IllegalStateException(PositionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PositionComponent(this, (byte)0);
    }
  }
}
