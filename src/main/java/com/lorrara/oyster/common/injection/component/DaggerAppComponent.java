/*
 * Builds the app-wide object graph by wiring Dagger factories by hand and hands the results out
 * through the AppComponent getters. initialize reads the Builder's public module fields once and
 * creates every provider in dependency order, so each factory receives providers that are already
 * assigned. Most interface bindings are wrapped in DoubleCheck.provider: the first get() builds
 * the object, and later calls return that same object. The implementation providers and members
 * injectors beneath them are not wrapped. The cached AccountApi feeds nine of the members
 * injectors, and the takeout service feeds the payment repository behind OrderService.
 */
package com.lorrara.oyster.common.injection.component;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;

import com.lorrara.oyster.account.Account;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AccountApiFactory;
import com.lorrara.oyster.account.AccountApiImpl;
import com.lorrara.oyster.account.AccountApiImplFactory;
import com.lorrara.oyster.account.AccountApiImplMembersInjector;
import com.lorrara.oyster.account.AccountModule;
import com.lorrara.oyster.account.AccountRepositoryImpl;
import com.lorrara.oyster.account.AccountRepositoryImpl_Factory;
import com.lorrara.oyster.account.AccountRepositoryImpl_MembersInjector;
import com.lorrara.oyster.account.AccountService;
import com.lorrara.oyster.account.AccountServiceFactory;
import com.lorrara.oyster.account.ApiModule;
import com.lorrara.oyster.common.cache.CacheManager;
import com.lorrara.oyster.common.injection.providers.AccountServiceProvider;
import com.lorrara.oyster.common.injection.providers.ApplicationProvider;
import com.lorrara.oyster.common.injection.providers.AppModule;
import com.lorrara.oyster.common.injection.providers.AppModuleProvider;
import com.lorrara.oyster.common.injection.providers.CostCenterManagerProvider;
import com.lorrara.oyster.common.injection.providers.EventBusProvider;
import com.lorrara.oyster.common.injection.providers.MainModuleProvider;
import com.lorrara.oyster.common.injection.providers.SharedPreferencesProvider;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.MerchantFactory;
import com.lorrara.oyster.merchant.MerchantFactoryProvider;
import com.lorrara.oyster.merchant.MerchantModule;
import com.lorrara.oyster.merchant.MerchantRepository;
import com.lorrara.oyster.merchant.MerchantRepositoryFactory;
import com.lorrara.oyster.merchant.MerchantRepositoryMembersInjector;
import com.lorrara.oyster.merchant.MerchantService;
import com.lorrara.oyster.merchant.MerchantServiceImpl;
import com.lorrara.oyster.merchant.MerchantServiceImplFactory;
import com.lorrara.oyster.merchant.MerchantServiceProvider;
import com.lorrara.oyster.order.model.OrderConverter;
import com.lorrara.oyster.order.model.OrderModule;
import com.lorrara.oyster.order.model.OrderModule2;
import com.lorrara.oyster.order.model.OrderRepoProvider;
import com.lorrara.oyster.order.model.OrderService;
import com.lorrara.oyster.order.model.PaymentRepository;
import com.lorrara.oyster.order.model.PaymentRepositoryFactory;
import com.lorrara.oyster.order.model.PaymentRepositoryMembersInjector;
import com.lorrara.oyster.order.model.RepoMembersInjector;
import com.lorrara.oyster.order.model.RepositoryOrderFactory;
import com.lorrara.oyster.order.model.TxnInfoFactory;
import com.lorrara.oyster.order.model.UnionPayApi;
import com.lorrara.oyster.order.model.UnionPayRepository;
import com.lorrara.oyster.order.model.UnionPayRepository_Factory;
import com.lorrara.oyster.order.preorder.PreOrderModule;
import com.lorrara.oyster.order.preorder.PreOrderModuleFactory;
import com.lorrara.oyster.order.preorder.PreOrderRepository;
import com.lorrara.oyster.order.preorder.PreOrderRepositoryFactory;
import com.lorrara.oyster.order.preorder.PreOrderRepositoryImpl;
import com.lorrara.oyster.order.preorder.PreOrderRepositoryMembersInjector;
import com.lorrara.oyster.position.location.LocationRepository;
import com.lorrara.oyster.position.location.LocationRepositoryFactory;
import com.lorrara.oyster.position.location.LocationRepositoryMembersInjector;
import com.lorrara.oyster.position.location.PositionModule;
import com.lorrara.oyster.position.location.PositionModuleProvideRepositoryFactory;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.position.location.PositionRepositoryFactory;
import com.lorrara.oyster.position.location.PositionRepositoryImpl;
import com.lorrara.oyster.reimbursement.ReimbursementApi;
import com.lorrara.oyster.reimbursement.ReimbursementApiFactory;
import com.lorrara.oyster.reimbursement.ReimbursementModule;
import com.lorrara.oyster.reimbursement.ReimbursementRemoteApi;
import com.lorrara.oyster.reimbursement.ReimbursementRemoteApiFactory;
import com.lorrara.oyster.reimbursement.ReimbursementRemoteApiMembersInjector;
import com.lorrara.oyster.takeout.TakeoutMapper_Factory;
import com.lorrara.oyster.takeout.TakeOutPresenter_MembersInjector;
import com.lorrara.oyster.takeout.TakeoutMapper;
import com.lorrara.oyster.takeout.TakeoutModule;
import com.lorrara.oyster.takeout.TakeoutModuleProvider;
import com.lorrara.oyster.takeout.TakeoutRepositoryFactory;
import com.lorrara.oyster.takeout.TakeoutRepositoryImpl;
import com.lorrara.oyster.takeout.TakeoutRepositoryMembersInjector;
import com.lorrara.oyster.takeout.TakeoutService;
import com.lorrara.oyster.treat.model.TreatModule;
import com.lorrara.oyster.treat.model.TreatModuleFactory;
import com.lorrara.oyster.treat.model.TreatRepository;
import com.lorrara.oyster.treat.model.TreatRepository_Factory;
import com.lorrara.oyster.treat.model.TreatRepository_MembersInjector;
import com.lorrara.oyster.treat.model.TreatService;
import com.lorrara.oyster.treat.model.TreatServiceFactory;
import com.lorrara.oyster.treat.model.TreatServiceImpl;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {


  /**
   * Every field below is assigned exactly once, in initialize, and is then read by later
   * assignments and by the getters.
   */
  private Provider<Application> applicationProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<AppModule> appModuleProvider;
  private Provider<UserProfile> userProfileProvider;
  private Provider<Account> accountProvider;
  private Provider<CacheManager> cacheManagerProvider;
  private MembersInjector<AccountApiImpl> accountApiImplMembersInjector;
  private Provider<AccountApiImpl> accountApiImplProvider;
  private Provider<AccountApi> accountApiProvider;
  private MembersInjector<LocationRepository> locationRepositoryMembersInjector;
  private Provider<LocationRepository> locationRepositoryProvider;
  private Provider<PositionRepositoryImpl> positionRepositoryImplProvider;
  private Provider<PositionRepository> positionRepositoryProvider;
  private Provider<MerchantFactory> merchantFactoryProvider;
  private MembersInjector<MerchantRepository> merchantRepositoryMembersInjector;
  private Provider<MerchantRepository> merchantRepositoryProvider;
  private Provider<MerchantServiceImpl> merchantServiceImplProvider;
  private Provider<MerchantService> merchantServiceProvider;
  private Provider<OrderConverter> orderConverterProvider;
  private MembersInjector<TakeoutMapper> takeoutMapperMembersInjector;
  private Provider<TakeoutMapper> takeoutMapperProvider;
  private MembersInjector<AccountRepositoryImpl> accountRepositoryImplMembersInjector;
  private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;
  private Provider<AccountService> accountServiceProvider;
  private MembersInjector<TakeoutRepositoryImpl> takeoutRepositoryImplMembersInjector;
  private Provider<TakeoutRepositoryImpl> takeoutRepositoryImplProvider;
  private Provider<TakeoutService> takeoutServiceProvider;
  private MembersInjector<PaymentRepository> paymentRepositoryMembersInjector;
  private Provider<PaymentRepository> paymentRepositoryProvider;
  private Provider<OrderService> orderServiceProvider;
  private MembersInjector<TreatRepository> treatRepositoryMembersInjector;
  private Provider<TreatRepository> treatRepositoryProvider;
  private Provider<TreatServiceImpl> treatServiceImplProvider;
  private Provider<TreatService> treatServiceProvider;
  private MembersInjector<UnionPayRepository> unionPayRepositoryMembersInjector;
  private Provider<UnionPayRepository> unionPayRepositoryProvider;
  private Provider<UnionPayApi> unionPayApiProvider;
  private MembersInjector<PreOrderRepositoryImpl> preOrderRepositoryImplMembersInjector;
  private Provider<PreOrderRepositoryImpl> preOrderRepositoryImplProvider;
  private Provider<PreOrderRepository> preOrderRepositoryProvider;
  private MembersInjector<ReimbursementRemoteApi> reimbursementRemoteApiMembersInjector;
  private Provider<ReimbursementRemoteApi> reimbursementRemoteApiProvider;
  private Provider<ReimbursementApi> reimbursementApiProvider;
  private Provider<EventBus> eventBusProvider;

  /**
   * The assert runs only when assertions are enabled; otherwise a null builder fails with
   * NullPointerException at the first builder field read in initialize.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The byte parameter is ignored; it only gives this public constructor a signature distinct from
   * the private one.
   */
  public DaggerAppComponent(Builder builder, byte unused) {
    this(builder);
  }

  /**
   * Returns a Builder with every module field null; the caller assigns the fields directly and
   * then passes the Builder to the two-argument constructor.
   */
  public static Builder builder() {
    return new Builder((byte) 0);
  }


  /**
   * Order matters: each factory keeps the provider fields passed to it at the moment of the call,
   * and a field not yet assigned is still null. Moving an assignment below its first use therefore
   * hands that factory null. For example, accountApiProvider is assigned before the location,
   * merchant and other injectors that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Application, SharedPreferences, AppModule and EventBus all come from mainModule and are
    // cached by DoubleCheck, giving one object of each per component.
    this.applicationProvider =
        DoubleCheck.provider(ApplicationProvider.create(builder.mainModule));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(SharedPreferencesProvider.create(builder.mainModule));

    this.appModuleProvider =
        DoubleCheck.provider(AppModuleProvider.create(builder.mainModule));

    // Unlike most bindings here, this and accountProvider are not passed through DoubleCheck.provider, so each
    // get() goes directly to the provider returned by create.
    this.userProfileProvider =
        MainModuleProvider.create(builder.mainModule);

    // Takes applicationProvider, so it has to follow the Application assignment above.
    this.accountProvider =
        AccountServiceProvider.create(builder.mainModule, applicationProvider);

    // The CacheManager binding comes from CostCenterManagerProvider, built with mainModule and the
    // Application; DoubleCheck keeps whatever it returns on the first get().
    this.cacheManagerProvider =
        DoubleCheck.provider(CostCenterManagerProvider.create(builder.mainModule, applicationProvider));

    // This three-step pattern repeats below. A members injector holds the dependencies, a factory
    // builds the implementation with it, and a module method wrapped in DoubleCheck exposes the
    // result under the interface type. Here AccountApiImpl becomes the AccountApi binding.
    this.accountApiImplMembersInjector =
        AccountApiImplMembersInjector.create(applicationProvider);

    this.accountApiImplProvider =
        AccountApiImplFactory.create(accountApiImplMembersInjector);

    // builder.accountModule holds the ApiModule; because this binding is cached, every members
    // injector given accountApiProvider shares one AccountApi object.
    this.accountApiProvider =
        DoubleCheck.provider(AccountApiFactory.create(builder.accountModule, accountApiImplProvider));

    // Location chain: LocationRepository feeds PositionRepositoryImpl, which positionModule
    // exposes as the cached PositionRepository used by the merchant and takeout mapper injectors.
    this.locationRepositoryMembersInjector =
        LocationRepositoryMembersInjector.create(applicationProvider, accountApiProvider);

    this.locationRepositoryProvider =
        LocationRepositoryFactory.create(locationRepositoryMembersInjector);

    this.positionRepositoryImplProvider =
        PositionRepositoryFactory.create(locationRepositoryProvider);

    this.positionRepositoryProvider =
        DoubleCheck.provider(PositionModuleProvideRepositoryFactory.create(builder.positionModule, positionRepositoryImplProvider));

    // Has to precede the merchant members injector, which takes this provider together with the
    // AccountApi and PositionRepository bindings.
    this.merchantFactoryProvider =
        DoubleCheck.provider(MerchantFactoryProvider.create(builder.merchantModule));

    this.merchantRepositoryMembersInjector =
        MerchantRepositoryMembersInjector.create(
            accountApiProvider, positionRepositoryProvider, merchantFactoryProvider);

    this.merchantRepositoryProvider =
        MerchantRepositoryFactory.create(merchantRepositoryMembersInjector);

    this.merchantServiceImplProvider =
        MerchantServiceImplFactory.create(merchantRepositoryProvider);

    this.merchantServiceProvider =
        DoubleCheck.provider(MerchantServiceProvider.create(builder.merchantModule, merchantServiceImplProvider));

    // Reads builder.orderModule, the OrderModule2 field, not orderServiceModule.
    this.orderConverterProvider =
        DoubleCheck.provider(TxnInfoFactory.create(builder.orderModule));

    // Built through TakeOutPresenter_MembersInjector with the Application, AccountApi and
    // PositionRepository providers, then handed to TakeoutMapper_Factory below.
    this.takeoutMapperMembersInjector =
        TakeOutPresenter_MembersInjector.create(
            applicationProvider, accountApiProvider, positionRepositoryProvider);

    this.takeoutMapperProvider =
        TakeoutMapper_Factory.create(takeoutMapperMembersInjector);

    // Account service chain: AccountRepositoryImpl becomes the cached AccountService through
    // builder.accountServiceModule, which holds the AccountModule. It is built before the takeout
    // repository, which takes accountServiceProvider.
    this.accountRepositoryImplMembersInjector =
        AccountRepositoryImpl_MembersInjector.create(accountApiProvider);

    this.accountRepositoryImplProvider =
        AccountRepositoryImpl_Factory.create(accountRepositoryImplMembersInjector);

    this.accountServiceProvider =
        DoubleCheck.provider(AccountServiceFactory.create(builder.accountServiceModule, accountRepositoryImplProvider));

    // The takeout repository depends on both the mapper and the AccountService binding created
    // above.
    this.takeoutRepositoryImplMembersInjector =
        TakeoutRepositoryMembersInjector.create(takeoutMapperProvider, accountServiceProvider);

    this.takeoutRepositoryImplProvider =
        TakeoutRepositoryFactory.create(takeoutRepositoryImplMembersInjector);

    this.takeoutServiceProvider =
        DoubleCheck.provider(TakeoutModuleProvider.create(builder.takeoutModule, takeoutRepositoryImplProvider));

    // The payment repository takes the takeout service, so OrderService sits at the end of the
    // takeout chain; its factory also receives applicationProvider directly.
    this.paymentRepositoryMembersInjector =
        PaymentRepositoryMembersInjector.create(
            orderConverterProvider, accountApiProvider, takeoutServiceProvider);

    this.paymentRepositoryProvider =
        PaymentRepositoryFactory.create(paymentRepositoryMembersInjector, applicationProvider);

    // OrderService comes from builder.orderModule, the OrderModule2 field, wrapping the payment
    // repository provider.
    this.orderServiceProvider =
        DoubleCheck.provider(RepositoryOrderFactory.create(builder.orderModule, paymentRepositoryProvider));

    // Treat chain: TreatRepository feeds TreatServiceImpl, which treatModule exposes as the cached
    // TreatService.
    this.treatRepositoryMembersInjector =
        TreatRepository_MembersInjector.create(accountApiProvider);

    this.treatRepositoryProvider =
        TreatRepository_Factory.create(treatRepositoryMembersInjector);

    this.treatServiceImplProvider =
        TreatServiceFactory.create(treatRepositoryProvider);

    this.treatServiceProvider =
        DoubleCheck.provider(TreatModuleFactory.create(builder.treatModule, treatServiceImplProvider));

    // The union pay chain uses RepoMembersInjector, and its repository factory also takes the
    // Application. The cached UnionPayApi comes from builder.orderServiceModule, the OrderModule
    // field.
    this.unionPayRepositoryMembersInjector =
        RepoMembersInjector.create(accountApiProvider);

    this.unionPayRepositoryProvider =
        UnionPayRepository_Factory.create(unionPayRepositoryMembersInjector,
            applicationProvider);

    this.unionPayApiProvider =
        DoubleCheck.provider(OrderRepoProvider.create(builder.orderServiceModule, unionPayRepositoryProvider));

    // The pre-order and reimbursement chains each need only the AccountApi binding before their
    // own module wraps the result in DoubleCheck.
    this.preOrderRepositoryImplMembersInjector =
        PreOrderRepositoryMembersInjector.create(accountApiProvider);

    this.preOrderRepositoryImplProvider =
        PreOrderRepositoryFactory.create(preOrderRepositoryImplMembersInjector);

    this.preOrderRepositoryProvider =
        DoubleCheck.provider(PreOrderModuleFactory.create(builder.preorderModule, preOrderRepositoryImplProvider));

    this.reimbursementRemoteApiMembersInjector =
        ReimbursementRemoteApiMembersInjector.create(accountApiProvider);

    this.reimbursementRemoteApiProvider =
        ReimbursementRemoteApiFactory.create(reimbursementRemoteApiMembersInjector);

    this.reimbursementApiProvider =
        DoubleCheck.provider(ReimbursementApiFactory.create(builder.reimbursementModule, reimbursementRemoteApiProvider));

    // Created last; no assignment above takes this provider, so its position in the sequence is
    // free.
    this.eventBusProvider =
        DoubleCheck.provider(EventBusProvider.create(builder.mainModule));
  }

  /**
   * Each getter calls get() on its provider. For the DoubleCheck-wrapped ones, repeated calls
   * return the same object. getMainManager and getAccountManager return whatever their unwrapped
   * providers produce on each call.
   */
  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public UserProfile getMainManager() {
    return userProfileProvider.get();
  }

  @Override
  public Account getAccountManager() {
    return accountProvider.get();
  }

  @Override
  public CacheManager getCacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public PositionRepository getPositionManager() {
    return positionRepositoryProvider.get();
  }

  @Override
  public MerchantService getMerchantManager() {
    return merchantServiceProvider.get();
  }

  @Override
  public OrderService getOrderManager() {
    return orderServiceProvider.get();
  }

  @Override
  public TreatService getTreatManager() {
    return treatServiceProvider.get();
  }

  @Override
  public AccountService getUserManager() {
    return accountServiceProvider.get();
  }

  @Override
  public UnionPayApi getOrderCache() {
    return unionPayApiProvider.get();
  }

  @Override
  public PreOrderRepository getPreorderManager() {
    return preOrderRepositoryProvider.get();
  }

  @Override
  public ReimbursementApi getReimbursementManager() {
    return reimbursementApiProvider.get();
  }

  @Override
  public AccountApi getAccountSession() {
    // Returns the same cached AccountApi that the repositories above were wired with.
    return accountApiProvider.get();
  }

  @Override
  public TakeoutService getTakeoutManager() {
    return takeoutServiceProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return eventBusProvider.get();
  }


  /**
   * Filled by assigning its public fields; a component is then made with new
   * DaggerAppComponent(builder, (byte) 0).
   */
  public static final class Builder {
    /**
     * Public fields with no validation. Field names differ from their types, for example accountModule
     * holds ApiModule and accountServiceModule holds AccountModule.
     */
    public ApiModule accountModule;
    public AccountModule accountServiceModule;
    /**
     * Read for the Application, SharedPreferences, AppModule, UserProfile, Account, CacheManager
     * and EventBus bindings, so most chains depend on it through applicationProvider.
     */
    public AppModule mainModule;
    public MerchantModule merchantModule;
    /**
     * Read only for the UnionPayApi binding.
     */
    public OrderModule orderServiceModule;
    /**
     * Read for the order converter and OrderService bindings.
     */
    public OrderModule2 orderModule;
    public PositionModule positionModule;
    public PreOrderModule preorderModule;
    public ReimbursementModule reimbursementModule;
    public TakeoutModule takeoutModule;
    public TreatModule treatModule;

    private Builder() {}

    /**
     * Used by builder(); the byte argument is ignored.
     */
    Builder(byte unused) {
      this();
    }

}

}
