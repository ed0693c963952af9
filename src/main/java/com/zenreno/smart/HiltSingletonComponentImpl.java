/*
 * Builds and holds the app-wide object graph. The constructor wires well over a hundred provider
 * fields, and the remaining methods hand objects to the widgets, the entry points and the child
 * component builders. Most providers are wrapped with DoubleCheck, so a binding is built on its
 * first get() and the same instance is returned afterwards. A few providers are left bare, and
 * several methods build a fresh object on every call from the application Context and a
 * CoroutinesModule dispatcher. The constructor must finish before any getter or inject method
 * runs: every getter reads a field it assigns, and the widget store works only once its
 * DelegateFactory has a delegate.
 */
package com.zenreno.smart;

import android.content.Context;

import app.belvedor.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zenreno.smart.appwidget.DeviceAppWidgetManager;
import com.zenreno.smart.appwidget.DeviceAppWidgetMedium;
import com.zenreno.smart.appwidget.DeviceAppWidgetMedium_GeneratedInjector;
import com.zenreno.smart.appwidget.DeviceAppWidgetSmall;
import com.zenreno.smart.appwidget.DeviceAppWidgetSmall_GeneratedInjector;
import com.zenreno.smart.appwidget.WidgetMediumViewHelper;
import com.zenreno.smart.appwidget.WidgetSmallViewHelper;
import com.zenreno.smart.react.DarkModeModule;
import com.zenreno.smart.react.DarkModeEntryPoint;
import com.zenreno.smart.refactor.data.di.CoroutinesModule;
import com.zenreno.smart.refactor.data.di.DataDiComponent;
import com.zenreno.smart.refactor.data.di.MessageHolder;
import com.zenreno.smart.refactor.data.di.RRTurboModuleEntryPoint;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.di.UseCaseHolder;
import com.zenreno.smart.refactor.data.repo.AccountRepository;
import com.zenreno.smart.refactor.data.repo.AppSettingsEntryPoint;
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository;
import com.zenreno.smart.refactor.data.repo.SettingCallback;
import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository;
import com.zenreno.smart.refactor.data.repo.app.AppRepository;
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor;
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver;
import com.zenreno.smart.refactor.data.repo.detection.ImageRepository;
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository;
import com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2;
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository;
import com.zenreno.smart.refactor.data.repo.mall.ChatRepository;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository;
import com.zenreno.smart.refactor.data.repo.product.ProductRepository;
import com.zenreno.smart.refactor.data.repo.region.RegionRepository;
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository;
import com.zenreno.smart.refactor.data.repo.user.UserRepository;
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl;
import com.zenreno.smart.refactor.hilt.DeviceModuleEntryPoint;
import com.zenreno.smart.refactor.ui.develop.study.InstallPluginPicSaveModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.host.RockModuleEntryPoints;
import com.zenreno.smart.refactor.ui.plugins.modules.DevicesModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge;
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.PluginFileModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge;
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginStateSyncTurboModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.RsaKeyUtils;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceControlService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceFirmwareService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceInfoService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceNavigationService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceTimerService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.RROmniFileModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService;
import com.zenreno.smart.refactor.usecase.DevicesUseCase;
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase;
import com.zenreno.smart.refactor.usecase.LogoutUseCase;
import com.zenreno.smart.refactor.usecase.NetworkHelper;
import com.zenreno.smart.refactor.usecase.UseCaseContext;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.utils.captcha.RecaptchaHelperV3;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.internal.DoubleCheck;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import kotlinx.coroutines.MainCoroutineDispatcher;
import dagger.internal.DelegateFactory;
import app.plugin.files.PluginFileResolver;
import kotlinx.coroutines.CoroutineDispatcher;
import app.work.WorkerFactoryMap;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements every entry-point and injector interface listed, so this one object can be used as
 * any of them. Each interface method below is served either by reading a provider field or by
 * building an object on the spot.
 */
public final class HiltSingletonComponentImpl implements FixedInjectEntryPoint, SmartApp_GeneratedInjector, DeviceAppWidgetMedium_GeneratedInjector, DeviceAppWidgetSmall_GeneratedInjector, RRTurboModuleEntryPoint, SingletonEntryPoint, AppSettingsEntryPoint, DeviceModuleEntryPoint, InstallPluginPicSaveModuleImpl.PluginPicSaveModuleEntryPoint, RockModuleEntryPoints, DarkModeEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Holds this same object. It is passed to the retained-component and service-component
     * builders created below, so each new builder is given this component.
     */
    public final HiltSingletonComponentImpl selfComponent = this;
    /**
     * Source of the application Context. Each per-call object below gets its Context through
     * ApplicationContextModule_ProvideContextFactory.provideContext(appModule), so no Context is
     * stored in a field of its own.
     */
    public final ApplicationContextModule appModule;
    /** The WeChat OpenSDK handle, made on first use. */
    private com.zenreno.smart.refactor.data.repo.WxApiProvider wxApiProvider;

    /**
     * Creates the handle lazily on the first call and returns that same object afterwards. The
     * method is synchronized on this component, the same monitor used by the slow path of
     * getPluginHost and by getMallProfileRepository. Two threads calling at once therefore cannot
     * build two handles, but they do wait on each other briefly.
     */
    public final synchronized com.zenreno.smart.refactor.data.repo.WxApiProvider wxApiProvider() {
        // The null check runs inside the lock, so only the first caller sees null and constructs
        // the handle; every later caller finds the stored value.
        if (wxApiProvider == null) {
            wxApiProvider = new com.zenreno.smart.refactor.data.repo.WxApiProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }
        return wxApiProvider;
    }
    /**
     * Passed to CoroutinesModule.provideApplicationScope and provideDispatcher throughout. Each
     * use calls the module again, and this class never caches the dispatcher it returns.
     */
    public final CoroutinesModule scopeModule;
    public final com.facebook.imagepipeline.request.OooO0O0_2 ioModule;
    public final com.facebook.internal.OooOO0O_2 dispatcherModule;
    public final com.facebook.internal.OooOO0O_2 contextModule;
    public final com.facebook.imagepipeline.request.OooO0O0_2 coroutineModule;
    /**
     * Each provider field from here down is assigned exactly once in the constructor. The raw
     * Provider type means every get() result is cast at the call site. If a getter reads the wrong
     * field, the mismatch shows only as a ClassCastException at run time.
     */
    public final Provider networkHelperProvider;
    public final Provider userRepoProvider;
    public final Provider localStoreProvider;
    public final Provider networkProvider;
    public final Provider settingsProvider;
    public final Provider mallProvider;
    public final Provider orderProvider;
    public final Provider detectionProvider;
    public final Provider pluginFileProvider;
    public final Provider blueProvider;
    public final Provider pluginHelperFactoryProvider;
    public final Provider mtuProvider;
    public final Provider loginProvider;
    public final Provider accountProvider;
    public final Provider wifiProvider;
    public final Provider homeRepoProvider;
    public final Provider devicesRepoProvider;
    public final Provider pluginPrefProvider;
    public final Provider bluetoothProvider;
    /**
     * Typed as DelegateFactory rather than Provider because it is created empty and given its real
     * provider later in the constructor. A get() made before that point throws
     * IllegalStateException.
     */
    public final DelegateFactory appWidgetStoreProvider;
    public final Provider captchaProvider;
    public final Provider dataProvider;
    public final Provider productRepoProvider;
    public final Provider fileModuleProvider;
    public final Provider captchaHelperProvider;
    public final Provider pluginHelperProvider;
    public final Provider workerProvider;
    public final Provider devicesUseCaseProvider;
    public final Provider widgetSmallViewHelperProvider;
    public final Provider widgetMediumViewHelperProvider;
    public final Provider appWidgetWorkerProvider;
    public final Provider workerHelperProvider;
    public final Provider pluginLoaderProvider;
    public final Provider userSettingsProvider;
    public final Provider apiKitProvider;
    public final Provider userRepoBProvider;
    public final Provider popupMarketingWorkerProvider;
    public final Provider splashAdWorkerProvider;
    public final Provider networkRepoProvider;
    public final Provider userPreferenceRepoProvider;
    public final Provider unauthorizedProvider;
    public final Provider settingCallbackProvider;
    public final Provider mallChatProvider;
    public final Provider userInfoRepoProvider;
    public final Provider pluginRegistryProvider;
    public final Provider settingsRepoProvider;
    public final Provider appRepoProvider;
    public final Provider pluginModulesProvider;
    public final Provider useCaseHolderProvider;
    /**
     * Kept as the bare ComponentBindingProvider and not wrapped in DoubleCheck, so this component
     * memoizes nothing for binding 49. getApRepository hands it on as a javax.inject.Provider.
     */
    public final ComponentBindingProvider deviceBindProvider;
    public final Provider deviceStateProvider;
    public final Provider dataStoreProvider;
    public final Provider restfulRepoProvider;
    public final Provider deviceCacheProvider;
    public final Provider networkCacheProvider;
    public final Provider sessionCleanerProvider;
    public final Provider homeRepositoryProvider;
    public final Provider sceneRepositoryProvider;
    public final Provider deviceAppWidgetManagerProvider;
    public final Provider userRepositoryProvider;
    public final Provider pluginDownloadProvider;
    public final Provider lastDeviceDetailTimesProvider;
    public final Provider commonProvider;
    public final Provider dimensionProvider;
    public final Provider workerMapProvider;
    public final Provider appWidgetProvider;
    public final Provider appSavedStateProvider;
    public final Provider modulesHelperProvider;
    public final Provider devicePictureProvider;
    public final Provider useCaseProvider;
    public final Provider orderRepoProvider;
    public final Provider pluginFileModuleProvider;
    public final Provider pluginFileRepoProvider;
    public final Provider pluginHttpRequestsProvider;
    public final Provider blueStatusProvider;
    public final Provider mallApiProvider;
    public final Provider mallTokenProvider;
    public final Provider pluginsRepoProvider;
    public final Provider detectionApiProvider;
    public final Provider detectionRepoProvider;
    public final Provider chatRepoProvider;
    public final Provider appInfoProvider;
    public final Provider productApiProvider;
    public final Provider deviceRepoStateProvider;
    public final Provider homeDataProvider;
    public final Provider mallRepoProvider;
    public final Provider rnCardPluginFileProvider;
    public final Provider deviceModuleProvider;
    public final Provider inboxRepoProvider;
    public final Provider cardTypeProvider;
    public final Provider cacheStoreProvider;
    public final Provider bluetoothDeviceProvider;
    public final Provider discoverRepoProvider;
    public final Provider discoverMallUseCaseProvider;
    public final Provider messageProvider;
    public final Provider pluginStateSyncProvider;
    public final Provider devicesModuleProvider;
    public final Provider userRepoSecondaryProvider;
    public final Provider appSettingsRepoProvider;
    public final Provider darkModeModuleProvider;
    public final Provider pluginSecureProvider;
    public final Provider useCaseContextProvider;
    public final Provider directoryProvider;
    public final Provider displayProvider;
    public final Provider drawableProvider;
    public final Provider transitionProvider;
    public final Provider blueModuleProvider;
    public final Provider textSpanProvider;
    public final Provider sortProvider;
    public final Provider pagerProvider;
    public final Provider absNavAlertManagerProvider;
    public final Provider appLifecycleLoggerProvider;
    public final Provider regionRepoProvider;
    /**
     * Also left unwrapped. getAfterLoginUseCaseProvider returns this object as-is, so each get()
     * on it runs the binding rather than returning one stored instance.
     */
    public final ComponentBindingProvider pluginPickerProvider;
    public final Provider accountRepoProvider;
    public final Provider sessionStoreProvider;
    public final Provider blueRepoProvider;
    public final Provider ntpProvider;
    public final Provider blueProxyProvider;
    public final Provider blueFragmentProvider;
    public final Provider oauthProvider;
    public final Provider appRouteProvider;
    public final Provider deviceControlProvider;
    public final Provider webViewProvider;
    public final Provider cameraProvider;
    public final Provider notificationProvider;
    public final Provider messageHolderProvider;
    public final Provider developRepoProvider;
    public final Provider resourceProvider;
    public final Provider ansProvider;
    public final Provider homeProvider;
    public final Provider mediaProvider;
    public final Provider promptProvider;
    public final Provider scanProvider;

    /**
     * Takes all six modules from outside and stores them before any provider is built. No get() is
     * called anywhere in this constructor, so construction only allocates wrappers; the real
     * objects are built on first use by the getters and inject methods.
     */
    public HiltSingletonComponentImpl(com.facebook.imagepipeline.request.OooO0O0_2 coroutineModule, ApplicationContextModule appModule, com.facebook.internal.OooOO0O_2 contextModule, com.facebook.imagepipeline.request.OooO0O0_2 ioModule, com.facebook.internal.OooOO0O_2 dispatcherModule, CoroutinesModule scopeModule) {
        this.appModule = appModule;
        this.scopeModule = scopeModule;
        this.ioModule = ioModule;
        this.dispatcherModule = dispatcherModule;
        this.contextModule = contextModule;
        this.coroutineModule = coroutineModule;
        // DoubleCheck.provider wraps the binding so its first get() builds the object and later
        // calls, from any thread, return that one instance. The number selects the binding and
        // does not follow field order: networkHelperProvider is 0, userRepoProvider 7 and
        // localStoreProvider 6. Changing or swapping an index therefore silently rebinds a field.
        this.networkHelperProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 0));
        this.userRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 7));
        this.localStoreProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 6));
        this.networkProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 8));
        this.settingsProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 9));
        this.mallProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 10));
        this.orderProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 11));
        this.detectionProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 5));
        this.pluginFileProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 4));
        this.blueProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 3));
        this.pluginHelperFactoryProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 13));
        this.mtuProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 12));
        this.loginProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 14));
        this.accountProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 15));
        this.wifiProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 17));
        this.homeRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 16));
        this.devicesRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 2));
        this.pluginPrefProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 19));
        this.bluetoothProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 18));
        // Created empty before the providers with indexes 24 to 30 are built, and filled in
        // further down. This lets the field already exist while those providers are being
        // constructed, which is how Dagger's DelegateFactory closes a dependency cycle.
        this.appWidgetStoreProvider = new DelegateFactory();
        this.captchaProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 24));
        this.dataProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 25));
        this.productRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 23));
        this.fileModuleProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 26));
        this.captchaHelperProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 27));
        this.pluginHelperProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 28));
        this.workerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 29));
        this.devicesUseCaseProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 22));
        this.widgetSmallViewHelperProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 21));
        this.widgetMediumViewHelperProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 30));
        // The app widget store is a delegate that may be bound only once.
        DelegateFactory appWidgetStoreDelegate = this.appWidgetStoreProvider;
        // The store's real provider is binding 20, memoized like the rest.
        Provider provider = DoubleCheck.provider(new ComponentBindingProvider(this, 20));
        // DelegateFactory.setDelegate accepts a delegate only once and throws on a second call, so
        // this must stay the only place the store is bound. Until this line runs,
        // appWidgetStoreProvider.get() would throw.
        DelegateFactory.setDelegate(appWidgetStoreDelegate, provider);
        // Binding 1 is the worker that getWorkerFactory maps under the AppWidgetWorker class name.
        // It is created only after the widget store has its delegate.
        this.appWidgetWorkerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 1));
        this.workerHelperProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 34));
        this.pluginLoaderProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 35));
        this.userSettingsProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 33));
        this.apiKitProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 36));
        this.userRepoBProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 32));
        this.popupMarketingWorkerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 31));
        this.splashAdWorkerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 37));
        this.networkRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 39));
        this.userPreferenceRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 38));
        this.unauthorizedProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 41));
        this.settingCallbackProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 42));
        this.mallChatProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 43));
        this.userInfoRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 40));
        this.pluginRegistryProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 44));
        this.settingsRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 47));
        this.appRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 46));
        this.pluginModulesProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 45));
        this.useCaseHolderProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 48));
        // Not wrapped in DoubleCheck. Each get() goes straight to binding 49, so this component
        // keeps no single instance of it.
        this.deviceBindProvider = new ComponentBindingProvider(this, 49);
        this.deviceStateProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 53));
        this.dataStoreProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 52));
        this.restfulRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 51));
        this.deviceCacheProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 58));
        this.networkCacheProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 60));
        this.sessionCleanerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 59));
        this.homeRepositoryProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 57));
        this.sceneRepositoryProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 56));
        this.deviceAppWidgetManagerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 55));
        this.userRepositoryProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 54));
        this.pluginDownloadProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 65));
        this.lastDeviceDetailTimesProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 66));
        this.commonProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 67));
        this.dimensionProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 64));
        this.workerMapProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 63));
        this.appWidgetProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 62));
        this.appSavedStateProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 61));
        this.modulesHelperProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 50));
        this.devicePictureProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 73));
        this.useCaseProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 72));
        this.orderRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 71));
        this.pluginFileModuleProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 70));
        this.pluginFileRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 69));
        this.pluginHttpRequestsProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 68));
        this.blueStatusProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 75));
        this.mallApiProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 76));
        this.mallTokenProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 77));
        this.pluginsRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 74));
        this.detectionApiProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 79));
        this.detectionRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 78));
        this.chatRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 84));
        this.appInfoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 85));
        this.productApiProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 83));
        this.deviceRepoStateProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 82));
        this.homeDataProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 81));
        this.mallRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 80));
        this.rnCardPluginFileProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 86));
        this.deviceModuleProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 89));
        this.inboxRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 88));
        this.cardTypeProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 92));
        this.cacheStoreProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 93));
        this.bluetoothDeviceProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 94));
        this.discoverRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 91));
        this.discoverMallUseCaseProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 90));
        this.messageProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 95));
        this.pluginStateSyncProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 87));
        this.devicesModuleProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 96));
        this.userRepoSecondaryProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 99));
        this.appSettingsRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 98));
        this.darkModeModuleProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 97));
        this.pluginSecureProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 100));
        this.useCaseContextProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 101));
        this.directoryProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 104));
        this.displayProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 109));
        this.drawableProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 110));
        this.transitionProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 111));
        this.blueModuleProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 113));
        this.textSpanProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 112));
        this.sortProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 108));
        this.pagerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 107));
        this.absNavAlertManagerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 106));
        this.appLifecycleLoggerProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 105));
        this.regionRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 103));
        // Left unwrapped like deviceBindProvider, so repeated get() calls on binding 114 are not
        // collapsed into one instance here.
        this.pluginPickerProvider = new ComponentBindingProvider(this, 114);
        this.accountRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 102));
        this.sessionStoreProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 116));
        this.blueRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 117));
        this.ntpProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 118));
        this.blueProxyProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 115));
        this.blueFragmentProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 119));
        this.oauthProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 122));
        this.appRouteProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 123));
        this.deviceControlProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 124));
        this.webViewProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 125));
        this.cameraProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 126));
        this.notificationProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 121));
        this.messageHolderProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 120));
        this.developRepoProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 128));
        this.resourceProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 131));
        this.ansProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 130));
        this.homeProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 129));
        this.mediaProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 127));
        this.promptProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 132));
        this.scanProvider = DoubleCheck.provider(new ComponentBindingProvider(this, 133));
    }

    /**
     * Fills the medium widget's four fields. The manager is read through the DelegateFactory,
     * which forwards to the memoized binding 20, so both widget sizes share one manager and one
     * network helper; only the view helper differs from the small-widget inject.
     */
    @Override
    public final void inject(DeviceAppWidgetMedium deviceAppWidgetMedium) {
        // A new scope on the default dispatcher is made for every inject call. Each widget
        // instance gets its own scope, and cancelling it leaves every other scope running.
        deviceAppWidgetMedium.globalScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        deviceAppWidgetMedium.deviceAppWidgetManager = (DeviceAppWidgetManager) this.appWidgetStoreProvider.get();
        deviceAppWidgetMedium.networkHelper = (NetworkHelper) this.networkHelperProvider.get();
        deviceAppWidgetMedium.widgetMediumViewHelper = (WidgetMediumViewHelper) this.widgetMediumViewHelperProvider.get();
    }

    /**
     * Like the other one-line getters here, this returns the instance memoized by its DoubleCheck
     * wrapper. Every call yields the same object for the life of this component; the cast relies
     * on binding 120 building a MessageHolder.
     */
    public final MessageHolder getMessageHolder() {
        return (MessageHolder) this.messageHolderProvider.get();
    }

    @Override
    public final UserRepository getUserRepository() {
        return (UserRepository) this.userRepoProvider.get();
    }

    @Override
    public final SmartAppComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on every call, each given this component; nothing here caches or
        // reuses builders.
        return new SmartAppComponentBuilder(this.selfComponent);
    }

    public final RsaKeyUtils getRsaKeyUtils() {
        // Not memoized: each call makes a new RsaKeyUtils over the application Context.
        return new RsaKeyUtils(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule));
    }

    @Override
    public final IntelligentModuleImpl getIntelligentModule() {
        // The intelligent module is whatever binding 45 builds, reached through
        // pluginModulesProvider and cast on return.
        return (IntelligentModuleImpl) this.pluginModulesProvider.get();
    }

    public final AppSettingsRepository getAppSettingsRepository() {
        return (AppSettingsRepository) this.appSettingsRepoProvider.get();
    }

    @Override
    public final DeviceRepository getDevicesRepository() {
        return (DeviceRepository) this.devicesRepoProvider.get();
    }

    @Override
    public final AccountRepository getAccountRepository() {
        return (AccountRepository) this.accountRepoProvider.get();
    }

    /** AfterLoginUseCase is binding 114. */
    @Override
    public final javax.inject.Provider getAfterLoginUseCaseProvider() {
        // Returns the provider object itself rather than calling get(), so the caller decides when
        // and how often binding 114 runs.
        return this.pluginPickerProvider;
    }

    @Override
    public final ProductRepository getProductRepository() {
        return (ProductRepository) this.productRepoProvider.get();
    }

    @Override
    public final com.zenreno.smart.refactor.data.repo.scene.SceneRepository getSceneRepository() {
        // Reads bluetoothProvider (binding 18) and casts its object to SceneRepository. The cast
        // succeeds only while that binding builds a scene repository.
        return (com.zenreno.smart.refactor.data.repo.scene.SceneRepository) this.bluetoothProvider.get();
    }

    public final DarkModeModule getDarkModeModule() {
        return (DarkModeModule) this.darkModeModuleProvider.get();
    }

    public final RRPluginStateSyncTurboModuleImpl getPluginStateSyncModule() {
        return (RRPluginStateSyncTurboModuleImpl) this.pluginStateSyncProvider.get();
    }

    @Override
    public final AppRepository getAppRepository() {
        return (AppRepository) this.appRepoProvider.get();
    }

    /**
     * Assembles a new device module from five newly built services on every call. The repositories
     * and the use case that the services receive come from memoized providers, so all services
     * share the same DeviceRepository, HomeRepositoryV2 and other instances. Only the services,
     * the module and the AddDeviceBindRepository are new per call.
     */
    @Override
    public final RROmniDeviceModuleImpl getOmniDeviceModule() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        Preconditions.checkNotNull(mainDispatcher);
        // Navigation is given the main dispatcher. The timer, firmware, info and control services
        // each get a separate provideApplicationScope call instead.
        DeviceNavigationService navigationService = new DeviceNavigationService(mainDispatcher);
        // Each service fetches the repositories again, but homeRepoProvider and
        // devicesRepoProvider are memoized. For example, timerHomeRepository and
        // firmwareHomeRepository are the same object.
        HomeRepositoryV2 timerHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        DeviceRepository timerDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        CoroutineDispatcher timerScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceTimerService timerService = new DeviceTimerService(timerHomeRepository, timerDeviceRepository, timerScope);
        HomeRepositoryV2 firmwareHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        DeviceRepository firmwareDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        CoroutineDispatcher firmwareScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceFirmwareService firmwareService = new DeviceFirmwareService(firmwareHomeRepository, firmwareDeviceRepository, firmwareScope);
        DevicesUseCase devicesUseCase = (DevicesUseCase) this.devicesUseCaseProvider.get();
        DeviceRepository infoDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        ProductRepository productRepository = (ProductRepository) this.productRepoProvider.get();
        UserPreferenceRepositoryImpl infoUserPreferenceRepository = (UserPreferenceRepositoryImpl) this.userPreferenceRepoProvider.get();
        HomeRepositoryV2 infoHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        CoroutineDispatcher infoScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceInfoService infoService = new DeviceInfoService(devicesUseCase, infoDeviceRepository, productRepository, infoUserPreferenceRepository, infoHomeRepository, infoScope);
        DeviceRepository controlDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        UserPreferenceRepositoryImpl controlUserPreferenceRepository = (UserPreferenceRepositoryImpl) this.userPreferenceRepoProvider.get();
        // getApRepository builds a new AddDeviceBindRepository on each call, so this control
        // service shares it with no other caller.
        AddDeviceBindRepository apRepository = getApRepository();
        HomeRepositoryV2 controlHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        CoroutineDispatcher controlScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceControlService controlService = new DeviceControlService(controlDeviceRepository, controlUserPreferenceRepository, apRepository, controlHomeRepository, controlScope);
        return new RROmniDeviceModuleImpl(navigationService, timerService, firmwareService, infoService, controlService);
    }

    /**
     * Volatile so that the unsynchronized first read in getPluginHost sees either null or a fully
     * constructed host, never a half-built one.
     */
    private volatile com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpRequests pluginHost;

    /**
     * One instance, over the user, IoT and mall APIs as binding 68 takes them: the APIs of
     * bindings 52 (user server), 62 (IoT host, IoT client) and 70 (mall product center, signed).
     */
    @Override
    public final com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpRequests getPluginHost() {
        // Fast path: once the field is set, the host is returned without taking the lock.
        com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpRequests host = this.pluginHost;
        if (host == null) {
            // The slow path locks the component itself, the same monitor as the synchronized
            // methods here. It reads the field again because another thread may have stored a host
            // while this one waited.
            synchronized (this) {
                host = this.pluginHost;
                if (host == null) {
                    // Each API object gets its own new RestfullRepository wrapper. The host's
                    // dispatcher comes from provideDispatcher, whereas most objects in this class
                    // use provideApplicationScope.
                    host = new com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpRequests(
                            new com.zenreno.smart.refactor.data.repo.plugins.RestfullRepository((com.zenreno.smart.refactor.data.repo.plugins.IRestfulApi) this.dataStoreProvider.get()),
                            new com.zenreno.smart.refactor.data.repo.plugins.RestfullRepository((com.zenreno.smart.refactor.data.repo.plugins.IRestfulApi) this.appWidgetProvider.get()),
                            new com.zenreno.smart.refactor.data.repo.plugins.RestfullRepository((com.zenreno.smart.refactor.data.repo.plugins.IRestfulApi) this.pluginFileModuleProvider.get()),
                            CoroutinesModule.provideDispatcher(this.scopeModule));
                    // The host is published only after its constructor has returned, so the fast
                    // path never sees a partly built host.
                    this.pluginHost = host;
                }
            }
        }
        return host;
    }

    @Override
    public final com.zenreno.smart.refactor.ui.plugins.modules.RRSecretTurboModuleImpl getSecretModule() {
        // Stateless: a new instance per call.
        return new com.zenreno.smart.refactor.ui.plugins.modules.RRSecretTurboModuleImpl();
    }

    public final HttpModuleBridge getPluginHttpRequests() {
        // Returns the memoized HttpModuleBridge of binding 68. It is a separate object from the
        // RRPluginHttpRequests that getPluginHost returns.
        return (HttpModuleBridge) this.pluginHttpRequestsProvider.get();
    }

    @Override
    public final CoroutineScope getCoroutineScope() {
        // Makes a new scope on the default dispatcher on each call, so callers never share one and
        // cancelling one leaves the rest running. getMallProfileRepository takes one of these
        // scopes when the repository is first built.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    public final PluginFileModule getPluginFileModule() {
        // Builds a new PluginFileModule on every call. getPluginModule and getAppSysModule both
        // come through here, so they never share an instance.
        return new PluginFileModule(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule), CoroutinesModule.provideApplicationScope(this.scopeModule));
    }

    @Override
    public final BlueRemoterRepository getBlueProxy() {
        return (BlueRemoterRepository) this.blueProxyProvider.get();
    }

    @Override
    public final RRAppSysModuleImpl getAppSysModule() {
        // Builds a new module on every call. It mixes memoized repositories (bindings 74, 78, 80
        // and 51) with a PluginFileModule that is newly built for this module alone.
        return new RRAppSysModuleImpl((PluginResourceRepository) this.pluginsRepoProvider.get(), (ImageRepository) this.detectionRepoProvider.get(), (ChatRepository) this.mallRepoProvider.get(), getPluginFileModule(), CoroutinesModule.provideApplicationScope(this.scopeModule), (RestfulRepository) this.restfulRepoProvider.get());
    }

    @Override
    public final ImmutableSet getDisableFragmentGetContextFix() {
        // Contributes an empty set, so no entry is added for Hilt's FragmentGetContextFix.
        return ImmutableSet.of();
    }

    @Override
    public final AddDeviceBindRepository getApRepository() {
        // Builds a new repository on every call, with the memoized UseCaseHolder. It receives the
        // unmemoized binding 49 as the provider itself rather than as one instance.
        return new AddDeviceBindRepository(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule), CoroutinesModule.provideApplicationScope(this.scopeModule), (UseCaseHolder) this.useCaseHolderProvider.get(), (javax.inject.Provider) this.deviceBindProvider);
    }

    @Override
    /** The inbox messages the app keeps, in the app's database (the older message lists). */
    public final com.zenreno.smart.refactor.data.repo.inbox.InboxMessageDao getInboxMessageDao() {
        // Builds a new DAO object on every call. The object from pluginHelperFactoryProvider
        // (binding 13) is cast to Room's RoomDatabase; that object is memoized, so all DAOs made
        // here share it.
        return new com.zenreno.smart.refactor.data.repo.inbox.InboxMessageDao((androidx.room.RoomDatabase) this.pluginHelperFactoryProvider.get());
    }

    public final HomeRepositoryV2 getHomeRepository() {
        return (HomeRepositoryV2) this.homeRepoProvider.get();
    }

    public final DataDiComponent provideDataDiComponent() {
        // Builds a new component on every call over the application Context and dispatcher.
        // Nothing is cached, so a caller that wants one shared DataDiComponent must keep its own
        // reference.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule);
        CoroutineDispatcher scope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        return new DataDiComponent(context, scope);
    }

    @Override
    public final GattReceiver getBlueFragment() {
        return (GattReceiver) this.blueFragmentProvider.get();
    }

    @Override
    public final BluetoothStatusMonitor getBlueRepository() {
        // Binding 117, memoized; every call returns the same monitor object.
        return (BluetoothStatusMonitor) this.blueRepoProvider.get();
    }

    @Override
    public final PluginResourceRepository getPluginsRepository() {
        return (PluginResourceRepository) this.pluginsRepoProvider.get();
    }

    public final UseCaseContext getUseCaseContext() {
        return (UseCaseContext) this.useCaseContextProvider.get();
    }

    @Override
    public final RegionRepository getRegionRepository() {
        return (RegionRepository) this.regionRepoProvider.get();
    }

    @Override
    public final DevicesUseCase getDevicesUseCase() {
        return (DevicesUseCase) this.devicesUseCaseProvider.get();
    }

    @Override
    public final RROmniFileModuleImpl getOmniFileModule() {
        // Builds a new file service and a new module wrapping it on every call, both over the
        // application Context and dispatcher.
        return new RROmniFileModuleImpl(new RROmniFileService(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule), CoroutinesModule.provideApplicationScope(this.scopeModule)));
    }

    @Override
    public final RecaptchaHelperV3 getCaptchaHelper() {
        // Each call builds a new helper and a new SettingCallback over the same application
        // Context. The two zero arguments are passed through unchanged.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule);
        return new RecaptchaHelperV3(context, new com.zenreno.smart.refactor.data.repo.SettingCallback(context, 0, 0));
    }

    @Override
    public final NetworkHelper getNetworkHelper() {
        return (NetworkHelper) this.networkHelperProvider.get();
    }

    @Override
    public final WorkerFactoryMap getWorkerFactory() {
        // Builds a map keyed by fully qualified worker class names, one memoized provider per
        // worker. ImmutableMap.of throws IllegalArgumentException on a repeated key, so a new
        // worker added under an existing name fails on the first call. The map and the
        // WorkerFactoryMap are new per call, but each worker object behind them is shared.
        Provider provider = this.splashAdWorkerProvider;
        ImmutableMap map = ImmutableMap.of("com.zenreno.smart.appwidget.AppWidgetWorker", this.appWidgetWorkerProvider, "com.zenreno.smart.refactor.workers.PopupMarketingWorker", this.popupMarketingWorkerProvider, "com.zenreno.smart.refactor.workers.SplashAdWorker", provider);
        return new WorkerFactoryMap(map);
    }

    @Override
    public final PluginFileResolver getPluginFileResolver() {
        // Returns the static INSTANCE; this component keeps no reference of its own to it.
        return PluginFileResolver.INSTANCE;
    }

    @Override
    public final HttpModuleBridge getPluginManager() {
        // Delegates to getPluginHelper, so both names return the memoized binding 50.
        return getPluginHelper();
    }

    public final HttpModuleBridge getPluginHelper() {
        return (HttpModuleBridge) this.modulesHelperProvider.get();
    }

    @Override
    public final RnCardPluginFileRepo getRnCardPluginFileRepo() {
        return (RnCardPluginFileRepo) this.rnCardPluginFileProvider.get();
    }

    @Override
    public final CoroutineDispatcher getApplicationScope() {
        // Nothing here caches the result; each call goes back to
        // CoroutinesModule.provideApplicationScope.
        return CoroutinesModule.provideApplicationScope(this.scopeModule);
    }

    @Override
    public final UserPreferenceRepositoryImpl getUserPreference() {
        return (UserPreferenceRepositoryImpl) this.userPreferenceRepoProvider.get();
    }

    @Override
    public final DiscoverMallUseCase getDiscoverMallUseCase() {
        return (DiscoverMallUseCase) this.discoverMallUseCaseProvider.get();
    }

    @Override
    public final DiscoverMallRepository getDiscoverRepository() {
        return (DiscoverMallRepository) this.discoverRepoProvider.get();
    }

    @Override
    public final void inject(DeviceAppWidgetSmall deviceAppWidgetSmall) {
        // Uses the same wiring as the medium widget's inject: a new default-dispatcher scope per
        // widget, the shared manager and network helper, and the small view helper from binding
        // 21.
        deviceAppWidgetSmall.globalScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        deviceAppWidgetSmall.deviceAppWidgetManager = (DeviceAppWidgetManager) this.appWidgetStoreProvider.get();
        deviceAppWidgetSmall.networkHelper = (NetworkHelper) this.networkHelperProvider.get();
        deviceAppWidgetSmall.widgetSmallViewHelper = (WidgetSmallViewHelper) this.widgetSmallViewHelperProvider.get();
    }

    @Override
    public final DevicesModuleImpl getPluginLoader() {
        return getDevicesModule();
    }

    public final DevicesModuleImpl getDevicesModule() {
        return (DevicesModuleImpl) this.devicesModuleProvider.get();
    }

    @Override
    public final ServiceCBuilder serviceComponentBuilder() {
        // A new builder over the same parent on each call.
        return new ServiceCBuilder(this.selfComponent);
    }

    @Override
    public final UserInfoRepository getUserRepo() {
        return (UserInfoRepository) this.userInfoRepoProvider.get();
    }

    public final LogoutUseCase getLogoutUseCase() {
        // Builds a new use case on every call over four memoized objects (bindings 40, 88, 7 and
        // 90) plus the application dispatcher. The object from binding 88 is cast to InboxUseCase.
        return new LogoutUseCase((UserInfoRepository) this.userInfoRepoProvider.get(), (com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase) this.inboxRepoProvider.get(), (UserRepository) this.userRepoProvider.get(), (DiscoverMallUseCase) this.discoverMallUseCaseProvider.get(), CoroutinesModule.provideApplicationScope(this.scopeModule));
    }

    @Override
    public final AppSettingsRepository getAppSettings() {
        // Returns the same memoized binding 98 as getAppSettingsRepository.
        return (AppSettingsRepository) this.appSettingsRepoProvider.get();
    }

    @Override
    public final PluginFileModule getPluginModule() {
        // Builds a new module on every call by way of getPluginFileModule.
        return getPluginFileModule();
    }

    @Override
    public final com.zenreno.smart.refactor.data.di.PluginPicSaveModule getDataProvider() {
        // A new module per call over the application context and dispatcher, like getPluginFileModule.
        return new com.zenreno.smart.refactor.data.di.PluginPicSaveModule(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule), CoroutinesModule.provideApplicationScope(this.scopeModule));
    }

    // The older settings and profile screens: the mall profile (gender, birthday, region, home), over the
    // mall API, its regions and the misc preferences store.
    private com.zenreno.smart.refactor.data.repo.user.MallProfileRepository mallProfileRepository;

    /**
     * Built lazily on the first call and then kept. The method is synchronized on the component,
     * so concurrent first callers build the repository only once. Later calls return the stored
     * repository with the scope it captured from getCoroutineScope at build time.
     */
    public final synchronized com.zenreno.smart.refactor.data.repo.user.MallProfileRepository getMallProfileRepository() {
        if (mallProfileRepository == null) {
            // The Retrofit object from binding 82 is used only to create the IMallData interface;
            // Retrofit.create returns a proxy implementing it.
            retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.deviceRepoStateProvider.get();
            // The string and long preference keys and the System::currentTimeMillis clock are
            // passed in here rather than being fixed inside the repository.
            mallProfileRepository = new com.zenreno.smart.refactor.data.repo.user.MallProfileRepository(
                    (UserRepository) this.userRepoProvider.get(), (UserInfoRepository) this.userInfoRepoProvider.get(),
                    (com.zenreno.smart.sdk.api.IMallApi) this.homeDataProvider.get(), retrofit.create(com.zenreno.smart.sdk.api.IMallData.class),
                    (androidx.datastore.core.DataStore) this.mallChatProvider.get(), CoroutinesModule.provideDispatcher(this.scopeModule),
                    getCoroutineScope(),
                    androidx.datastore.preferences.core.PreferencesKeys.stringKey("key_mall_regions"),
                    androidx.datastore.preferences.core.PreferencesKeys.longKey("key_mall_regions_time"),
                    System::currentTimeMillis);
        }
        return mallProfileRepository;
    }

    /** The personal centre's entry fetches: at most one a minute (PersonalCenterViewModel). */
    public final com.zenreno.smart.refactor.ui.inbox.entry.EntryRateLimiter entryRateLimiter = new com.zenreno.smart.refactor.ui.inbox.entry.EntryRateLimiter(60_000L);
}
