package com.zenreno.smart;

import android.content.Context;

import checks.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zenreno.smart.appwidget.AppWidgetStore;
import com.zenreno.smart.appwidget.DeviceAppWidgetMedium;
import com.zenreno.smart.appwidget.DeviceAppWidgetMedium_GeneratedInjector;
import com.zenreno.smart.appwidget.DeviceAppWidgetSmall;
import com.zenreno.smart.appwidget.DeviceAppWidgetSmall_GeneratedInjector;
import com.zenreno.smart.appwidget.WidgetMediumViewHelper;
import com.zenreno.smart.appwidget.WidgetSmallViewHelper;
import com.zenreno.smart.react.DarkModeModule;
import com.zenreno.smart.refactor.data.di.CoroutinesModule;
import com.zenreno.smart.refactor.data.di.DataDiComponent;
import com.zenreno.smart.refactor.data.di.MessageHolder;
import com.zenreno.smart.refactor.data.di.RRTurboModuleEntryPoint;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.di.UseCaseHolder;
import com.zenreno.smart.refactor.data.repo.AccountRepository;
import com.zenreno.smart.refactor.data.repo.AppSettingsEntryPoint;
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository;
import com.zenreno.smart.refactor.data.repo.CaptchaRepository;
import com.zenreno.smart.refactor.data.repo.ap.ApRepository;
import com.zenreno.smart.refactor.data.repo.app.AppRepository;
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor;
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver;
import com.zenreno.smart.refactor.data.repo.detection.DetectionRepository;
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository;
import com.zenreno.smart.refactor.data.repo.discover.DiscoverRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2;
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository;
import com.zenreno.smart.refactor.data.repo.mall.MallRepository;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository;
import com.zenreno.smart.refactor.data.repo.product.ProductRepository;
import com.zenreno.smart.refactor.data.repo.region.RegionRepository;
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository;
import com.zenreno.smart.refactor.data.repo.user.UserRepository;
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl;
import com.zenreno.smart.refactor.hilt.DeviceModuleEntryPoint;
import com.zenreno.smart.refactor.ui.develop.study.InstallPluginPicSaveModuleImpl$PluginPicSaveModuleEntryPoint;
import com.zenreno.smart.refactor.ui.plugins.host.RockModuleEntryPoints;
import com.zenreno.smart.refactor.ui.plugins.modules.DevicesModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge;
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.PluginFileModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpRequests;
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginStateSyncTurboModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.RsaKeyUtils;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceControlService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceFirmwareService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceInfoService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceNavigationService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.DeviceTimerService;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.OmniFileModuleImpl;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService;
import com.zenreno.smart.refactor.usecase.DevicesUseCase;
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase;
import com.zenreno.smart.refactor.usecase.LogoutUseCase;
import com.zenreno.smart.refactor.usecase.NetworkHelper;
import com.zenreno.smart.refactor.usecase.UseCaseContext;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.utils.captcha.RecaptchaHelperV3;

import contextmodule.AppContextModule;
import dagger.hilt.android.flags.FragmentGetContextFix$FragmentGetContextFixEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager$ServiceComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dispatchers.MainDispatcher;
import errors.Errors;
import app.plugin.files.PluginFileResolver;
import scheduler.DefaultDispatcher;
import app.work.WorkerFactoryMap;

import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.o0O0O00;
import kotlinx.coroutines.oo000o_2;

/**
 * Singleton component that implements every entry point listed here. Each getter either reads a
 * long-lived provider field set up in the constructor, or builds a new object on every call.
 * Providers are held as raw Provider, so each getter casts the result. If a field is bound to the
 * wrong key, the failure is a ClassCastException at the getter call, not at construction.
 */
public final class HiltSingletonComponentImpl implements SmartAppBase$FixedInjectEntryPoint, SmartApp_GeneratedInjector, DeviceAppWidgetMedium_GeneratedInjector, DeviceAppWidgetSmall_GeneratedInjector, RRTurboModuleEntryPoint, SingletonEntryPoint, AppSettingsEntryPoint, DeviceModuleEntryPoint, InstallPluginPicSaveModuleImpl$PluginPicSaveModuleEntryPoint, RockModuleEntryPoints, FragmentGetContextFix$FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager$ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Set in the field initializer, which runs before the constructor body. It points at this same
     * instance and is handed to the child builders as their parent.
     */
    public final HiltSingletonComponentImpl selfComponent = this;
    public final AppContextModule appModule;
    public final com.facebook.internal.OooOO0O_2 scopeModule;
    public final com.facebook.imagepipeline.request.OooO0O0_2 ioModule;
    public final com.facebook.internal.OooOO0O_2 dispatcherModule;
    public final com.facebook.internal.OooOO0O_2 contextModule;
    public final com.facebook.imagepipeline.request.OooO0O0_2 coroutineModule;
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
     * Typed differently from the other providers because it is filled in after construction of the
     * object. It starts empty and gets its binding in the constructor, once the providers created
     * after it exist.
     */
    public final dagger.internal.OooO00o_2 appWidgetStoreProvider;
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
     * Two parameters share one module type and three share another, and they come in a different
     * order from the field assignments below. Swapping two arguments of the same type still
     * compiles and silently binds the wrong module.
     */
    public HiltSingletonComponentImpl(com.facebook.imagepipeline.request.OooO0O0_2 coroutineModule, AppContextModule appModule, com.facebook.internal.OooOO0O_2 contextModule, com.facebook.imagepipeline.request.OooO0O0_2 ioModule, com.facebook.internal.OooOO0O_2 dispatcherModule, com.facebook.internal.OooOO0O_2 scopeModule) {
        this.appModule = appModule;
        this.scopeModule = scopeModule;
        this.ioModule = ioModule;
        this.dispatcherModule = dispatcherModule;
        this.contextModule = contextModule;
        this.coroutineModule = coroutineModule;
        // Each provider is built from this component and an integer key. The keys do not follow
        // field order, so moving a line does not renumber anything. The number must stay with its
        // field.
        this.networkHelperProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 0);
        this.userRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 7);
        this.localStoreProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 6);
        this.networkProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 8);
        this.settingsProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 9);
        this.mallProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 10);
        this.orderProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 11);
        this.detectionProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 5);
        this.pluginFileProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 4);
        this.blueProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 3);
        this.pluginHelperFactoryProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 13);
        this.mtuProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 12);
        this.loginProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 14);
        this.accountProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 15);
        this.wifiProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 17);
        this.homeRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 16);
        this.devicesRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 2);
        this.pluginPrefProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 19);
        this.bluetoothProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 18);
        // The delegate exists before the providers that follow are built, and only afterwards is
        // it given its own binding. Anything created in between can hold this field, but must not
        // read through it until the binding is set.
        this.appWidgetStoreProvider = new dagger.internal.OooO00o_2();
        this.captchaProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 24);
        this.dataProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 25);
        this.productRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 23);
        this.fileModuleProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 26);
        this.captchaHelperProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 27);
        this.pluginHelperProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 28);
        this.workerProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 29);
        this.devicesUseCaseProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 22);
        this.widgetSmallViewHelperProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 21);
        this.widgetMediumViewHelperProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 30);
        // The app widget store is a delegate that may be bound only once.
        dagger.internal.OooO00o_2 appWidgetStoreDelegate = this.appWidgetStoreProvider;
        // Key 20 is built only after keys 21 to 30, so the providers it depends on are already
        // assigned when it is stored into the delegate.
        Provider provider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 20);
        // A second assignment would replace a binding that others may already hold. Reaching here
        // with a non-null slot is treated as an illegal state.
        if (appWidgetStoreDelegate.OooO0O0 != null) {
            Errors.throwIllegalState();
            // Ends the branch even if the call above returns normally. In that case `throw null`
            // raises a NullPointerException, so control never falls through to the assignment.
            throw null;
        }
        appWidgetStoreDelegate.OooO0O0 = provider;
        // The three worker providers go through the same wrapping call. These same fields are the
        // values in the worker factory map, so changing how one is built changes what the map
        // returns for that worker.
        this.appWidgetWorkerProvider = dagger.internal.OooO_2.OooO00o(new ComponentBindingProvider(this, 1));
        this.workerHelperProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 34);
        this.pluginLoaderProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 35);
        this.userSettingsProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 33);
        this.apiKitProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 36);
        this.userRepoBProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 32);
        this.popupMarketingWorkerProvider = dagger.internal.OooO_2.OooO00o(new ComponentBindingProvider(this, 31));
        this.splashAdWorkerProvider = dagger.internal.OooO_2.OooO00o(new ComponentBindingProvider(this, 37));
        this.networkRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 39);
        this.userPreferenceRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 38);
        this.unauthorizedProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 41);
        this.settingCallbackProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 42);
        this.mallChatProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 43);
        this.userInfoRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 40);
        this.pluginRegistryProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 44);
        this.settingsRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 47);
        this.appRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 46);
        this.pluginModulesProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 45);
        this.useCaseHolderProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 48);
        // Kept unwrapped and passed as a provider, not as an instance, into each ApRepository
        // built by getApRepository.
        this.deviceBindProvider = new ComponentBindingProvider(this, 49);
        this.deviceStateProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 53);
        this.dataStoreProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 52);
        this.restfulRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 51);
        this.deviceCacheProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 58);
        this.networkCacheProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 60);
        this.sessionCleanerProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 59);
        this.homeRepositoryProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 57);
        this.sceneRepositoryProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 56);
        this.deviceAppWidgetManagerProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 55);
        this.userRepositoryProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 54);
        this.pluginDownloadProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 65);
        this.lastDeviceDetailTimesProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 66);
        this.commonProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 67);
        this.dimensionProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 64);
        this.workerMapProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 63);
        this.appWidgetProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 62);
        this.appSavedStateProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 61);
        this.modulesHelperProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 50);
        this.devicePictureProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 73);
        this.useCaseProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 72);
        this.orderRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 71);
        this.pluginFileModuleProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 70);
        this.pluginFileRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 69);
        this.pluginHttpRequestsProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 68);
        this.blueStatusProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 75);
        this.mallApiProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 76);
        this.mallTokenProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 77);
        this.pluginsRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 74);
        this.detectionApiProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 79);
        this.detectionRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 78);
        this.chatRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 84);
        this.appInfoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 85);
        this.productApiProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 83);
        this.deviceRepoStateProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 82);
        this.homeDataProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 81);
        this.mallRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 80);
        this.rnCardPluginFileProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 86);
        this.deviceModuleProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 89);
        this.inboxRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 88);
        this.cardTypeProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 92);
        this.cacheStoreProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 93);
        this.bluetoothDeviceProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 94);
        this.discoverRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 91);
        this.discoverMallUseCaseProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 90);
        this.messageProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 95);
        this.pluginStateSyncProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 87);
        this.devicesModuleProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 96);
        this.userRepoSecondaryProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 99);
        this.appSettingsRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 98);
        this.darkModeModuleProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 97);
        this.pluginSecureProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 100);
        this.useCaseContextProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 101);
        this.directoryProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 104);
        this.displayProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 109);
        this.drawableProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 110);
        this.transitionProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 111);
        this.blueModuleProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 113);
        this.textSpanProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 112);
        this.sortProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 108);
        this.pagerProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 107);
        this.absNavAlertManagerProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 106);
        this.appLifecycleLoggerProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 105);
        this.regionRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 103);
        // Kept unwrapped like deviceBindProvider. This is the only place it is created.
        this.pluginPickerProvider = new ComponentBindingProvider(this, 114);
        this.accountRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 102);
        this.sessionStoreProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 116);
        this.blueRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 117);
        this.ntpProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 118);
        this.blueProxyProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 115);
        this.blueFragmentProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 119);
        this.oauthProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 122);
        this.appRouteProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 123);
        this.deviceControlProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 124);
        this.webViewProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 125);
        this.cameraProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 126);
        this.notificationProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 121);
        this.messageHolderProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 120);
        this.developRepoProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 128);
        this.resourceProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 131);
        this.ansProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 130);
        this.homeProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 129);
        this.mediaProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 127);
        this.promptProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 132);
        this.scanProvider = com.alibaba.fastjson.parser.OooO00o_2.OooO0oo(this, 133);
    }

    @Override
    public final void injectDeviceAppWidgetMedium(DeviceAppWidgetMedium deviceAppWidgetMedium) {
        // The widget scope is built from the same dispatcher value the code later names
        // DefaultDispatcher. It is not the application scope from scopeModule, and a new one is
        // built on every injection.
        deviceAppWidgetMedium.scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
        deviceAppWidgetMedium.appWidgetStore = (AppWidgetStore) this.appWidgetStoreProvider.get();
        deviceAppWidgetMedium.networkHelper = (NetworkHelper) this.networkHelperProvider.get();
        deviceAppWidgetMedium.viewHelper = (WidgetMediumViewHelper) this.widgetMediumViewHelperProvider.get();
    }

    @Override
    public final MessageHolder getMessageHolder() {
        return (MessageHolder) this.messageHolderProvider.get();
    }

    @Override
    public final UserRepository getUserRepository() {
        return (UserRepository) this.userRepoProvider.get();
    }

    @Override
    public final SmartAppComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on each call, parented to this singleton. serviceComponentBuilder
        // builds the same type the same way.
        return new SmartAppComponentBuilder(this.selfComponent);
    }

    @Override
    public final RsaKeyUtils getRsaKeyUtils() {
        // Not cached here: each call builds a new instance from the application context.
        return new RsaKeyUtils(this.appModule.context);
    }

    @Override
    public final IntelligentModuleImpl getIntelligentModule() {
        return (IntelligentModuleImpl) this.pluginModulesProvider.get();
    }

    @Override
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

    @Override
    public final ProductRepository getProductRepository() {
        return (ProductRepository) this.productRepoProvider.get();
    }

    @Override
    public final DarkModeModule getDarkModeModule() {
        return (DarkModeModule) this.darkModeModuleProvider.get();
    }

    @Override
    public final RRPluginStateSyncTurboModuleImpl getPluginStateSyncModule() {
        return (RRPluginStateSyncTurboModuleImpl) this.pluginStateSyncProvider.get();
    }

    @Override
    public final AppRepository getAppRepository() {
        return (AppRepository) this.appRepoProvider.get();
    }

    @Override
    public final RROmniDeviceModuleImpl getOmniDeviceModule() {
        DefaultDispatcher defaultDispatcher = o0000oo_2.OooO00o;
        MainDispatcher mainDispatcher = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
        // Fails before any service is created if the main dispatcher is null. A partial module is
        // never returned.
        Preconditions.checkNotNull(mainDispatcher);
        DeviceNavigationService navigationService = new DeviceNavigationService(mainDispatcher);
        // Each service fetches its repositories and scope separately. Whether two services share a
        // repository instance is up to the provider, not to this method.
        HomeRepositoryV2 timerHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        DeviceRepository timerDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        oo000o_2 timerScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceTimerService timerService = new DeviceTimerService(timerHomeRepository, timerDeviceRepository, timerScope);
        HomeRepositoryV2 firmwareHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        DeviceRepository firmwareDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        oo000o_2 firmwareScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceFirmwareService firmwareService = new DeviceFirmwareService(firmwareHomeRepository, firmwareDeviceRepository, firmwareScope);
        DevicesUseCase devicesUseCase = (DevicesUseCase) this.devicesUseCaseProvider.get();
        DeviceRepository infoDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        ProductRepository productRepository = (ProductRepository) this.productRepoProvider.get();
        UserPreferenceRepositoryImpl infoUserPreferenceRepository = (UserPreferenceRepositoryImpl) this.userPreferenceRepoProvider.get();
        HomeRepositoryV2 infoHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        oo000o_2 infoScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceInfoService infoService = new DeviceInfoService(devicesUseCase, infoDeviceRepository, productRepository, infoUserPreferenceRepository, infoHomeRepository, infoScope);
        DeviceRepository controlDeviceRepository = (DeviceRepository) this.devicesRepoProvider.get();
        UserPreferenceRepositoryImpl controlUserPreferenceRepository = (UserPreferenceRepositoryImpl) this.userPreferenceRepoProvider.get();
        // getApRepository builds a new ApRepository on every call, so each omni device module gets
        // its own.
        ApRepository apRepository = getApRepository();
        HomeRepositoryV2 controlHomeRepository = (HomeRepositoryV2) this.homeRepoProvider.get();
        oo000o_2 controlScope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        DeviceControlService controlService = new DeviceControlService(controlDeviceRepository, controlUserPreferenceRepository, apRepository, controlHomeRepository, controlScope);
        // Nothing here is cached. Every call assembles five new services and a new module around
        // them.
        return new RROmniDeviceModuleImpl(navigationService, timerService, firmwareService, infoService, controlService);
    }

    @Override
    public final RRPluginHttpRequests getPluginHttpRequests() {
        return (RRPluginHttpRequests) this.pluginHttpRequestsProvider.get();
    }

    @Override
    public final kotlinx.coroutines.internal.OooO0o_2 getCoroutineScope() {
        // Same construction as the widget scope: a new scope over the default dispatcher on each
        // call, separate from getApplicationScope.
        return o0O0O00.OooO00o(o0000oo_2.OooO00o);
    }

    @Override
    public final PluginFileModule getPluginFileModule() {
        // A new PluginFileModule per call, tied to the application scope.
        return new PluginFileModule(this.appModule.context, CoroutinesModule.provideApplicationScope(this.scopeModule));
    }

    @Override
    public final BlueRemoterRepository getBlueProxy() {
        return (BlueRemoterRepository) this.blueProxyProvider.get();
    }

    @Override
    public final RRAppSysModuleImpl getAppSysModule() {
        // Calls getPluginFileModule, so each app system module gets its own new PluginFileModule.
        // The repositories come from the shared provider fields.
        return new RRAppSysModuleImpl((PluginResourceRepository) this.pluginsRepoProvider.get(), (DetectionRepository) this.detectionRepoProvider.get(), (MallRepository) this.mallRepoProvider.get(), getPluginFileModule(), (RestfulRepository) this.restfulRepoProvider.get(), CoroutinesModule.provideApplicationScope(this.scopeModule));
    }

    @Override
    public final ImmutableSet getDisableFragmentGetContextFix() {
        // Contributes no value to the flag set, so this component never overrides the library
        // default.
        return ImmutableSet.of();
    }

    @Override
    public final ApRepository getApRepository() {
        // Built on each call. The last argument is the provider itself, not a device binding
        // already resolved, so the repository resolves it when it needs it.
        return new ApRepository(this.appModule.context, CoroutinesModule.provideApplicationScope(this.scopeModule), (UseCaseHolder) this.useCaseHolderProvider.get(), this.deviceBindProvider);
    }

    @Override
    public final HomeRepositoryV2 getHomeRepository() {
        return (HomeRepositoryV2) this.homeRepoProvider.get();
    }

    @Override
    public final DataDiComponent provideDataDiComponent() {
        Context context = this.appModule.context;
        oo000o_2 scope = CoroutinesModule.provideApplicationScope(this.scopeModule);
        // A new DataDiComponent per call, built from the application context and the application
        // scope.
        return new DataDiComponent(context, scope);
    }

    @Override
    public final GattReceiver getBlueFragment() {
        return (GattReceiver) this.blueFragmentProvider.get();
    }

    @Override
    public final BluetoothStatusMonitor getBlueRepository() {
        return (BluetoothStatusMonitor) this.blueRepoProvider.get();
    }

    @Override
    public final PluginResourceRepository getPluginsRepository() {
        return (PluginResourceRepository) this.pluginsRepoProvider.get();
    }

    @Override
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
    public final OmniFileModuleImpl getOmniFileModule() {
        return new OmniFileModuleImpl(new RROmniFileService(this.appModule.context, CoroutinesModule.provideApplicationScope(this.scopeModule)));
    }

    @Override
    public final RecaptchaHelperV3 getCaptchaHelper() {
        Context context = this.appModule.context;
        // Both objects are created here on every call. The CaptchaRepository is not taken from any
        // provider field.
        return new RecaptchaHelperV3(context, new CaptchaRepository(context));
    }

    @Override
    public final NetworkHelper getNetworkHelper() {
        return (NetworkHelper) this.networkHelperProvider.get();
    }

    @Override
    public final WorkerFactoryMap getWorkerFactory() {
        Provider provider = this.splashAdWorkerProvider;
        // Keys are fully qualified class names written as strings. Renaming or moving a worker
        // class does not update them, and a stale key simply never matches. ImmutableMap.of throws
        // IllegalArgumentException on a duplicate key, so two workers mapped to the same name fail
        // when this method runs.
        ImmutableMap map = ImmutableMap.of("com.zenreno.smart.appwidget.AppWidgetWorker", this.appWidgetWorkerProvider, "com.zenreno.smart.refactor.workers.PopupMarketingWorker", this.popupMarketingWorkerProvider, "com.zenreno.smart.refactor.workers.SplashAdWorker", provider);
        // The map holds providers, not workers, so each entry is resolved only when the factory
        // asks for it.
        return new WorkerFactoryMap(map);
    }

    @Override
    public final PluginFileResolver getPluginFileResolver() {
        // New instance per call, with no dependencies.
        return new PluginFileResolver();
    }

    @Override
    public final HttpModuleBridge getPluginHelper() {
        return (HttpModuleBridge) this.modulesHelperProvider.get();
    }

    @Override
    public final RnCardPluginFileRepo getRnCardPluginFileRepo() {
        return (RnCardPluginFileRepo) this.rnCardPluginFileProvider.get();
    }

    @Override
    public final oo000o_2 getApplicationScope() {
        // Goes through CoroutinesModule with scopeModule on every call. Whether the same scope
        // comes back each time depends on that method.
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
    public final DiscoverRepository getDiscoverRepository() {
        return (DiscoverRepository) this.discoverRepoProvider.get();
    }

    @Override
    public final void injectDeviceAppWidgetSmall(DeviceAppWidgetSmall deviceAppWidgetSmall) {
        // Same steps as the medium widget, except the view helper comes from
        // widgetSmallViewHelperProvider.
        deviceAppWidgetSmall.scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
        deviceAppWidgetSmall.appWidgetStore = (AppWidgetStore) this.appWidgetStoreProvider.get();
        deviceAppWidgetSmall.networkHelper = (NetworkHelper) this.networkHelperProvider.get();
        deviceAppWidgetSmall.viewHelper = (WidgetSmallViewHelper) this.widgetSmallViewHelperProvider.get();
    }

    @Override
    public final DevicesModuleImpl getDevicesModule() {
        return (DevicesModuleImpl) this.devicesModuleProvider.get();
    }

    @Override
    public final SmartAppComponentBuilder serviceComponentBuilder() {
        // Identical to retainedComponentBuilder: both return a new SmartAppComponentBuilder over
        // the same parent.
        return new SmartAppComponentBuilder(this.selfComponent);
    }

    @Override
    public final UserInfoRepository getUserRepo() {
        // Reads userInfoRepoProvider and returns UserInfoRepository. getUserRepository reads
        // userRepoProvider and returns UserRepository. Despite the similar names, the two are
        // separate bindings.
        return (UserInfoRepository) this.userInfoRepoProvider.get();
    }

    public final LogoutUseCase getLogoutUseCase() {
        // Not one of the overridden entry points. Each call builds a new LogoutUseCase over the
        // shared repositories and the application scope.
        return new LogoutUseCase((UserInfoRepository) this.userInfoRepoProvider.get(), (InboxRepository) this.inboxRepoProvider.get(), (UserRepository) this.userRepoProvider.get(), (DiscoverMallUseCase) this.discoverMallUseCaseProvider.get(), CoroutinesModule.provideApplicationScope(this.scopeModule));
    }
}
