package com.zenreno.smart;

import com.google.common.collect.ImmutableMap;
import com.zenreno.smart.activity.AgreementActivity;
import com.zenreno.smart.activity.AgreementActivity_GeneratedInjector;
import com.zenreno.smart.activity.AppWidgetSelectDeviceActivity;
import com.zenreno.smart.activity.AppWidgetSelectDeviceActivity_GeneratedInjector;
import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.activity.HomeActivity_GeneratedInjector;
import com.zenreno.smart.activity.MallActivity;
import com.zenreno.smart.activity.MallActivity_GeneratedInjector;
import com.zenreno.smart.activity.RNTestActivity;
import com.zenreno.smart.activity.RNTestActivity_GeneratedInjector;
import com.zenreno.smart.react.RNActivity;
import com.zenreno.smart.react.RNActivity_GeneratedInjector;
import com.zenreno.smart.refactor.data.di.CoroutineProviders;
import com.zenreno.smart.refactor.data.di.VibratorHelper;
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository;
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2;
import com.zenreno.smart.refactor.data.repo.home.HomeShareRepository;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.data.repo.product.ProductRepository;
import com.zenreno.smart.refactor.data.repo.userpreference.AgreementRepository;
import com.zenreno.smart.refactor.network.ApiUrlProvider;
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity;
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity;
import com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.ImageSaveActivity;
import com.zenreno.smart.refactor.ui.develop.ImageSaveActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.InboxCheckActivity;
import com.zenreno.smart.refactor.ui.develop.InboxCheckActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity;
import com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity;
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity;
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity;
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.splash.SplashActivity;
import com.zenreno.smart.refactor.ui.splash.SplashActivity_GeneratedInjector;
import com.zenreno.smart.refactor.usecase.NetworkHelper;
import com.zenreno.smart.refactor.usecase.TabConstants;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager$FragmentComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager$ViewComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt activity-level component. It field-injects each listed activity, supplies the view model
 * factory, and creates fragment and view component builders. It holds no per-activity state of its
 * own. Every binding comes from the singleton or retained component passed in.
 */
public final class ActivityComponentImpl
    implements AgreementActivity_GeneratedInjector,
        AppWidgetSelectDeviceActivity_GeneratedInjector,
        HomeActivity_GeneratedInjector,
        MallActivity_GeneratedInjector,
        RNTestActivity_GeneratedInjector,
        RNActivity_GeneratedInjector,
        SystemPermissionActivity_GeneratedInjector,
        RNAccountActivity_GeneratedInjector,
        AgreementSingleActivity_GeneratedInjector,
        BlueProxyCheckActivity_GeneratedInjector,
        ImageSaveActivity_GeneratedInjector,
        InboxCheckActivity_GeneratedInjector,
        MarketingCheckActivity_GeneratedInjector,
        MessageCenterActivity_GeneratedInjector,
        ConfigNetworkReactActivity_GeneratedInjector,
        InnerFeedbackReactActivity_GeneratedInjector,
        PersonalCenterReactActivity_GeneratedInjector,
        QRCodeScanActivity_GeneratedInjector,
        SplashActivity_GeneratedInjector,
        ActivityComponent,
        DefaultViewModelFactories$ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager$FragmentComponentBuilderEntryPoint,
        ViewComponentManager$ViewComponentBuilderEntryPoint,
        GeneratedComponent {
  /**
   * Always the same object as this. It is handed to fragment component builders so that every
   * fragment built here shares this activity's component.
   */
  public final ActivityComponentImpl self = this;

  public final HiltSingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  /**
   * Both parents must be non-null. Every inject method dereferences the singleton component, and
   * some read the retained component, so a null here fails only later, at the first injection.
   */
  public ActivityComponentImpl(HiltSingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }

  /**
   * The inject methods share one pattern. The dispatcher and four repositories go to every
   * activity, and some activities then get extra fields. They run after the activity instance
   * exists, and a field read before injection is still null.
   */
  @Override
  public final void injectMessageCenterActivity(MessageCenterActivity messageCenterActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The dispatcher comes from a direct module method call, not a provider. It is resolved again
    // on every injection, so any caching depends on the module itself.
    messageCenterActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    // Providers are read through get() and cast to the field type. If a binding's type and the
    // field type drift apart, the cast throws ClassCastException at injection time, not at compile
    // time.
    messageCenterActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    messageCenterActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    messageCenterActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    messageCenterActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectSystemPermissionActivity(SystemPermissionActivity systemPermissionActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    systemPermissionActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    systemPermissionActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    systemPermissionActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    systemPermissionActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    systemPermissionActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectAgreementSingleActivity(AgreementSingleActivity agreementSingleActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    agreementSingleActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    agreementSingleActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    agreementSingleActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    agreementSingleActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    agreementSingleActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
    // The agreement repository comes from the singleton component, so it is shared with every
    // other holder of that binding in the process.
    agreementSingleActivity.agreementRepository = (AgreementRepository) singleton.agreementRepositoryProvider.get();
    // The URL provider comes from the retained component, not the singleton. Activities and view
    // models built from the same retained component share it, while a different retained component
    // gets its own.
    agreementSingleActivity.apiUrlProvider = (ApiUrlProvider) retainedComponent.apiUrlProviderProvider.get();
  }

  @Override
  public final void injectAgreementActivity(AgreementActivity agreementActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    agreementActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    agreementActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    agreementActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    agreementActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    agreementActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectQRCodeScanActivity(QRCodeScanActivity qRCodeScanActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    qRCodeScanActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    qRCodeScanActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    qRCodeScanActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    qRCodeScanActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    qRCodeScanActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
    // A new VibratorHelper is built on every injection, so two activities never share one. It
    // takes the application context rather than the activity, so it does not keep the activity
    // alive.
    qRCodeScanActivity.vibratorHelper = new VibratorHelper(singleton.applicationModule.applicationContext);
  }

  @Override
  public final void injectMallActivity(MallActivity mallActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    mallActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    mallActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    mallActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    mallActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    mallActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectConfigNetworkReactActivity(ConfigNetworkReactActivity configNetworkReactActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    configNetworkReactActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    configNetworkReactActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    configNetworkReactActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    configNetworkReactActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    configNetworkReactActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectHomeActivity(HomeActivity homeActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    homeActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    homeActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    homeActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    homeActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    homeActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
    // HomeActivity is the only activity here that gets the network helper, settings, plugin
    // resource and card plugin file bindings. Adding a field to it means adding the matching
    // provider read here.
    homeActivity.networkHelper = (NetworkHelper) singleton.networkHelperProvider.get();
    homeActivity.appSettingsRepository = (AppSettingsRepository) singleton.appSettingsRepositoryProvider.get();
    homeActivity.pluginResourceRepository = (PluginResourceRepository) singleton.pluginResourceRepositoryProvider.get();
    homeActivity.rnCardPluginFileRepo = (RnCardPluginFileRepo) singleton.rnCardPluginFileRepoProvider.get();
  }

  @Override
  public final void injectPersonalCenterReactActivity(PersonalCenterReactActivity personalCenterReactActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    personalCenterReactActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    personalCenterReactActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    personalCenterReactActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    personalCenterReactActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    personalCenterReactActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectBlueProxyCheckActivity(BlueProxyCheckActivity blueProxyCheckActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    blueProxyCheckActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    blueProxyCheckActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    blueProxyCheckActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    blueProxyCheckActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    blueProxyCheckActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectImageSaveActivity(ImageSaveActivity imageSaveActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    imageSaveActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    imageSaveActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    imageSaveActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    imageSaveActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    imageSaveActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
    // The image saver is obtained through a method on the singleton component, not a provider
    // field. Whether it is cached is decided there.
    imageSaveActivity.imageSaver = singleton.imageSaver();
  }

  @Override
  public final void injectRNTestActivity(RNTestActivity rNTestActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    rNTestActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    rNTestActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    rNTestActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    rNTestActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    rNTestActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final DefaultViewModelFactories$InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Class names of the Hilt view models available to activities.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(14);
    // Every entry maps to TRUE, so only the key carries information. A class name missing from the
    // map is not treated as a Hilt view model by the factory.
    Boolean present = Boolean.TRUE;
    // Keys are fully qualified class names held as plain strings. Renaming or moving a view model
    // class without updating its string is not caught by the compiler. That view model then falls
    // outside the Hilt factory at runtime. Keep the expected size above equal to the number of
    // entries, currently 14.
    builder.put("com.zenreno.smart.viewmodel.OooO0OO", present);
    builder.put("com.zenreno.smart.refactor.ui.develop.BlueProxyCheckViewModel", present);
    builder.put("com.zenreno.smart.refactor.data.repo.netconfig.BluetoothBindTestViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.devices.DevicesViewModelV2", present);
    builder.put("com.zenreno.smart.refactor.ui.discover.DiscoverMallViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.settings.OooO0o", present);
    builder.put("com.zenreno.smart.refactor.ui.home.OooO0o", present);
    builder.put("com.zenreno.smart.refactor.ui.home.HomeViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.develop.InboxCheckViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.mall.MallViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.develop.o00oO0o", present);
    builder.put("com.zenreno.smart.refactor.ui.setpwd.SetPasswordVideModel", present);
    builder.put("com.zenreno.smart.refactor.ui.splash.SplashViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.about.OooOOO0", present);
    ImmutableMap map = builder.OooO00o();
    dagger.internal.OooO0o_2 keyMap = new dagger.internal.OooO0o_2(map);
    // A fresh view model component builder is created on each call. It receives only the singleton
    // and retained components, never this activity component, so view models cannot depend on
    // activity-scoped bindings.
    ViewModelCBuilderImpl viewModelComponentBuilder = new ViewModelCBuilderImpl(singletonComponent, retainedComponent);
    return new DefaultViewModelFactories$InternalFactoryFactory(keyMap, viewModelComponentBuilder);
  }

  @Override
  public final void injectSplashActivity(SplashActivity splashActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    splashActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    splashActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    splashActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    splashActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    splashActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
    // As with the agreement screen, the URL provider comes from the retained component, so the
    // splash screen and that component's view models share one instance.
    splashActivity.apiUrlProvider = (ApiUrlProvider) retainedComponent.apiUrlProviderProvider.get();
  }

  @Override
  public final void injectAppWidgetSelectDeviceActivity(AppWidgetSelectDeviceActivity appWidgetSelectDeviceActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    appWidgetSelectDeviceActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    appWidgetSelectDeviceActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    appWidgetSelectDeviceActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    appWidgetSelectDeviceActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    appWidgetSelectDeviceActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectRNAccountActivity(RNAccountActivity rNAccountActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    rNAccountActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    rNAccountActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    rNAccountActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    rNAccountActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    rNAccountActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectRNActivity(RNActivity rNActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    rNActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    rNActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    rNActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    rNActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    rNActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectInboxCheckActivity(InboxCheckActivity inboxCheckActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    inboxCheckActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    inboxCheckActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    inboxCheckActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    inboxCheckActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    inboxCheckActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }

  @Override
  public final void injectMarketingCheckActivity(MarketingCheckActivity marketingCheckActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    marketingCheckActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    marketingCheckActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    marketingCheckActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    marketingCheckActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    marketingCheckActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
    // Reads the static instance; the value is not used.
    Object tabConstants = TabConstants.INSTANCE;
  }

  @Override
  public final SmartAppHiltComponentBuilder fragmentComponentBuilder() {
    // Each call returns a new builder carrying this component as parent. Fragments built from it
    // can then reach activity-level bindings as well as the retained and singleton ones.
    return new SmartAppHiltComponentBuilder(singletonComponent, retainedComponent, self);
  }

  @Override
  public final void injectInnerFeedbackReactActivity(InnerFeedbackReactActivity innerFeedbackReactActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    innerFeedbackReactActivity.ioDispatcher = CoroutineProviders.provideIoDispatcher(singleton.coroutineModule);
    innerFeedbackReactActivity.productRepo = (ProductRepository) singleton.productRepositoryProvider.get();
    innerFeedbackReactActivity.homeShareRepository = (HomeShareRepository) singleton.homeShareRepositoryProvider.get();
    innerFeedbackReactActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepositoryProvider.get();
    innerFeedbackReactActivity.deviceRepository = (DeviceRepository) singleton.deviceRepositoryProvider.get();
  }
}
