/*
 * Injects dependencies into each supported activity screen and serves as the activity-level
 * component that view-model, view and fragment components hang from. Two parent components are
 * passed in at construction: an app-wide singleton component and a retained component. Each inject
 * method reads providers from these parents and assigns the results straight onto the activity's
 * fields, so the activity is ready once the call returns. Most screens receive the same five
 * values (an IO dispatcher plus product, home-share, home and device repositories), and a few
 * screens get extra fields on top. The class also builds the set of view-model class names and the
 * view-model factory, and hands out child component builders that carry both parents along.
 */
package com.zenreno.smart;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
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
import com.zenreno.smart.refactor.data.di.CoroutinesModule;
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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each injector interface listed here is how a screen's injection step reaches this component, and
 * each one needs a matching method below. A screen whose injector interface is absent from this
 * list cannot be injected through this component. The Hilt entry points at the end expose the
 * view-model factory and the fragment and view builders.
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
        MessageCenterActivity_GeneratedInjector,
        ConfigNetworkReactActivity_GeneratedInjector,
        InnerFeedbackReactActivity_GeneratedInjector,
        PersonalCenterReactActivity_GeneratedInjector,
        QRCodeScanActivity_GeneratedInjector,
        SplashActivity_GeneratedInjector,
        com.zenreno.smart.wxapi.WXEntryActivity_GeneratedInjector,
        com.zenreno.smart.wxapi.WXPayEntryActivity_GeneratedInjector,
        com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity_GeneratedInjector,
        com.zenreno.smart.refactor.ui.develop.ImageSaveActivity_GeneratedInjector,
        com.zenreno.smart.refactor.ui.develop.InboxCheckActivity_GeneratedInjector,
        com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity_GeneratedInjector,
        com.zenreno.smart.log.activity.LogUploadActivity_GeneratedInjector,
        com.zenreno.smart.activity.HelpFeedbackActivity_GeneratedInjector,
        com.zenreno.smart.refactor.ui.ap.AddDeviceBindActivity2_GeneratedInjector,
        // The personal information screen.
        com.zenreno.smart.refactor.ui.personal.PersonalInfoActivity_GeneratedInjector,
        // The Bluetooth pairing test screen.
        com.zenreno.smart.refactor.ui.netconfig.BluetoothBindTestActivity_GeneratedInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
  // Holds a reference to this same instance. The fragment builder receives it so that fragment
  // components can reach this activity component as their parent.
  public final ActivityComponentImpl self = this;

  // App-wide parent component that every inject method reads from. Whether a provider's get()
  // returns a shared object or a new one depends on how that provider is defined, and this class
  // does not decide it.
  public final HiltSingletonComponentImpl singletonComponent;

  // Retained-scope parent. The only field read from it here is networkProvider, which supplies the
  // ApiUrlProvider. It is also passed into every view-model and fragment builder created below.
  public final ActivityRetainedComponentImpl retainedComponent;

  // Both parents are stored without any null check. A null parent surfaces only later, as a
  // NullPointerException in the first method that reads from it.
  public ActivityComponentImpl(HiltSingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }

  /** The AP pairing screen: its Wi-Fi reader. */
  @Override
  public final void inject(com.zenreno.smart.refactor.ui.ap.AddDeviceBindActivity2 addDeviceBindActivity2) {
    // The ApServiceProvider is constructed directly rather than taken from a parent provider, so
    // each injected activity instance gets a new one. This screen receives none of the five common
    // fields.
    addDeviceBindActivity2.apServiceProvider = new com.zenreno.smart.refactor.data.di.ApServiceProvider();
  }

  @Override
  public final void inject(MessageCenterActivity messageCenterActivity) {
    // The field is copied into a local only to shorten the lines that follow; each provider is
    // still read once per field.
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The dispatcher comes from CoroutinesModule applied to the singleton's scopeModule, and that
    // call is made again on every injection.
    messageCenterActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    messageCenterActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    // The home-share repository is taken from pluginRegistryProvider and cast. If that provider
    // ever returned a different type, injection would fail here with a ClassCastException before
    // the activity could use any field.
    messageCenterActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    messageCenterActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    // The five assignments do not depend on one another, so their order carries no meaning; the
    // same holds in every inject method below.
    messageCenterActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(SystemPermissionActivity systemPermissionActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // Receives the same five common fields as the message centre screen, from the same singleton
    // providers.
    systemPermissionActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    systemPermissionActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    systemPermissionActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    systemPermissionActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    systemPermissionActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(AgreementSingleActivity agreementSingleActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    agreementSingleActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    agreementSingleActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    agreementSingleActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    agreementSingleActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    agreementSingleActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
    // The agreement repository comes from mediaProvider through a cast, which fails at injection
    // time on a type mismatch.
    agreementSingleActivity.agreementRepository = (AgreementRepository) singleton.mediaProvider.get();
    // The ApiUrlProvider comes from the retained component, not from the singleton. As a result it
    // follows the lifetime of the retained scope for this activity rather than the whole app.
    agreementSingleActivity.dataCenterProvider = (ApiUrlProvider) retainedComponent.networkProvider.get();
  }

  @Override
  public final void inject(AgreementActivity agreementActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // Only the five common fields are set for this screen. Unlike the single-agreement screen, it
    // receives no agreement repository and no ApiUrlProvider.
    agreementActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    agreementActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    agreementActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    agreementActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    agreementActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void injectQRCodeScanActivity(QRCodeScanActivity qRCodeScanActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    qRCodeScanActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    qRCodeScanActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    qRCodeScanActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    qRCodeScanActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    qRCodeScanActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
    // The VibratorHelper is created per injection with the application context from appModule. The
    // helper is therefore given the app's context rather than this activity.
    qRCodeScanActivity.deviceSensorModule = new VibratorHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singleton.appModule));
  }

  @Override
  public final void inject(MallActivity mallActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The mall screen receives only the five common fields.
    mallActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    mallActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    mallActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    mallActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    mallActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(ConfigNetworkReactActivity configNetworkReactActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The network configuration screen receives only the five common fields.
    configNetworkReactActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    configNetworkReactActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    configNetworkReactActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    configNetworkReactActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    configNetworkReactActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(HomeActivity homeActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The home screen is the most heavily injected: the five common fields plus four more, nine in
    // total.
    homeActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    homeActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    homeActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    homeActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    homeActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
    // The object from networkHelperProvider, cast to NetworkHelper, is stored in the field named
    // homeUseCase.
    homeActivity.homeUseCase = (NetworkHelper) singleton.networkHelperProvider.get();
    homeActivity.appLaunchStore = (AppSettingsRepository) singleton.appSettingsRepoProvider.get();
    homeActivity.pluginRepository = (PluginResourceRepository) singleton.pluginsRepoProvider.get();
    // The RnCardPluginFileRepo instance goes into the activity's backgroundWorker field.
    homeActivity.backgroundWorker = (RnCardPluginFileRepo) singleton.rnCardPluginFileProvider.get();
  }

  @Override
  public final void injectActivity(PersonalCenterReactActivity personalCenterReactActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // This method is reached through injectActivity, the name its injector interface declares, and
    // sets only the five common fields.
    personalCenterReactActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    personalCenterReactActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    personalCenterReactActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    personalCenterReactActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    personalCenterReactActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(RNTestActivity rNTestActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The RNTestActivity screen receives only the five common fields.
    rNTestActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    rNTestActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    rNTestActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    rNTestActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    rNTestActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void injectWXEntryActivity(com.zenreno.smart.wxapi.WXEntryActivity wXEntryActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    wXEntryActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    wXEntryActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    wXEntryActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    wXEntryActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    wXEntryActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
    // This value comes from a method on the singleton, wxApiProvider(), rather than from a
    // provider field's get().
    wXEntryActivity.wxRepository = singleton.wxApiProvider();
  }

  @Override
  public final void injectWXPayEntryActivity(com.zenreno.smart.wxapi.WXPayEntryActivity wXPayEntryActivity) {
    // The payment entry screen gets only this one field, and it comes from the same singleton
    // method as wxRepository above. It receives no dispatcher and no repositories.
    wXPayEntryActivity.wxApiProvider = singletonComponent.wxApiProvider();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The key map is rebuilt on every call, because getViewModelKeys holds no cache.
    Map<Class<?>, Boolean> keyMap = getViewModelKeys();
    // A new view-model component builder is created for each factory, carrying both parent
    // components.
    ViewModelCBuilderImpl viewModelComponentBuilder = new ViewModelCBuilderImpl(singletonComponent, retainedComponent);
    // The factory pairs the class-name set with the builder. A view-model class that is missing
    // from the set is not created through the Hilt view-model component.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, viewModelComponentBuilder);
  }

  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    // Class names of the Hilt view models available to activities.
    MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(14);
    // Every entry maps to TRUE, so the map works purely as a set of class names; no entry ever
    // carries FALSE.
    Boolean present = Boolean.TRUE;
    // Keys are fully qualified class names stored as strings. A name that does not exactly match a
    // real class means that class is not recognised as a Hilt view model.
    builder.put("com.zenreno.smart.viewmodel.AppWidgetDeviceSelectViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.develop.BlueProxyCheckViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.devices.DevicesViewModelV2", present);
    builder.put("com.zenreno.smart.refactor.ui.discover.DiscoverMallViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.settings.SettingsViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.home.HomeInboxViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.home.HomeViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.develop.InboxCheckViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.mall.MallViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.develop.MarketingCheckViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.setpwd.SetPasswordVideModel", present);
    builder.put("com.zenreno.smart.refactor.ui.splash.SplashViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.about.PermissionViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.AccountViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.EntryViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.login.EmailLoginViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationViewModel", present);
    builder.put("com.zenreno.smart.viewmodel.ThirdPartyManageViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.inbox.MessageListViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.inbox.ActivityListViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.ap.AddDeviceBindViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.signup.EmailSignupViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.signup.PhoneSignupViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.resetpassword.ResetPasswordViewModel", present);
    builder.put("com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindViewModel", present);
    // The older settings and profile screens.
    builder.put("com.zenreno.smart.refactor.ui.settings.ThemeSettingsViewModel", present);
    // The personal information screen.
    builder.put("com.zenreno.smart.refactor.ui.personal.PersonalInfoViewModel", present);
    // The older personal centre.
    builder.put("com.zenreno.smart.refactor.ui.personal.PersonalCenterViewModel", present);
    // The Bluetooth pairing test screen.
    builder.put("com.zenreno.smart.refactor.data.repo.netconfig.BluetoothBindTestViewModel", present);
    // After the last put the built map holds 31 names, one for each put above.
    Map<String, Boolean> map = builder.build();
    // LazyClassKeyMap lets callers look up by Class while the keys stay as name strings. This
    // avoids loading every listed class just to build the map.
    return LazyClassKeyMap.of(map);
  }

  @Override
  public final void injectSplashActivity(SplashActivity splashActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The splash screen receives the five common fields and then an ApiUrlProvider.
    splashActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    splashActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    splashActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    splashActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    splashActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
    // As on the single-agreement screen, the ApiUrlProvider is read from the retained component.
    splashActivity.dataCenterProvider = (ApiUrlProvider) retainedComponent.networkProvider.get();
  }

  @Override
  public final void inject(AppWidgetSelectDeviceActivity appWidgetSelectDeviceActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The widget device selection screen receives only the five common fields.
    appWidgetSelectDeviceActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    appWidgetSelectDeviceActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    appWidgetSelectDeviceActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    appWidgetSelectDeviceActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    appWidgetSelectDeviceActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(RNAccountActivity rNAccountActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The React Native account screen receives only the five common fields.
    rNAccountActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    rNAccountActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    rNAccountActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    rNAccountActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    rNAccountActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void injectActivity(RNActivity rNActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // This method is reached through injectActivity, the name declared by RNActivity's injector
    // interface.
    rNActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    rNActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    rNActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    rNActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    rNActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final ViewModelCBuilderImpl getViewModelComponentBuilder() {
    // A new builder is returned on each call; no builder is cached or reused.
    return new ViewModelCBuilderImpl(singletonComponent, retainedComponent);
  }

  @Override
  public final ViewCBuilder viewComponentBuilder() {
    // The view builder receives no parent component from this method.
    return new ViewCBuilder();
  }

  @Override
  public final SmartAppHiltComponentBuilder fragmentComponentBuilder() {
    // The argument order is retained, singleton, then self, which differs from this class's own
    // constructor. The self reference is what ties fragment components to this activity component.
    return new SmartAppHiltComponentBuilder(retainedComponent, singletonComponent, self);
  }

  @Override
  public final void inject(InnerFeedbackReactActivity innerFeedbackReactActivity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The inner feedback screen receives only the five common fields.
    innerFeedbackReactActivity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    innerFeedbackReactActivity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    innerFeedbackReactActivity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    innerFeedbackReactActivity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    innerFeedbackReactActivity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  // The account deletion screens: the user's repository (its sign-in answer).
  /** The personal information screen: its view model comes from the factory, no field is injected. */
  @Override
  public final void injectPersonalInfoActivity(com.zenreno.smart.refactor.ui.personal.PersonalInfoActivity activity) {
  }

  /** The Bluetooth pairing test screen: its view model comes from the factory, no field is injected. */
  @Override
  public final void injectBluetoothBindTestActivity(com.zenreno.smart.refactor.ui.netconfig.BluetoothBindTestActivity activity) {
  }

  public final void injectCancelAccountActivity(com.zenreno.smart.activity.CancelAccountActivity activity) {
    // The user repository comes from the singleton's getUserRepository accessor; no provider field
    // is read.
    activity.userRepository = singletonComponent.getUserRepository();
  }

  public final void injectCancelAccountConfirmActivity(com.zenreno.smart.activity.CancelAccountConfirmActivity activity) {
    // This sets the same single field, from the same accessor, as the cancel-account method above.
    activity.userRepository = singletonComponent.getUserRepository();
  }

  @Override
  public final void inject(com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity activity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The Bluetooth proxy check screen receives only the five common fields.
    activity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    activity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    activity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    activity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    activity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(com.zenreno.smart.refactor.ui.develop.ImageSaveActivity activity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    activity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    activity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    activity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    activity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    activity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
    // After the common fields, picSaveModule is filled from the singleton's getDataProvider
    // accessor.
    activity.picSaveModule = singleton.getDataProvider();
  }

  @Override
  public final void inject(com.zenreno.smart.refactor.ui.develop.InboxCheckActivity activity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The inbox check screen receives only the five common fields.
    activity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    activity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    activity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    activity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    activity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity activity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    // The marketing check screen receives only the five common fields.
    activity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    activity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    activity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    activity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    activity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
  }

  @Override
  public final void inject(com.zenreno.smart.log.activity.LogUploadActivity activity) {
    HiltSingletonComponentImpl singleton = singletonComponent;
    activity.ioDispatcher = CoroutinesModule.provideDispatcher(singleton.scopeModule);
    activity.productRepo = (ProductRepository) singleton.productRepoProvider.get();
    activity.homeShareRepository = (HomeShareRepository) singleton.pluginRegistryProvider.get();
    activity.homeRepository = (HomeRepositoryV2) singleton.homeRepoProvider.get();
    activity.deviceRepository = (DeviceRepository) singleton.devicesRepoProvider.get();
    // The log upload screen receives the five common fields plus a NetworkHelper. That helper
    // comes from the same provider that supplies the home screen's homeUseCase field.
    activity.networkHelper = (NetworkHelper) singleton.networkHelperProvider.get();
  }

  @Override
  public final void inject(com.zenreno.smart.activity.HelpFeedbackActivity activity) {
    // Help feedback gets one field only: the object from messageProvider, cast to
    // InnerFeedbackUseCase. It receives none of the five common fields.
    activity.feedbackUseCase = (com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase) singletonComponent.messageProvider.get();
  }
}
