/*
 * Builds the objects of one dependency graph from a single class. Each ComponentBindingProvider
 * pairs the shared HiltSingletonComponentImpl with an integer bindingId, and get() switches on
 * that id to build exactly one kind of object. No case wires its dependencies directly. Each reads
 * module objects and other Provider fields from the component and calls get() on them, so building
 * one object can set off the building of many others. Ids 0 to 99 and 100 to 133 have cases, from
 * Room DAOs, DataStore files and OkHttp and Retrofit stacks up to repositories and use cases; any
 * other id throws AssertionError only when get() runs.
 */
package com.zenreno.smart;

import com.zenreno.smart.sdk.ServerUrlProvider;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import com.zenreno.internal.common.activator.IDeviceActivatorManager2;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.msg.PushChannelRegistrar;
import com.zenreno.smart.msg.PushRegisterRuntime;
import com.zenreno.smart.msg.PushRegisterStore;
import com.zenreno.smart.msg.PushRegisterTracker;
import com.zenreno.smart.msg.PushRegisterUserProvider;
import com.zenreno.smart.react.DarkModeModule;
import com.zenreno.smart.refactor.data.database.RRAppDatabase;
import com.zenreno.smart.refactor.data.di.CoroutinesModule;
import com.zenreno.smart.refactor.data.repo.app.AppRepository;
import com.zenreno.smart.refactor.data.repo.app.IRockMiscV2;
import com.zenreno.smart.refactor.data.repo.detection.IImageApi;
import com.zenreno.smart.refactor.data.repo.devices.DeviceDao;
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository;
import com.zenreno.smart.refactor.data.repo.home.HomeDao;
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2;
import com.zenreno.smart.refactor.data.repo.home.IHomeApiV2;
import com.zenreno.smart.refactor.data.repo.marketing.IMarketingApi;
import com.zenreno.smart.refactor.data.repo.marketing.MarketingCountDao;
import com.zenreno.smart.refactor.data.repo.plugins.IPluginApi;
import com.zenreno.smart.refactor.data.repo.plugins.IRestfulApi;
import com.zenreno.smart.refactor.data.repo.plugins.PluginDefaults;
import com.zenreno.smart.refactor.data.repo.plugins.RestfulRepository;
import com.zenreno.smart.refactor.data.repo.product.IProductApi;
import com.zenreno.smart.refactor.data.repo.product.ProductDao;
import com.zenreno.smart.refactor.data.repo.product.ProductRepository;
import com.zenreno.smart.refactor.data.repo.region.ICountryApi;
import com.zenreno.smart.refactor.data.repo.scene.SceneDao;
import com.zenreno.smart.refactor.data.repo.user.IRockUserApi;
import com.zenreno.smart.refactor.data.repo.user.UserContextHolder;
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository;
import com.zenreno.smart.refactor.data.repo.user.UserRepository;
import com.zenreno.smart.refactor.data.repo.userpreference.INoAuthAgreementApi;
import com.zenreno.smart.refactor.data.repo.userpreference.IUserPreferenceApi;
import com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge;
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginStateSyncTurboModuleImpl;
import com.zenreno.smart.refactor.usecase.DeviceSettingMenus;
import com.zenreno.smart.refactor.usecase.DevicesUseCase;
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase;
import com.zenreno.smart.refactor.usecase.InnerFeedbackUseCase;
import com.zenreno.smart.refactor.usecase.LogoutUseCase;
import com.zenreno.smart.refactor.usecase.MarketingUseCase;
import com.zenreno.smart.refactor.usecase.NetworkHelper;
import com.zenreno.smart.sdk.api.IMallApi;

import dagger.internal.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;

import interceptors.UserAgentInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Converter;

import app.crypto3.EncryptedMmkvStorage;

import kotlin.Lazy;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

import app.crypto3.EncryptedMmkvStorage;

/**
 * One Provider<Object> stands in for every binding, so the compiler can't check the result type.
 * Each caller casts to the type its id builds, and a wrong id shows up as a ClassCastException at
 * the caller, not here.
 */
public final class ComponentBindingProvider implements Provider<Object> {
    /**
     * Shared graph that every case reads its modules and provider fields from. A provider field
     * that is still null when get() reaches it throws NullPointerException from inside that case.
     */
    public final HiltSingletonComponentImpl component;
    /**
     * Chooses the case get() runs, in two steps. For example, 57 gives group 0 and reaches case 57
     * of the second switch. 133 gives group 1 and case 133, while 150 gives group 1 but matches no
     * case and throws. 250 gives group 2 and throws before any switch. Java division truncates
     * toward zero, so -5 gives group 0 and falls to the second switch's default.
     */
    public final int bindingId;

    /**
     * Stores both values without checking them, so an id with no case is only detected the first
     * time get() is called.
     */
    public ComponentBindingProvider(HiltSingletonComponentImpl component, int bindingId) {
        this.component = component;
        this.bindingId = bindingId;
    }

    /**
     * Nothing here caches: most cases call a constructor or factory on every get(), so any reuse
     * across calls must come from how the caller wraps this provider. Cases 49, 76, 99 and 122
     * instead return what a static accessor or static field hands back.
     */
    @Override
    public Object get() {
        int id = this.bindingId;
        // Integer division splits ids into hundreds. The first switch compares against the full
        // id, so its case labels read 100, 101 and so on rather than 0, 1.
        int group = id / 100;
        if (group != 0) {
            // Only bindings 100..199 exist beyond the first hundred.
            if (group != 1) {
                // Reached for group 2 and above and for negative groups, which are ids of -100 and
                // below. The id itself becomes the AssertionError message, so a bad id is visible
                // in the stack trace.
                throw new AssertionError(id);
            }
            // Ids 134 to 199 pass the group check but match no case here, so they land in this
            // switch's default.
            switch (id) {
                // Builds the statistics initializer from the feedback and devices use cases. It
                // gets the module's dispatcher and, separately, a fresh CoroutineScope on
                // Dispatchers.Default. CoroutineScope() adds a new Job when the context has none,
                // so cancelling the module's scope doesn't cancel work launched in this one.
                case 100: {
                    javax.inject.Provider innerFeedbackProvider = this.component.messageProvider;
                    CoroutinesModule module = this.component.scopeModule;
                    InnerFeedbackUseCase innerFeedbackUseCase = (InnerFeedbackUseCase) innerFeedbackProvider.get();
                    DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.devicesUseCaseProvider.get();
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                    return new com.zenreno.smart.statistic.InternalUserTrackAugmentorInitializer(innerFeedbackUseCase, devicesUseCase, dispatcher, scope);
                }
                // The value passed second is Dispatchers.Main despite the local's name, while the
                // scope runs on Dispatchers.Default. Swapping them would compile, because both are
                // dispatchers, but would move work between the main thread and the shared pool.
                case 101: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
                    MainCoroutineDispatcher ioDispatcher = Dispatchers.getMain();
                    Preconditions.checkNotNullFromProvides(ioDispatcher);
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                    return new com.zenreno.smart.refactor.usecase.UseCaseContext(context, ioDispatcher, scope);
                }
                // AccountRepository receives the store, the second context, the scope and the
                // region repository, in that order. The scope is a new Default-dispatcher scope
                // with its own Job, not the module scope.
                case 102: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                    DataStore store = (DataStore) this.component.settingCallbackProvider.get();
                    Context storeContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    com.zenreno.smart.refactor.data.repo.region.RegionRepository regionRepository = (com.zenreno.smart.refactor.data.repo.region.RegionRepository) this.component.regionRepoProvider.get();
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                    return new com.zenreno.smart.refactor.data.repo.AccountRepository(store, storeContext, scope, regionRepository);
                }
                // RegionRepository combines the local ContextHolder source with the country
                // repository. Like case 100, it gets both the module dispatcher and a standalone
                // Default scope.
                case 103: {
                    javax.inject.Provider localSourceProvider = this.component.directoryProvider;
                    CoroutinesModule module = this.component.scopeModule;
                    com.zenreno.smart.refactor.data.repo.region.ContextHolder localSource = (com.zenreno.smart.refactor.data.repo.region.ContextHolder) localSourceProvider.get();
                    com.zenreno.smart.refactor.data.repo.region.CountryRepository countryRepository = (com.zenreno.smart.refactor.data.repo.region.CountryRepository) this.component.appLifecycleLoggerProvider.get();
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                    return new com.zenreno.smart.refactor.data.repo.region.RegionRepository(localSource, countryRepository, dispatcher, scope);
                }
                // This ContextHolder, from the region package, wraps only the application context.
                case 104: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    return new com.zenreno.smart.refactor.data.repo.region.ContextHolder(context);
                }
                // Dispatchers.Default is used three ways here: ParseTool receives it, it is passed
                // on as the sixth argument, and the scope is built on it. Only the fifth argument
                // is the module dispatcher. The DataStore comes from mallChatProvider, the same
                // field case 98 reads as its misc store.
                case 105: {
                    javax.inject.Provider countryApiProvider = this.component.absNavAlertManagerProvider;
                    CoroutinesModule module = this.component.scopeModule;
                    ICountryApi api = (ICountryApi) countryApiProvider.get();
                    CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
                    Preconditions.checkNotNullFromProvides(applicationScope);
                    com.zenreno.smart.refactor.data.repo.region.ParseTool dataSource = new com.zenreno.smart.refactor.data.repo.region.ParseTool(applicationScope);
                    DataStore store = (DataStore) this.component.mallChatProvider.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                    Preconditions.checkNotNullFromProvides(applicationScope);
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(applicationScope);
                    return new com.zenreno.smart.refactor.data.repo.region.CountryRepository(api, dataSource, store, context,
                            dispatcher, applicationScope, scope);
                }
                // Retrofit.create returns a proxy that implements ICountryApi and turns each
                // interface call into an HTTP request. The client, base URL and converters
                // therefore all come from pagerProvider's Retrofit instance, which case 128 also
                // uses.
                case 106: {
                    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pagerProvider.get();
                    Object service = retrofit.create(ICountryApi.class);
                    return (ICountryApi) service;
                }
                // Built like case 130, differing only in the client field: sortProvider here,
                // resourceProvider there. Adding to callAdapterFactories() and
                // converterFactories() has the same effect as addCallAdapterFactory and
                // addConverterFactory. Retrofit checks call adapters in the order added and keeps
                // its own built-in converters ahead of the added ones.
                case 107: {
                    OkHttpClient client = (OkHttpClient) this.component.sortProvider.get();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.client(client);
                    retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://cn-iot.appvendor.example"));
                    app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(1);
                    retrofitBuilder.callAdapterFactories().add(callAdapterFactory);
                    retrofit2.Converter.Factory converterFactory = com.zenreno.internal.common.util.JsonFormat.INSTANCE.jsonRequestBody();
                    retrofitBuilder.converterFactories().add(converterFactory);
                    return retrofitBuilder.build();
                }
                // OkHttp runs application interceptors in the order they are added. Each request
                // passes auth, user agent, logging and the request interceptor in turn, and the
                // response comes back through them in reverse. Case 131 builds the same chain
                // without the auth interceptor from textSpanProvider. No timeouts are set, so
                // OkHttp's defaults apply: 10 seconds each for connect, read and write, and no
                // overall call timeout.
                case 108: {
                    Interceptor userAgentInterceptor = (Interceptor) this.component.displayProvider.get();
                    Interceptor loggingInterceptor = (Interceptor) this.component.drawableProvider.get();
                    Interceptor requestInterceptor = (Interceptor) this.component.transitionProvider.get();
                    Interceptor authInterceptor = (Interceptor) this.component.textSpanProvider.get();
                    // new OkHttpClient() creates its own connection pool and dispatcher, and
                    // newBuilder() keeps them. Every get() here therefore yields a client that
                    // shares no pooled connections with any other client this class builds.
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.addInterceptor(authInterceptor).addInterceptor(userAgentInterceptor).addInterceptor(loggingInterceptor)
                            .addInterceptor(requestInterceptor);
                    OkHttpClient client = builder.build();
                    // checkNotNullFromProvides throws NullPointerException if the value is null
                    // and otherwise lets it through. The same check guards the other clients, DAOs
                    // and API proxies below.
                    Preconditions.checkNotNullFromProvides(client);
                    return client;
                }
                // The no-argument UserAgentInterceptor. Cases 59 and 85 use the two-argument form
                // with a UserContextHolder and different int values.
                case 109:
                    return new UserAgentInterceptor();
                // Level.NONE makes the interceptor pass every call through without logging
                // anything. Case 8 builds the same object.
                case 110: {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    return interceptor;
                }
                case 111:
                    return new app.interceptor.RequestInterceptor();
                // Auth header interceptor backed by the SingleApiProvider token source with int 2.
                // Cases 58 and 84 build the same class from UserInfoRepository with 1 and 0, so
                // the int has to stay paired with its token source when editing.
                case 112: {
                    com.zenreno.smart.refactor.network.SingleApiProvider tokenSource = (com.zenreno.smart.refactor.network.SingleApiProvider) this.component.blueModuleProvider.get();
                    return new app.net.AuthHeaderInterceptor(tokenSource, 2);
                }
                // SingleApiProvider is built from the user repository alone.
                case 113: {
                    UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                    return new com.zenreno.smart.refactor.network.SingleApiProvider(userRepository);
                }
                // The devices use case and discover-mall repository go in as providers, not
                // instances. They are resolved only when AfterLoginUseCase calls get() on them,
                // while the user, preference, home and statistics objects are resolved now, as
                // this case runs.
                case 114: {
                    UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                    com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl userPreferenceRepository = (com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl) this.component.userPreferenceRepoProvider.get();
                    HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                    Provider devicesUseCaseProvider = this.component.devicesUseCaseProvider;
                    Provider discoverMallRepositoryProvider = this.component.discoverRepoProvider;
                    com.zenreno.smart.statistic.InternalUserTrackAugmentorInitializer statisticsTracker = (com.zenreno.smart.statistic.InternalUserTrackAugmentorInitializer) this.component.pluginSecureProvider.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    return new com.zenreno.smart.refactor.usecase.AfterLoginUseCase(userRepository, userPreferenceRepository, homeRepository,
                            devicesUseCaseProvider, discoverMallRepositoryProvider, statisticsTracker, context);
                }
                // BlueRemoterRepository takes its concurrency inputs in a fixed order: a new
                // Default scope, the module dispatcher, Dispatchers.Default, then
                // Dispatchers.Main. The last three all fit the CoroutineDispatcher parameter type,
                // so a reordering compiles but changes which threads the work runs on.
                case 115: {
                    ApplicationContextModule appModule = this.component.appModule;
                    CoroutinesModule module = this.component.scopeModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
                    CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(applicationScope);
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                    Preconditions.checkNotNullFromProvides(applicationScope);
                    MainCoroutineDispatcher ioDispatcher = Dispatchers.getMain();
                    Preconditions.checkNotNullFromProvides(ioDispatcher);
                    // The Bluetooth support holder, status monitor and GATT sender come from
                    // fields. Cases 116, 117 and 118 show how objects of these three types are
                    // built in this class.
                    com.zenreno.smart.refactor.data.di.ContextHolder bluetoothSupport = (com.zenreno.smart.refactor.data.di.ContextHolder) this.component.sessionStoreProvider.get();
                    com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor bluetoothRepository = (com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor) this.component.blueRepoProvider.get();
                    com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattSender fragmentAssembler = (com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattSender) this.component.ntpProvider.get();
                    return new com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository(context, scope, dispatcher,
                            applicationScope, ioDispatcher, bluetoothSupport, bluetoothRepository, fragmentAssembler);
                }
                // A different ContextHolder class from case 104's, this one in the di package.
                // Both wrap only the application context.
                case 116: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    return new com.zenreno.smart.refactor.data.di.ContextHolder(context);
                }
                // The status monitor gets the context, the module dispatcher and its own Default
                // scope with a fresh Job.
                case 117: {
                    ApplicationContextModule appModule = this.component.appModule;
                    CoroutinesModule module = this.component.scopeModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                    return new com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor(context, dispatcher, scope);
                }
                // GattSender needs no dependencies.
                case 118:
                    return new com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattSender();
                // GattReceiver needs the BlueRemoterRepository from blueProxyProvider, so asking
                // for it first resolves that repository. Its scope is built on the same Default
                // dispatcher that is passed as the fourth argument, while the module dispatcher
                // goes last.
                case 119: {
                    javax.inject.Provider proxyProvider = this.component.blueProxyProvider;
                    CoroutinesModule module = this.component.scopeModule;
                    com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository bluetoothProxy = (com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository) proxyProvider.get();
                    com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                    CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(applicationScope);
                    Preconditions.checkNotNullFromProvides(applicationScope);
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                    return new com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver(bluetoothProxy,
                            config, scope, applicationScope, dispatcher);
                }
                // MessageHolder wraps only the push register manager taken from
                // notificationProvider.
                case 120: {
                    com.zenreno.smart.msg.PushRegisterManager2 pushRegisterManager = (com.zenreno.smart.msg.PushRegisterManager2) this.component.notificationProvider.get();
                    return new com.zenreno.smart.refactor.data.di.MessageHolder(pushRegisterManager);
                }
                // Five collaborators of five distinct types, so the compiler checks their order
                // against the PushRegisterManager2 constructor. Each comes from its own provider
                // field.
                case 121: {
                    PushChannelRegistrar registrar = (PushChannelRegistrar) this.component.oauthProvider.get();
                    PushRegisterUserProvider provider = (PushRegisterUserProvider) this.component.appRouteProvider.get();
                    PushRegisterRuntime runtime = (PushRegisterRuntime) this.component.deviceControlProvider.get();
                    PushRegisterStore store = (PushRegisterStore) this.component.webViewProvider.get();
                    PushRegisterTracker tracker = (PushRegisterTracker) this.component.cameraProvider.get();
                    return new com.zenreno.smart.msg.PushRegisterManager2(registrar, provider, runtime, store, tracker);
                }
                // Returns a static field, so every call yields the same registrar object.
                case 122:
                    return com.zenreno.smart.msg.PushRegistrars.REGISTRAR;
                // The push user provider gets the user repository and the module dispatcher.
                case 123: {
                    UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                    return new com.zenreno.smart.msg.PushUserProvider(userRepository, dispatcher);
                }
                // DefaultPushRuntime takes no constructor arguments.
                case 124:
                    return new com.zenreno.smart.msg.DefaultPushRuntime();
                // The push store is backed only by the application context.
                case 125: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    return new com.zenreno.smart.msg.PushStore(context);
                }
                // DefaultPushTracker takes no constructor arguments.
                case 126:
                    return new com.zenreno.smart.msg.DefaultPushTracker();
                // Two INoAuthAgreementApi values of the same type, from developRepoProvider and
                // homeProvider in that order, so a swap still compiles. Cases 128 and 129 create
                // that interface from two different Retrofit fields, pagerProvider and
                // ansProvider.
                case 127: {
                    INoAuthAgreementApi api = (INoAuthAgreementApi) this.component.developRepoProvider.get();
                    INoAuthAgreementApi api1 = (INoAuthAgreementApi) this.component.homeProvider.get();
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                    return new com.zenreno.smart.refactor.data.repo.userpreference.AgreementRepository(api, api1, dispatcher);
                }
                // Same interface and call as case 129, but on pagerProvider's Retrofit, the
                // instance case 106 also uses.
                case 128: {
                    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pagerProvider.get();
                    Object service = retrofit.create(INoAuthAgreementApi.class);
                    return (INoAuthAgreementApi) service;
                }
                case 129: {
                    retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.ansProvider.get();
                    Object service = retrofit.create(INoAuthAgreementApi.class);
                    return (INoAuthAgreementApi) service;
                }
                // Matches case 107 step for step but takes its client from resourceProvider.
                case 130: {
                    OkHttpClient client = (OkHttpClient) this.component.resourceProvider.get();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.client(client);
                    retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://cn-iot.appvendor.example"));
                    app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(1);
                    retrofitBuilder.callAdapterFactories().add(callAdapterFactory);
                    retrofit2.Converter.Factory converterFactory = com.zenreno.internal.common.util.JsonFormat.INSTANCE.jsonRequestBody();
                    retrofitBuilder.converterFactories().add(converterFactory);
                    return retrofitBuilder.build();
                }
                // Same chain as case 108 without an auth interceptor. Requests through this client
                // get user agent, logging and request handling only.
                case 131: {
                    Interceptor userAgentInterceptor = (Interceptor) this.component.displayProvider.get();
                    Interceptor loggingInterceptor = (Interceptor) this.component.drawableProvider.get();
                    Interceptor requestInterceptor = (Interceptor) this.component.transitionProvider.get();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.addInterceptor(userAgentInterceptor).addInterceptor(loggingInterceptor).addInterceptor(requestInterceptor);
                    OkHttpClient client = builder.build();
                    Preconditions.checkNotNullFromProvides(client);
                    return client;
                }
                // DeviceSettingMenus needs no dependencies.
                case 132:
                    return new DeviceSettingMenus();
                // The NPS repository combines the marketing API with the devices use case.
                // workerHelperProvider supplies the IMarketingApi here and also in cases 33 and
                // 89.
                case 133: {
                    IMarketingApi api = (IMarketingApi) this.component.workerHelperProvider.get();
                    DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.devicesUseCaseProvider.get();
                    CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                    return new com.zenreno.smart.refactor.data.repo.marketing.NpsRepository(api, devicesUseCase, dispatcher);
                }
                default:
                    throw new AssertionError(id);
            }
        }
        // Unit for the timeouts in cases 5 and 64: a 30-second overall call limit and 10 seconds
        // each for connect, read and write. callTimeout covers the whole call, including redirects
        // and retries, while the other three apply to each single operation.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        switch (id) {
            // NetworkHelper wraps only the application context.
            case 0: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                return new NetworkHelper(context);
            }
            // Passes this provider itself, so the factory holds the component through it and can
            // reach any other binding later. Cases 31 and 37 do the same for their own factories.
            case 1:
                return new AppWidgetWorkerFactory(this);
            // DeviceRepository draws on the home API, two DAOs, a cache-file provider, the
            // module's own scope and dispatcher, and the home and user repositories. It uses
            // provideScope, not a fresh CoroutineScope, so its work lives under the module's
            // scope.
            case 2: {
                javax.inject.Provider homeApiProvider = this.component.blueProvider;
                CoroutinesModule module = this.component.scopeModule;
                IHomeApiV2 homeApi = (IHomeApiV2) homeApiProvider.get();
                DeviceDao deviceDao = (DeviceDao) this.component.mtuProvider.get();
                ProductDao productDao = (ProductDao) this.component.loginProvider.get();
                com.zenreno.smart.refactor.data.repo.devices.DeviceCacheFileProvider cacheFileProvider = (com.zenreno.smart.refactor.data.repo.devices.DeviceCacheFileProvider) this.component.accountProvider.get();
                CoroutineScope scope = CoroutinesModule.provideScope(module);
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                return new DeviceRepository(homeApi, deviceDao, productDao, cacheFileProvider, scope, dispatcher,
                        homeRepository, userRepository);
            }
            // Creates IHomeApiV2 on pluginFileProvider's Retrofit. Cases 24, 34, 39, 41, 47, 75
            // and 79 create the product, marketing, user-preference, user, misc, plugin and image
            // APIs from that same field.
            case 3: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                Object service = retrofit.create(IHomeApiV2.class);
                return (IHomeApiV2) service;
            }
            // Retrofit on detectionProvider's client with call adapter factory int 1. Case 53 uses
            // the same client field but a different converter and no call adapter.
            case 4: {
                OkHttpClient client = (OkHttpClient) this.component.detectionProvider.get();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://appvendor.example/"));
                app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(1);
                retrofitBuilder.callAdapterFactories().add(callAdapterFactory);
                retrofit2.Converter.Factory converterFactory = com.zenreno.internal.common.util.JsonFormat.INSTANCE.jsonRequestBody();
                retrofitBuilder.converterFactories().add(converterFactory);
                return retrofitBuilder.build();
            }
            // The order of the addInterceptor calls, not the order of the fetches, sets the chain.
            // The interceptor from mallProvider sees each request first, and the one from
            // orderProvider sees it last and the response first. The logging interceptor sits
            // third, so at any raised level it would log each request before the last two
            // interceptors have run on it.
            case 5: {
                Interceptor sessionInterceptor = (Interceptor) this.component.localStoreProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.networkProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.settingsProvider.get();
                Interceptor secondarySessionInterceptor = (Interceptor) this.component.mallProvider.get();
                Interceptor cloudUrlInterceptor = (Interceptor) this.component.orderProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.addInterceptor(secondarySessionInterceptor).addInterceptor(sessionInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor).addInterceptor(cloudUrlInterceptor).callTimeout(30L, timeUnit)
                        .connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).writeTimeout(10L, timeUnit);
                OkHttpClient client = builder.build();
                Preconditions.checkNotNullFromProvides(client);
                return client;
            }
            // Cases 6, 10 and 66 build the same session interceptor and differ only in the int
            // argument: 0, 2 and 1. Keep each id paired with its int when editing.
            case 6: {
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                return new app.net.SessionInterceptor(userRepository, 0);
            }
            // UserRepository and its UserLocalSource both take their scope and dispatcher from
            // CoroutinesModule's provide methods, not from a fresh CoroutineScope. The argument
            // orders differ: the local source takes context, dispatcher, scope, while the
            // repository takes scope, local source, dispatcher, context.
            case 7: {
                CoroutinesModule module = this.component.scopeModule;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineScope scope = CoroutinesModule.provideScope(module);
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                CoroutineScope localScope = CoroutinesModule.provideScope(module);
                com.zenreno.smart.refactor.data.repo.user.UserLocalSource localStore = new com.zenreno.smart.refactor.data.repo.user.UserLocalSource(context,
                        dispatcher, localScope);
                CoroutineDispatcher repositoryDispatcher = CoroutinesModule.provideDispatcher(module);
                return new UserRepository(scope, localStore, repositoryDispatcher, context);
            }
            case 8: {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                return interceptor;
            }
            // Same as case 111: a RequestInterceptor with no arguments.
            case 9:
                return new app.interceptor.RequestInterceptor();
            // Session interceptor with int 2. See case 6 for the other two variants.
            case 10: {
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                return new app.net.SessionInterceptor(userRepository, 2);
            }
            // CloudUrlInterceptor takes no constructor arguments.
            case 11:
                return new app.net.CloudUrlInterceptor();
            // The DAO is taken from the database on pluginHelperFactoryProvider. Cases 14, 17, 19
            // and 35 read their DAOs from the same field, so all of them act on whichever database
            // object that field returns.
            case 12: {
                RRAppDatabase database = (RRAppDatabase) this.component.pluginHelperFactoryProvider.get();
                DeviceDao dao = database.deviceDao();
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }
            // Room runs the listed migrations as a chain from the stored schema version to the
            // current one. For example, a file at version 5 runs 5 to 6, 6 to 7, then 7 to 8. No
            // destructive fallback is set, so if RRAppDatabase's version moves past 8, opening an
            // older file throws IllegalStateException until the matching migration is added to
            // this list. build() doesn't open the file; the migrations run on first access.
            case 13: {
                RoomDatabase.Builder builder = Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule), RRAppDatabase.class,
                        "rr-app-database");
                builder.addMigrations(com.zenreno.smart.refactor.data.di.DataSources.MIGRATION_1_2,
                        com.zenreno.smart.refactor.data.di.DataSources.MIGRATION_2_3,
                        com.zenreno.smart.refactor.data.di.DataSources.MIGRATION_3_4,
                        com.zenreno.smart.refactor.data.di.DataSources.MIGRATION_4_5,
                        com.zenreno.smart.refactor.data.di.DataSources.MIGRATION_5_6,
                        com.zenreno.smart.refactor.data.di.DataSources.MIGRATION_6_7,
                        com.zenreno.smart.refactor.data.di.DataSources.MIGRATION_7_8);
                return (RRAppDatabase) builder.build();
            }
            // Product DAO from the shared database field, as in case 12.
            case 14: {
                RRAppDatabase database = (RRAppDatabase) this.component.pluginHelperFactoryProvider.get();
                ProductDao dao = database.productDao();
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }
            // The device cache-file provider is built from the application context alone.
            case 15: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                return new com.zenreno.smart.refactor.data.repo.devices.DeviceCacheFileProvider(context);
            }
            // NetActiveMonitor is built inline from the context, so each HomeRepositoryV2 made
            // here gets its own monitor rather than a shared one.
            case 16: {
                IHomeApiV2 homeApi = (IHomeApiV2) this.component.blueProvider.get();
                HomeDao dao = (HomeDao) this.component.wifiProvider.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                com.zenreno.smart.refactor.data.repo.home.NetActiveMonitor requestManager = new com.zenreno.smart.refactor.data.repo.home.NetActiveMonitor(context);
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new HomeRepositoryV2(homeApi, dao, requestManager, userRepository, dispatcher);
            }
            // Home DAO from the shared database field, as in case 12.
            case 17: {
                RRAppDatabase database = (RRAppDatabase) this.component.pluginHelperFactoryProvider.get();
                HomeDao dao = database.homeDao();
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }
            // SceneRepository gets the scene DAO, the home repository and the module dispatcher.
            case 18: {
                SceneDao dao = (SceneDao) this.component.pluginPrefProvider.get();
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new com.zenreno.smart.refactor.data.repo.scene.SceneRepository(dao, homeRepository, dispatcher);
            }
            // Scene DAO from the shared database field, as in case 12.
            case 19: {
                RRAppDatabase database = (RRAppDatabase) this.component.pluginHelperFactoryProvider.get();
                SceneDao dao = database.sceneDao();
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }
            // The two view-helper fields are assigned after construction, and they hold Provider
            // objects rather than helpers. Nothing behind them is resolved until the manager calls
            // get(), so the helpers, which themselves receive a widget-manager provider in cases
            // 21 and 30, don't need a finished manager to be built.
            case 20: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineScope scope = CoroutinesModule.provideScope(this.component.scopeModule);
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                com.zenreno.smart.appwidget.DeviceAppWidgetManager appWidgetStore = new com.zenreno.smart.appwidget.DeviceAppWidgetManager(context,
                        scope, userRepository);
                appWidgetStore.smallViewHelperProvider = this.component.widgetSmallViewHelperProvider;
                appWidgetStore.mediumViewHelperProvider = this.component.widgetMediumViewHelperProvider;
                return appWidgetStore;
            }
            // Only userRepository is resolved now. The widget manager, devices use case and home
            // repository stay as providers until the helper calls get(). Case 30 fills the same
            // AppWidgetViewHelper fields, so a new field there must be set in both cases.
            case 21: {
                CoroutinesModule.provideScope(this.component.scopeModule);
                com.zenreno.smart.appwidget.AppWidgetViewHelper helper = new com.zenreno.smart.appwidget.WidgetSmallViewHelper();
                helper.deviceAppWidgetManagerProvider = this.component.appWidgetStoreProvider;
                helper.deviceUseCaseProvider = this.component.devicesUseCaseProvider;
                helper.userRepository = (UserRepository) this.component.userRepoProvider.get();
                helper.homeRepositoryProvider = this.component.homeRepoProvider;
                return helper;
            }
            // Eleven constructor arguments. The four DiModule values go in as A, D, C, B, taken
            // from fileModuleProvider, captchaHelperProvider, pluginHelperProvider and
            // workerProvider. Because they are distinct types, the compiler rejects a misordering,
            // unlike the same-typed arguments in cases 50 and 127.
            case 22: {
                javax.inject.Provider deviceRepositoryProvider = this.component.devicesRepoProvider;
                CoroutinesModule module = this.component.scopeModule;
                DeviceRepository deviceRepository = (DeviceRepository) deviceRepositoryProvider.get();
                ProductRepository productRepository = (ProductRepository) this.component.productRepoProvider.get();
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                com.zenreno.smart.refactor.data.repo.scene.SceneRepository sceneRepository = (com.zenreno.smart.refactor.data.repo.scene.SceneRepository) this.component.bluetoothProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                CoroutineScope scope = CoroutinesModule.provideScope(module);
                com.zenreno.smart.refactor.data.di.DiModuleA diModuleA = (com.zenreno.smart.refactor.data.di.DiModuleA) this.component.fileModuleProvider.get();
                com.zenreno.smart.refactor.data.di.DiModuleD diModuleD = (com.zenreno.smart.refactor.data.di.DiModuleD) this.component.captchaHelperProvider.get();
                com.zenreno.smart.refactor.data.di.DiModuleC diModuleC = (com.zenreno.smart.refactor.data.di.DiModuleC) this.component.pluginHelperProvider.get();
                com.zenreno.smart.refactor.data.di.DiModuleB diModuleB = (com.zenreno.smart.refactor.data.di.DiModuleB) this.component.workerProvider.get();
                return new DevicesUseCase(deviceRepository, productRepository, homeRepository, sceneRepository, userRepository,
                        dispatcher, scope, diModuleA, diModuleD, diModuleC, diModuleB);
            }
            // ProductRepository gets the product API, the DAO, the local source, the user
            // repository and the module dispatcher.
            case 23: {
                IProductApi api = (IProductApi) this.component.captchaProvider.get();
                ProductDao dao = (ProductDao) this.component.loginProvider.get();
                com.zenreno.smart.refactor.data.repo.product.ProductLocalSource localSource = (com.zenreno.smart.refactor.data.repo.product.ProductLocalSource) this.component.dataProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new ProductRepository(api, dao, localSource, userRepository, dispatcher);
            }
            // Product API proxy on pluginFileProvider's Retrofit, with the usual null check.
            case 24: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                IProductApi api = (IProductApi) retrofit.create(IProductApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // The product local source needs only the application context.
            case 25: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                return new com.zenreno.smart.refactor.data.repo.product.ProductLocalSource(context);
            }
            // The four DiModule types take no arguments. Case 22 receives them, in a different
            // order from their id order here.
            case 26:
                return new com.zenreno.smart.refactor.data.di.DiModuleA();
            case 27:
                return new com.zenreno.smart.refactor.data.di.DiModuleD();
            case 28:
                return new com.zenreno.smart.refactor.data.di.DiModuleC();
            case 29:
                return new com.zenreno.smart.refactor.data.di.DiModuleB();
            // Same wiring as case 21, but with the medium helper class.
            case 30: {
                CoroutinesModule.provideScope(this.component.scopeModule);
                com.zenreno.smart.appwidget.AppWidgetViewHelper helper = new com.zenreno.smart.appwidget.WidgetMediumViewHelper();
                helper.deviceAppWidgetManagerProvider = this.component.appWidgetStoreProvider;
                helper.deviceUseCaseProvider = this.component.devicesUseCaseProvider;
                helper.userRepository = (UserRepository) this.component.userRepoProvider.get();
                helper.homeRepositoryProvider = this.component.homeRepoProvider;
                return helper;
            }
            // Passes this provider itself, like case 1.
            case 31:
                return new PopupMarketingWorkerFactory(this);
            // A fresh OooO0O0_2(20) is made on each call. Cases 33, 40 and 119 each make their own
            // with the same argument, so none of these objects share one.
            case 32: {
                com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository marketingRepository = (com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository) this.component.userSettingsProvider.get();
                PluginDefaults pluginDefaults = (PluginDefaults) this.component.apiKitProvider.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new MarketingUseCase(config, marketingRepository, pluginDefaults, context, dispatcher);
            }
            // MarketingRepository gets the marketing API, the marketing count DAO, the user
            // repository and its own new OooO0O0_2.
            case 33: {
                IMarketingApi api = (IMarketingApi) this.component.workerHelperProvider.get();
                MarketingCountDao dao = (MarketingCountDao) this.component.pluginLoaderProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                return new com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository(api, dao, userRepository, config);
            }
            // Marketing API proxy on pluginFileProvider's Retrofit.
            case 34: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                IMarketingApi api = (IMarketingApi) retrofit.create(IMarketingApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // Marketing count DAO from the shared database field, as in case 12.
            case 35: {
                RRAppDatabase database = (RRAppDatabase) this.component.pluginHelperFactoryProvider.get();
                MarketingCountDao dao = database.marketingCountDao();
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }
            // PluginDefaults takes no constructor arguments. Cases 32 and 74 read a PluginDefaults
            // from apiKitProvider.
            case 36:
                return new PluginDefaults();
            // Passes this provider itself, like case 1.
            case 37:
                return new SplashAdWorkerFactory(this);
            // UserPreferenceRepositoryImpl takes its MarketingUseCase from the field
            // userRepoBProvider; the cast, not the field name, shows what comes back.
            case 38: {
                IUserPreferenceApi api = (IUserPreferenceApi) this.component.networkRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                MarketingUseCase marketingUseCase = (MarketingUseCase) this.component.userRepoBProvider.get();
                return new com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl(api, dispatcher, context,
                        userRepository, marketingUseCase);
            }
            // User-preference API proxy on pluginFileProvider's Retrofit.
            case 39: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                IUserPreferenceApi api = (IUserPreferenceApi) retrofit.create(IUserPreferenceApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // UserInfoRepository gets two DataStores. The account store comes from
            // settingCallbackProvider, which cases 98 and 102 also read. The misc store is created
            // right here by UserInfoSerializer.createStore on a new Default scope that has its own
            // Job rather than the module's.
            case 40: {
                javax.inject.Provider userRepositoryProvider = this.component.userRepoProvider;
                CoroutinesModule module = this.component.scopeModule;
                UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
                IRockUserApi api = (IRockUserApi) this.component.unauthorizedProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                DataStore accountStore = (DataStore) this.component.settingCallbackProvider.get();
                DataStore miscStore = com.zenreno.smart.refactor.data.di.UserInfoSerializer.createStore(context, scope);
                com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                com.zenreno.smart.refactor.data.repo.ApiSecretRepo apiSecretRepo = new com.zenreno.smart.refactor.data.repo.ApiSecretRepo();
                apiSecretRepo.account = "";
                new HashMap<>();
                return new UserInfoRepository(userRepository, api, dispatcher, scope, context,
                        accountStore, miscStore, config, apiSecretRepo);
            }
            // User API proxy on pluginFileProvider's Retrofit.
            case 41: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                IRockUserApi api = (IRockUserApi) retrofit.create(IRockUserApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // SharedPreferencesMigration copies only the two listed keys from the named
            // SharedPreferences file into this store on first access, then removes them from that
            // file; any other keys stay behind. A null corruption handler means a corrupted file
            // raises an exception on read rather than being replaced. The store's scope pairs a
            // SupervisorJob with the module dispatcher, so one failing child coroutine doesn't
            // cancel the store's scope.
            case 42: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(
                        dispatcher));
                // Each preferences store has its own file producer (the misc one in binding 43,
                // the plugin one in binding 77). DataStore allows only one active
                // instance per backing file in a process, and two live stores on one file fail on
                // access.
                return androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(null, kotlin.collections.CollectionsKt.listOf(androidx.datastore.preferences.SharedPreferencesMigrationKt.SharedPreferencesMigration(context,
                        "IMPORTANT",
                        kotlin.collections.SetsKt.setOf(new String[]{"account", "key-card-type-2"}))), scope,
                        new com.zenreno.smart.refactor.data.di.DataStoreModuleUserPreferencesDataStore(context));
            }
            // Built the same way as case 42 but for a different file producer, migrating a single
            // key from another SharedPreferences file.
            case 43: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(
                        dispatcher));
                return androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(null, kotlin.collections.CollectionsKt.listOf(androidx.datastore.preferences.SharedPreferencesMigrationKt.SharedPreferencesMigration(context,
                        "MISC", kotlin.collections.SetsKt.setOf("app_launch"))), scope,
                        new com.zenreno.smart.refactor.data.di.DataStoreModuleMiscPreferencesDataStore(context));
            }
            // Both StateFlows start as empty lists, so collectors see an empty list until the
            // repository loads data. CoroutineScope(dispatcher) adds a fresh Job, since a bare
            // dispatcher carries none, so this repository's scope can be cancelled on its own.
            case 44: {
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                return new com.zenreno.smart.refactor.data.repo.home.HomeShareRepository(CoroutineScopeKt.CoroutineScope(dispatcher), userRepository,
                        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(java.util.Collections.emptyList()), kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(java.util.Collections.emptyList()));
            }
            // IntelligentModuleImpl gets the home repository, the devices use case, the app
            // repository and the module dispatcher.
            case 45: {
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.devicesUseCaseProvider.get();
                AppRepository appRepository = (AppRepository) this.component.appRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModuleImpl(homeRepository, devicesUseCase, appRepository, dispatcher);
            }
            // AppRepository uses the IRockMiscV2 from settingsRepoProvider and the module
            // dispatcher.
            case 46: {
                IRockMiscV2 api = (IRockMiscV2) this.component.settingsRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new AppRepository(api, dispatcher);
            }
            // Misc API proxy on pluginFileProvider's Retrofit.
            case 47: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                IRockMiscV2 api = (IRockMiscV2) retrofit.create(IRockMiscV2.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // UseCaseHolder wraps the NetworkHelper from networkHelperProvider, whose type case 0
            // builds from the context.
            case 48: {
                NetworkHelper networkHelper = (NetworkHelper) this.component.networkHelperProvider.get();
                return new com.zenreno.smart.refactor.data.di.UseCaseHolder(networkHelper);
            }
            // Returns whatever RRHomeSdk.getActivatorManager() gives, so the object's lifetime and
            // sharing follow that static accessor, not this class.
            case 49: {
                com.facebook.imagepipeline.request.OooO0O0_2 module = this.component.ioModule;
                IDeviceActivatorManager2 activatorManager = RRHomeSdk.getActivatorManager();
                return activatorManager;
            }
            // Case 68 builds the same bridge class from restfulRepoProvider and
            // appSavedStateProvider, with pluginFileRepoProvider as the third source.
            case 50: {
                RestfulRepository restfulRepository = (RestfulRepository) this.component.restfulRepoProvider.get();
                RestfulRepository restfulRepository2 = (RestfulRepository) this.component.userRepositoryProvider.get();
                RestfulRepository restfulRepository3 = (RestfulRepository) this.component.appSavedStateProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                // Three RestfulRepository arguments of one type, from providers 1, 2 and 3 in that
                // order. The compiler will not catch a swap.
                // IoT calls go through repository 3 (the IoT-signed client, as in binding 68), the mall's through 2.
                return new com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge(restfulRepository, restfulRepository3, restfulRepository2, dispatcher);
            }
            // RestfulRepository over the IRestfulApi from dataStoreProvider. Cases 54, 61 and 69
            // make the same type over other API fields, so these repositories differ only in the
            // Retrofit and client stack beneath them.
            case 51: {
                com.facebook.internal.OooOO0O_2 module = this.component.contextModule;
                IRestfulApi api = (IRestfulApi) this.component.dataStoreProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new RestfulRepository(api, dispatcher);
            }
            // IRestfulApi on deviceStateProvider's Retrofit. Cases 55, 62 and 70 create the same
            // interface from other Retrofit fields.
            case 52: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.deviceStateProvider.get();
                Object service = retrofit.create(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            // No call adapter factory is added, so Retrofit's defaults handle return types.
            // Responses go through ResponseConverterFactory(1), placed after the built-in
            // converters. Case 56 repeats this on homeRepositoryProvider's client.
            case 53: {
                OkHttpClient client = (OkHttpClient) this.component.detectionProvider.get();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://appvendor.example/"));
                app.iot.log.ResponseConverterFactory converterFactory = new app.iot.log.ResponseConverterFactory(1);
                retrofitBuilder.converterFactories().add(converterFactory);
                return retrofitBuilder.build();
            }
            // Same build as case 51, over the API from deviceAppWidgetManagerProvider.
            case 54: {
                com.facebook.internal.OooOO0O_2 module = this.component.contextModule;
                IRestfulApi api = (IRestfulApi) this.component.deviceAppWidgetManagerProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new RestfulRepository(api, dispatcher);
            }
            // IRestfulApi on sceneRepositoryProvider's Retrofit.
            case 55: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.sceneRepositoryProvider.get();
                Object service = retrofit.create(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            // Identical to case 53 except the client field, homeRepositoryProvider.
            case 56: {
                OkHttpClient client = (OkHttpClient) this.component.homeRepositoryProvider.get();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://appvendor.example/"));
                app.iot.log.ResponseConverterFactory converterFactory = new app.iot.log.ResponseConverterFactory(1);
                retrofitBuilder.converterFactories().add(converterFactory);
                return retrofitBuilder.build();
            }
            // The user-agent interceptor is fetched last but added first, so it sees each request
            // before the auth, logging and request interceptors. Case 72 has the same layout with
            // a sign interceptor in the auth slot. Both read their user agent from
            // sessionCleanerProvider.
            case 57: {
                Interceptor authInterceptor = (Interceptor) this.component.deviceCacheProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.networkProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.settingsProvider.get();
                Interceptor userAgentInterceptor = (Interceptor) this.component.sessionCleanerProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.addInterceptor(userAgentInterceptor).addInterceptor(authInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor);
                OkHttpClient client = builder.build();
                Preconditions.checkNotNullFromProvides(client);
                return client;
            }
            // AuthHeaderInterceptor over UserInfoRepository with int 1. Case 84 uses 0, and case
            // 112 uses 2 with a different token source.
            case 58: {
                UserInfoRepository userInfoRepository = (UserInfoRepository) this.component.userInfoRepoProvider.get();
                return new app.net.AuthHeaderInterceptor(userInfoRepository, 1);
            }
            // UserAgentInterceptor over UserContextHolder with int 0, while case 85 uses 1.
            // networkCacheProvider supplies the holder in both.
            case 59: {
                UserContextHolder userContextHolder = (UserContextHolder) this.component.networkCacheProvider.get();
                return new UserAgentInterceptor(userContextHolder, 0);
            }
            // UserContextHolder wraps only the application context.
            case 60: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                return new UserContextHolder(context);
            }
            // Same build as case 51, over the API from appWidgetProvider.
            case 61: {
                com.facebook.internal.OooOO0O_2 module = this.component.contextModule;
                IRestfulApi api = (IRestfulApi) this.component.appWidgetProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new RestfulRepository(api, dispatcher);
            }
            // IRestfulApi on workerMapProvider's Retrofit.
            case 62: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.workerMapProvider.get();
                Object service = retrofit.create(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            // Two converter factories go in, ResponseConverterFactory(0) then
            // DefaultConverterFactory. Retrofit asks each in turn and uses the first that returns
            // a converter for the type, so the response converter wins whenever it handles a type
            // and the default one only takes what's left. Swapping the two add calls changes which
            // one wins.
            case 63: {
                OkHttpClient client = (OkHttpClient) this.component.dimensionProvider.get();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://appvendor.example"));
                app.iot.log.ResponseConverterFactory converterFactory = new app.iot.log.ResponseConverterFactory(0);
                java.util.List list = retrofitBuilder.converterFactories();
                list.add(converterFactory);
                list.add(defaultconvert.DefaultConverterFactory.create());
                return retrofitBuilder.build();
            }
            // The session interceptor from lastDeviceDetailTimesProvider sees each request first,
            // followed by the IoT sign interceptor. The error-code interceptor is added last, so
            // it is innermost and sees each response before the others do. Timeouts match case 5.
            case 64: {
                Interceptor iotSignInterceptor = (Interceptor) this.component.pluginDownloadProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.networkProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.settingsProvider.get();
                Interceptor sessionInterceptor = (Interceptor) this.component.lastDeviceDetailTimesProvider.get();
                Interceptor errorCodeInterceptor = (Interceptor) this.component.commonProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.addInterceptor(sessionInterceptor).addInterceptor(iotSignInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor).addInterceptor(errorCodeInterceptor).callTimeout(30L, timeUnit)
                        .connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).writeTimeout(10L, timeUnit);
                OkHttpClient client = builder.build();
                Preconditions.checkNotNullFromProvides(client);
                return client;
            }
            // HawkAuthInterceptor is constructed with no arguments.
            case 65: {
                this.component.userRepoProvider.get();
                return new app.iot.log.HawkAuthInterceptor();
            }
            // Session interceptor with int 1. See case 6 for the other two variants.
            case 66: {
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                return new app.net.SessionInterceptor(userRepository, 1);
            }
            // IoTErrorCodeInterceptor takes no constructor arguments.
            case 67:
                return new com.zenreno.smart.refactor.network.IoTErrorCodeInterceptor();
            // Unlike case 50, the three repositories go in exactly in fetch order, and the third
            // comes from pluginFileRepoProvider instead of userRepositoryProvider.
            case 68: {
                RestfulRepository restfulRepository = (RestfulRepository) this.component.restfulRepoProvider.get();
                RestfulRepository restfulRepository3 = (RestfulRepository) this.component.appSavedStateProvider.get();
                RestfulRepository restfulRepository4 = (RestfulRepository) this.component.pluginFileRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new HttpModuleBridge(restfulRepository, restfulRepository3, restfulRepository4, dispatcher);
            }
            // Same build as case 51, over the API from pluginFileModuleProvider.
            case 69: {
                com.facebook.internal.OooOO0O_2 module = this.component.contextModule;
                IRestfulApi api = (IRestfulApi) this.component.pluginFileModuleProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new RestfulRepository(api, dispatcher);
            }
            // IRestfulApi on orderRepoProvider's Retrofit.
            case 70: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.orderRepoProvider.get();
                Object service = retrofit.create(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            // Only DefaultConverterFactory is added after the built-ins, and no call adapter
            // factory, so this instance uses Retrofit's default call adapters.
            case 71: {
                OkHttpClient client = (OkHttpClient) this.component.useCaseProvider.get();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://productcn.appvendor.example"));
                defaultconvert.DefaultConverterFactory converterFactory = defaultconvert.DefaultConverterFactory.create();
                retrofitBuilder.converterFactories().add(converterFactory);
                return retrofitBuilder.build();
            }
            // Same interceptor layout as case 57, with the sign interceptor from
            // devicePictureProvider second in the chain.
            case 72: {
                Interceptor signInterceptor = (Interceptor) this.component.devicePictureProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.networkProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.settingsProvider.get();
                Interceptor userAgentInterceptor = (Interceptor) this.component.sessionCleanerProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.addInterceptor(userAgentInterceptor).addInterceptor(signInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor);
                OkHttpClient client = builder.build();
                Preconditions.checkNotNullFromProvides(client);
                return client;
            }
            // MallProductSignInterceptor is constructed with no arguments.
            case 73: {
                this.component.networkCacheProvider.get();
                return new com.zenreno.smart.refactor.network.MallProductSignInterceptor();
            }
            // pluginApiProvider goes in as a Provider, so the plugin API and its Retrofit stack
            // are built only when PluginResourceRepository calls get(). A new PluginVerifier is
            // made for each repository. The DataStore comes from mallTokenProvider, and the scope
            // is a fresh Default scope.
            case 74: {
                Provider pluginApiProvider = this.component.blueStatusProvider;
                CoroutinesModule module = this.component.scopeModule;
                NetworkHelper networkHelper = (NetworkHelper) this.component.networkHelperProvider.get();
                com.zenreno.smart.utils.download.DownloadCacheUtil downloadCacheUtil = (com.zenreno.smart.utils.download.DownloadCacheUtil) this.component.mallApiProvider.get();
                com.zenreno.smart.refactor.data.repo.plugins.PluginVerifier pluginVerifier = new com.zenreno.smart.refactor.data.repo.plugins.PluginVerifier();
                PluginDefaults pluginDefaults = (PluginDefaults) this.component.apiKitProvider.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                DataStore store = (DataStore) this.component.mallTokenProvider.get();
                return new com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository(pluginApiProvider, networkHelper, downloadCacheUtil, pluginVerifier, pluginDefaults,
                        context, scope, dispatcher, store);
            }
            // Plugin API proxy on pluginFileProvider's Retrofit.
            case 75: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                IPluginApi api = (IPluginApi) retrofit.create(IPluginApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // Returns the object from DownloadCacheUtil.getInstance(), so every call hands back
            // whatever that static accessor gives. The null check turns a null result into
            // NullPointerException here.
            case 76: {
                com.facebook.internal.OooOO0O_2 module = this.component.dispatcherModule;
                com.zenreno.smart.utils.download.DownloadCacheUtil downloadCacheUtil = com.zenreno.smart.utils.download.DownloadCacheUtil.getInstance();
                Preconditions.checkNotNullFromProvides(downloadCacheUtil);
                return downloadCacheUtil;
            }
            // No migrations, with the same SupervisorJob-plus-dispatcher scope as cases 42 and 43.
            // Each call creates a new DataStore through the factory.
            case 77: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create(null, kotlin.collections.CollectionsKt.emptyList(),
                        CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus( dispatcher)),
                        new com.zenreno.smart.refactor.data.di.DataStoreModulePluginPreferencesDataStore(context));
            }
            // ImageRepository gets the IImageApi from detectionApiProvider and the module
            // dispatcher.
            case 78: {
                IImageApi api = (IImageApi) this.component.detectionApiProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new com.zenreno.smart.refactor.data.repo.detection.ImageRepository(api, dispatcher);
            }
            // Image API proxy on pluginFileProvider's Retrofit.
            case 79: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.pluginFileProvider.get();
                IImageApi api = (IImageApi) retrofit.create(IImageApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // ChatRepository gets the IMallApi from homeDataProvider and the module dispatcher.
            case 80: {
                IMallApi api = (IMallApi) this.component.homeDataProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new com.zenreno.smart.refactor.data.repo.mall.ChatRepository(api, dispatcher);
            }
            // Mall API proxy on deviceRepoStateProvider's Retrofit.
            case 81: {
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.component.deviceRepoStateProvider.get();
                IMallApi api = (IMallApi) retrofit.create(IMallApi.class);
                Preconditions.checkNotNullFromProvides(api);
                return api;
            }
            // Like case 4, but ResponseCallAdapterFactory gets 2 instead of 1 and the client comes
            // from productApiProvider.
            case 82: {
                OkHttpClient client = (OkHttpClient) this.component.productApiProvider.get();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                retrofitBuilder.baseUrl(ServerUrlProvider.pointed("https://appvendor.example/"));
                app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(2);
                retrofitBuilder.callAdapterFactories().add(callAdapterFactory);
                retrofit2.Converter.Factory converterFactory = com.zenreno.internal.common.util.JsonFormat.INSTANCE.jsonRequestBody();
                retrofitBuilder.converterFactories().add(converterFactory);
                return retrofitBuilder.build();
            }
            // Same layout as case 57, with the auth interceptor from chatRepoProvider and the user
            // agent from appInfoProvider.
            case 83: {
                Interceptor authInterceptor = (Interceptor) this.component.chatRepoProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.networkProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.settingsProvider.get();
                Interceptor userAgentInterceptor = (Interceptor) this.component.appInfoProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.addInterceptor(userAgentInterceptor).addInterceptor(authInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor);
                OkHttpClient client = builder.build();
                Preconditions.checkNotNullFromProvides(client);
                return client;
            }
            // AuthHeaderInterceptor over UserInfoRepository with int 0, next to case 58's 1.
            case 84: {
                UserInfoRepository userInfoRepository = (UserInfoRepository) this.component.userInfoRepoProvider.get();
                return new app.net.AuthHeaderInterceptor(userInfoRepository, 0);
            }
            // UserAgentInterceptor with int 1, next to case 59's 0.
            case 85: {
                UserContextHolder userContextHolder = (UserContextHolder) this.component.networkCacheProvider.get();
                return new UserAgentInterceptor(userContextHolder, 1);
            }
            // The repo's userRepo field is set only after construction. Its constructor, and
            // anything that constructor starts on the scope, can't rely on userRepo already being
            // set.
            case 86: {
                ApplicationContextModule appModule = this.component.appModule;
                CoroutinesModule module = this.component.scopeModule;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                com.zenreno.smart.refactor.workers.RnCardPluginFileRepo rnCardFileRepo = new com.zenreno.smart.refactor.workers.RnCardPluginFileRepo(context,
                        dispatcher, scope);
                rnCardFileRepo.userRepo = (UserRepository) this.component.userRepoProvider.get();
                return rnCardFileRepo;
            }
            // The last two arguments are the module dispatcher and Dispatchers.Main. LogoutUseCase
            // comes from the component method getLogoutUseCase() rather than a provider field.
            // PluginCacheRepository is created inline for each call from the context and
            // dispatcher.
            case 87: {
                javax.inject.Provider userRepositoryProvider = this.component.userRepoProvider;
                CoroutinesModule module = this.component.scopeModule;
                UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
                LogoutUseCase logoutUseCase = this.component.getLogoutUseCase();
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                ProductRepository productRepository = (ProductRepository) this.component.productRepoProvider.get();
                DeviceRepository deviceRepository = (DeviceRepository) this.component.devicesRepoProvider.get();
                InnerFeedbackUseCase innerFeedbackUseCase = (InnerFeedbackUseCase) this.component.messageProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(module);
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                com.zenreno.smart.refactor.data.repo.cache.PluginCacheRepository pluginCacheRepository = new com.zenreno.smart.refactor.data.repo.cache.PluginCacheRepository(context,
                        dispatcher);
                UserInfoRepository userInfoRepository = (UserInfoRepository) this.component.userInfoRepoProvider.get();
                NetworkHelper networkHelper = (NetworkHelper) this.component.networkHelperProvider.get();
                CoroutineDispatcher moduleDispatcher = CoroutinesModule.provideDispatcher(module);
                CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
                MainCoroutineDispatcher ioDispatcher = Dispatchers.getMain();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                return new RRPluginStateSyncTurboModuleImpl(userRepository, logoutUseCase, homeRepository, productRepository, deviceRepository,
                        innerFeedbackUseCase, pluginCacheRepository, userInfoRepository, networkHelper, moduleDispatcher, ioDispatcher);
            }
            // InboxUseCase gets the dispatcher, the user repository, the inbox repository from
            // deviceModuleProvider, the context and the app repository.
            case 88: {
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                com.zenreno.smart.refactor.data.repo.inbox.InboxRepository inboxRepository = (com.zenreno.smart.refactor.data.repo.inbox.InboxRepository) this.component.deviceModuleProvider.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                AppRepository appRepository = (AppRepository) this.component.appRepoProvider.get();
                return new com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase(dispatcher, userRepository, inboxRepository, context, appRepository);
            }
            // InboxRepository takes the dispatcher first and the marketing API second.
            case 89: {
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                IMarketingApi api = (IMarketingApi) this.component.workerHelperProvider.get();
                return new com.zenreno.smart.refactor.data.repo.inbox.InboxRepository(dispatcher, api);
            }
            // DiscoverMallUseCase wraps only the discover-mall repository.
            case 90: {
                com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository discoverMallRepository = (com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository) this.component.discoverRepoProvider.get();
                return new DiscoverMallUseCase(discoverMallRepository);
            }
            // DiscoverMallRepository combines the user-preference holder, the local source, the
            // session factory and the user repository, each from its own field.
            case 91: {
                com.zenreno.smart.refactor.data.repo.discover.UserPreferenceHolder userPreferenceHolder = (com.zenreno.smart.refactor.data.repo.discover.UserPreferenceHolder) this.component.cardTypeProvider.get();
                com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource localSource = (com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource) this.component.cacheStoreProvider.get();
                com.zenreno.smart.refactor.data.repo.discover.DiscoverMallSessionFactory sessionFactory = (com.zenreno.smart.refactor.data.repo.discover.DiscoverMallSessionFactory) this.component.bluetoothDeviceProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepoProvider.get();
                return new com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository(userPreferenceHolder, localSource, sessionFactory, userRepository);
            }
            // UserPreferenceHolder wraps the IUserPreferenceApi, read from the same
            // networkRepoProvider field as case 38.
            case 92: {
                IUserPreferenceApi api = (IUserPreferenceApi) this.component.networkRepoProvider.get();
                return new com.zenreno.smart.refactor.data.repo.discover.UserPreferenceHolder(api);
            }
            // The local source is built straight from the application context.
            case 93:
                return new com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule));
            // DiscoverMallSessionFactory is constructed with no arguments.
            case 94: {
                com.facebook.imagepipeline.request.OooO0O0_2 module = this.component.coroutineModule;
                return new com.zenreno.smart.refactor.data.repo.discover.DiscoverMallSessionFactory();
            }
            // InnerFeedbackUseCase gets the home, device and product repositories and the module
            // dispatcher.
            case 95: {
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                DeviceRepository deviceRepository = (DeviceRepository) this.component.devicesRepoProvider.get();
                ProductRepository productRepository = (ProductRepository) this.component.productRepoProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                return new InnerFeedbackUseCase(homeRepository, deviceRepository, productRepository, dispatcher);
            }
            // DevicesModuleImpl gets the home repository, the devices use case, the module
            // dispatcher and the context.
            case 96: {
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepoProvider.get();
                DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.devicesUseCaseProvider.get();
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                return new com.zenreno.smart.refactor.ui.plugins.modules.DevicesModuleImpl(homeRepository, devicesUseCase, dispatcher, context);
            }
            // DarkModeModule receives Dispatchers.Main as its third argument.
            case 97: {
                com.zenreno.smart.refactor.data.repo.AppSettingsRepository appSettingsRepository = (com.zenreno.smart.refactor.data.repo.AppSettingsRepository) this.component.appSettingsRepoProvider.get();
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
                MainCoroutineDispatcher ioDispatcher = Dispatchers.getMain();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                return new DarkModeModule(appSettingsRepository, context, ioDispatcher);
            }
            // AppSettingsRepository reads the account store from settingCallbackProvider and the
            // misc store from mallChatProvider. It runs under the module's own scope, not a fresh
            // one.
            case 98: {
                DataStore accountStore = (DataStore) this.component.settingCallbackProvider.get();
                DataStore miscStore = (DataStore) this.component.mallChatProvider.get();
                CoroutineScope applicationScope = CoroutinesModule.provideScope(this.component.scopeModule);
                CoroutineDispatcher dispatcher = CoroutinesModule.provideDispatcher(this.component.scopeModule);
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                return new com.zenreno.smart.refactor.data.repo.AppSettingsRepository(accountStore, miscStore, applicationScope, dispatcher, context);
            }
            // Returns the encrypted storage opened under the same name string that case 42 uses as
            // its SharedPreferences migration source.
            case 99: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                ConcurrentHashMap instances = EncryptedMmkvStorage.Companion.getCache();
                return EncryptedMmkvStorage.getStorage(context, "IMPORTANT");
            }
            // Every id from 0 to 99 has a case, so this default fires only for ids -1 to -99,
            // which also give group 0.
            default:
                throw new AssertionError(id);
        }
    }
}
