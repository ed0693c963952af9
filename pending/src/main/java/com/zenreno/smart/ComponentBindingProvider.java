package com.zenreno.smart;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import appmodule.AppModule;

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
import com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpRequests;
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

import dispatchers.IoDispatcher;

import interceptors.UserAgentInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import jsonconvert.JsonConverterFactory;

import keyvalue.KeyValueStore;

import kotlin.Lazy;

import kotlinx.coroutines.o000000_2;
import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.o0O0O00;
import kotlinx.coroutines.oo000o_2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import provision.ProvisionChecks;

import retrofit2.o0000O00_2;

import scheduling.ApplicationScope;

import storage.EncryptedMmkvStorage;

/**
 * One provider class serves every binding of HiltSingletonComponentImpl, and bindingId picks which
 * object get() builds. The result is typed Object, so each caller casts it. Pairing a component
 * field with the wrong id fails as a ClassCastException at that cast, not here. This class keeps
 * nothing between calls beyond its two final fields, so whether a binding is shared depends on how
 * the component holds this provider.
 */
public final class ComponentBindingProvider implements Provider<Object> {
    public final HiltSingletonComponentImpl component;
    /**
     * Fixed at construction. Only 0..99 and 100..133 build anything; any other value passes the
     * constructor and throws AssertionError on the first get().
     */
    public final int bindingId;

    public ComponentBindingProvider(HiltSingletonComponentImpl component, int bindingId) {
        this.component = component;
        this.bindingId = bindingId;
    }

    @Override
    public Object get() {
        int id = this.bindingId;
        // Splits ids by hundreds. For example, 117 / 100 = 1 goes to the upper switch, 42 / 100 =
        // 0 to the lower one, and 250 / 100 = 2 fails. Java integer division truncates toward
        // zero, so -5 / 100 is also 0 and lands in the lower switch's default.
        int group = id / 100;
        // Group 0 (ids 0..99, and through truncation -99..-1) skips this block and uses the switch
        // below.
        if (group != 0) {
            // Only bindings 100..199 exist beyond the first hundred.
            if (group != 1) {
                throw new AssertionError(id);
            }
            switch (id) {
                case 100: {
                    javax.inject.Provider innerFeedbackProvider = this.component.innerFeedbackUseCaseProvider;
                    com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                    InnerFeedbackUseCase innerFeedbackUseCase = (InnerFeedbackUseCase) innerFeedbackProvider.get();
                    DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.useCaseProvider.get();
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                    return new com.zenreno.smart.statistic.StatisticsTracker(innerFeedbackUseCase, devicesUseCase, dispatcher, scope);
                }
                case 101: {
                    Context context = this.component.appModule.context;
                    ApplicationScope applicationScope = o0000oo_2.OooO00o;
                    IoDispatcher ioDispatcher = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
                    ProvisionChecks.requireProvided(ioDispatcher);
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                    return new com.zenreno.smart.refactor.usecase.AppStateUseCase(context, ioDispatcher, scope);
                }
                case 102: {
                    Context context = this.component.appModule.context;
                    UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                    DataStore store = (DataStore) this.component.accountDataStoreProvider.get();
                    Context storeContext = this.component.appModule.context;
                    com.zenreno.smart.refactor.data.repo.region.RegionRepository regionRepository = (com.zenreno.smart.refactor.data.repo.region.RegionRepository) this.component.regionRepositoryProvider.get();
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                    // EnvironmentStore is built inline rather than through a provider. Each
                    // EnvironmentRepository therefore gets its own store, and no other binding can
                    // reach it.
                    com.zenreno.smart.refactor.data.repo.EnvironmentStore environmentStore = new com.zenreno.smart.refactor.data.repo.EnvironmentStore(store,
                            storeContext, regionRepository, dispatcher, scope);
                    // Passed as a provider without calling get(), so whatever it supplies is built
                    // only when EnvironmentRepository asks for it.
                    ComponentBindingProvider dependencyProvider = this.component.environmentDependencyProvider;
                    return new com.zenreno.smart.refactor.data.repo.EnvironmentRepository(context, userRepository, environmentStore, dependencyProvider);
                }
                case 103: {
                    javax.inject.Provider localSourceProvider = this.component.regionLocalSourceProvider;
                    com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                    com.zenreno.smart.refactor.data.repo.region.RegionLocalSource localSource = (com.zenreno.smart.refactor.data.repo.region.RegionLocalSource) localSourceProvider.get();
                    com.zenreno.smart.refactor.data.repo.region.CountryRepository countryRepository = (com.zenreno.smart.refactor.data.repo.region.CountryRepository) this.component.countryRepositoryProvider.get();
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                    return new com.zenreno.smart.refactor.data.repo.region.RegionRepository(localSource, countryRepository, dispatcher, scope);
                }
                case 104: {
                    Context context = this.component.appModule.context;
                    return new com.zenreno.smart.refactor.data.repo.region.RegionLocalSource(context);
                }
                case 105: {
                    javax.inject.Provider countryApiProvider = this.component.countryApiProvider;
                    com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                    ICountryApi api = (ICountryApi) countryApiProvider.get();
                    ApplicationScope applicationScope = o0000oo_2.OooO00o;
                    ProvisionChecks.requireProvided(applicationScope);
                    // CountryDataSource is created per CountryRepository, not shared through a
                    // provider.
                    com.zenreno.smart.refactor.data.repo.region.CountryDataSource dataSource = new com.zenreno.smart.refactor.data.repo.region.CountryDataSource(applicationScope);
                    DataStore store = (DataStore) this.component.miscDataStoreProvider.get();
                    Context context = this.component.appModule.context;
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                    ProvisionChecks.requireProvided(applicationScope);
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(applicationScope);
                    return new com.zenreno.smart.refactor.data.repo.region.CountryRepository(api, dataSource, store, context,
                            dispatcher, applicationScope, scope);
                }
                case 106: {
                    retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.iotRetrofitProvider.get();
                    Object service = retrofit.OooO0O0(ICountryApi.class);
                    return (ICountryApi) service;
                }
                case 107: {
                    OkHttpClient client = (OkHttpClient) this.component.iotOkHttpProvider.get();
                    o0000O00_2 retrofitBuilder = new o0000O00_2();
                    retrofitBuilder.OooO00o = client;
                    retrofitBuilder.OooO00o("https://cn-iot.appvendor.example");
                    app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(1);
                    retrofitBuilder.OooO0Oo.add(callAdapterFactory);
                    JsonConverterFactory converterFactory = com.zenreno.internal.common.util.JsonUtils.INSTANCE.converterFactory();
                    retrofitBuilder.OooO0OO.add(converterFactory);
                    return retrofitBuilder.OooO0O0();
                }
                case 108: {
                    Interceptor userAgentInterceptor = (Interceptor) this.component.iotUserAgentInterceptorProvider.get();
                    Interceptor loggingInterceptor = (Interceptor) this.component.iotLoggingInterceptorProvider.get();
                    Interceptor requestInterceptor = (Interceptor) this.component.iotRequestInterceptorProvider.get();
                    Interceptor authInterceptor = (Interceptor) this.component.iotAuthInterceptorProvider.get();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    // authInterceptor leads here, ahead of the user-agent interceptor, whereas
                    // bindings 57 and 83 put the user-agent interceptor first. No timeouts are
                    // set, so OkHttp's defaults apply: 10 s for connect, read and write, and no
                    // overall call limit.
                    builder.addInterceptor(authInterceptor).addInterceptor(userAgentInterceptor).addInterceptor(loggingInterceptor)
                            .addInterceptor(requestInterceptor);
                    OkHttpClient client = builder.build();
                    ProvisionChecks.requireProvided(client);
                    return client;
                }
                case 109:
                    // No-argument form, unlike bindings 59 and 85, which take UserContextHolder.
                    return new UserAgentInterceptor();
                case 110: {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    // Level NONE lets requests through without logging. The interceptor stays in
                    // each chain, so raising the level here is enough to turn logging on.
                    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    return interceptor;
                }
                case 111:
                    return new requests.RequestInterceptor();
                case 112: {
                    com.zenreno.smart.refactor.network.IotTokenSource tokenSource = (com.zenreno.smart.refactor.network.IotTokenSource) this.component.iotTokenSourceProvider.get();
                    // Takes an IotTokenSource and 2, while bindings 58 and 84 take
                    // UserInfoRepository with 1 and 0.
                    return new interceptors.AuthInterceptor(tokenSource, 2);
                }
                case 113: {
                    UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                    return new com.zenreno.smart.refactor.network.IotTokenSource(userRepository);
                }
                case 114: {
                    UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                    com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl userPreferenceRepository = (com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl) this.component.userPreferenceRepositoryProvider.get();
                    HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                    // devicesUseCase and discoverMallRepository are handed over as providers, not
                    // instances. AccountUseCase builds them only when it calls get(); calling
                    // get() here would build them while this use case is being built.
                    Provider devicesUseCaseProvider = this.component.useCaseProvider;
                    Provider discoverMallRepositoryProvider = this.component.discoverMallRepositoryProvider;
                    com.zenreno.smart.statistic.StatisticsTracker statisticsTracker = (com.zenreno.smart.statistic.StatisticsTracker) this.component.statisticsTrackerProvider.get();
                    Context context = this.component.appModule.context;
                    return new com.zenreno.smart.refactor.usecase.AccountUseCase(userRepository, userPreferenceRepository, homeRepository,
                            devicesUseCaseProvider, discoverMallRepositoryProvider, statisticsTracker, context);
                }
                case 115: {
                    AppModule appModule = this.component.appModule;
                    com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                    Context context = appModule.context;
                    ApplicationScope applicationScope = o0000oo_2.OooO00o;
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(applicationScope);
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                    ProvisionChecks.requireProvided(applicationScope);
                    IoDispatcher ioDispatcher = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
                    ProvisionChecks.requireProvided(ioDispatcher);
                    com.zenreno.smart.refactor.data.di.BluetoothSupport bluetoothSupport = (com.zenreno.smart.refactor.data.di.BluetoothSupport) this.component.bluetoothSupportProvider.get();
                    com.zenreno.smart.refactor.data.repo.blue.BluetoothRepository bluetoothRepository = (com.zenreno.smart.refactor.data.repo.blue.BluetoothRepository) this.component.bluetoothRepositoryProvider.get();
                    com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.FragmentAssembler fragmentAssembler = (com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.FragmentAssembler) this.component.fragmentAssemblerProvider.get();
                    return new com.zenreno.smart.refactor.data.repo.blue.proxy.BluetoothProxy(context, scope, dispatcher,
                            applicationScope, ioDispatcher, bluetoothSupport, bluetoothRepository, fragmentAssembler);
                }
                case 116: {
                    Context context = this.component.appModule.context;
                    return new com.zenreno.smart.refactor.data.di.BluetoothSupport(context);
                }
                case 117: {
                    AppModule appModule = this.component.appModule;
                    com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                    Context context = appModule.context;
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                    return new com.zenreno.smart.refactor.data.repo.blue.BluetoothRepository(context, dispatcher, scope);
                }
                case 118:
                    return new com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.FragmentAssembler();
                case 119: {
                    javax.inject.Provider proxyProvider = this.component.bluetoothProxyProvider;
                    com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                    // The proxy is resolved eagerly, so building a FragmentTransport also builds
                    // the BluetoothProxy and everything it depends on.
                    com.zenreno.smart.refactor.data.repo.blue.proxy.BluetoothProxy bluetoothProxy = (com.zenreno.smart.refactor.data.repo.blue.proxy.BluetoothProxy) proxyProvider.get();
                    com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                    ApplicationScope applicationScope = o0000oo_2.OooO00o;
                    kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(applicationScope);
                    ProvisionChecks.requireProvided(applicationScope);
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                    return new com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.FragmentTransport(bluetoothProxy,
                            config, scope, applicationScope, dispatcher);
                }
                case 120: {
                    com.zenreno.smart.msg.PushRegisterManager pushRegisterManager = (com.zenreno.smart.msg.PushRegisterManager) this.component.pushRegisterManagerProvider.get();
                    return new com.zenreno.smart.refactor.data.di.PushInitializer(pushRegisterManager);
                }
                case 121: {
                    PushChannelRegistrar registrar = (PushChannelRegistrar) this.component.pushChannelRegistrarProvider.get();
                    PushRegisterUserProvider provider = (PushRegisterUserProvider) this.component.pushUserProvider.get();
                    PushRegisterRuntime runtime = (PushRegisterRuntime) this.component.pushRuntimeProvider.get();
                    PushRegisterStore store = (PushRegisterStore) this.component.pushStoreProvider.get();
                    PushRegisterTracker tracker = (PushRegisterTracker) this.component.pushTrackerProvider.get();
                    // All five collaborators are resolved before the manager is constructed. A
                    // failure in any of them surfaces here.
                    return new com.zenreno.smart.msg.PushRegisterManager(registrar, provider, runtime, store, tracker);
                }
                case 122:
                    // Returns a static INSTANCE field, so every call yields the same object no
                    // matter how the component holds this binding.
                    return com.zenreno.smart.msg.PushChannelRegistry.INSTANCE;
                case 123: {
                    UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                    return new com.zenreno.smart.msg.PushUserProvider(userRepository, dispatcher);
                }
                case 124:
                    return new com.zenreno.smart.msg.DefaultPushRuntime();
                case 125: {
                    Context context = this.component.appModule.context;
                    return new com.zenreno.smart.msg.PushStore(context);
                }
                case 126:
                    return new com.zenreno.smart.msg.DefaultPushTracker();
                case 127: {
                    INoAuthAgreementApi api = (INoAuthAgreementApi) this.component.noAuthAgreementApiProvider.get();
                    INoAuthAgreementApi api1 = (INoAuthAgreementApi) this.component.noAuthAgreementApi2Provider.get();
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                    // Both arguments are INoAuthAgreementApi, one from noAuthAgreementApiProvider
                    // and one from noAuthAgreementApi2Provider. A swap still compiles, so keep
                    // this order.
                    return new com.zenreno.smart.refactor.data.repo.userpreference.AgreementRepository(api, api1, dispatcher);
                }
                case 128: {
                    // Differs from binding 129 only in the Retrofit provider used.
                    retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.iotRetrofitProvider.get();
                    Object service = retrofit.OooO0O0(INoAuthAgreementApi.class);
                    return (INoAuthAgreementApi) service;
                }
                case 129: {
                    retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.iotRetrofit2Provider.get();
                    Object service = retrofit.OooO0O0(INoAuthAgreementApi.class);
                    return (INoAuthAgreementApi) service;
                }
                case 130: {
                    OkHttpClient client = (OkHttpClient) this.component.iotOkHttp2Provider.get();
                    o0000O00_2 retrofitBuilder = new o0000O00_2();
                    retrofitBuilder.OooO00o = client;
                    retrofitBuilder.OooO00o("https://cn-iot.appvendor.example");
                    app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(1);
                    retrofitBuilder.OooO0Oo.add(callAdapterFactory);
                    JsonConverterFactory converterFactory = com.zenreno.internal.common.util.JsonUtils.INSTANCE.converterFactory();
                    retrofitBuilder.OooO0OO.add(converterFactory);
                    return retrofitBuilder.OooO0O0();
                }
                case 131: {
                    Interceptor userAgentInterceptor = (Interceptor) this.component.iotUserAgentInterceptorProvider.get();
                    Interceptor loggingInterceptor = (Interceptor) this.component.iotLoggingInterceptorProvider.get();
                    Interceptor requestInterceptor = (Interceptor) this.component.iotRequestInterceptorProvider.get();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    // Same chain as binding 108 except that no auth interceptor is added.
                    builder.addInterceptor(userAgentInterceptor).addInterceptor(loggingInterceptor).addInterceptor(requestInterceptor);
                    OkHttpClient client = builder.build();
                    ProvisionChecks.requireProvided(client);
                    return client;
                }
                case 132:
                    return new DeviceSettingMenus();
                case 133: {
                    IMarketingApi api = (IMarketingApi) this.component.marketingApiProvider.get();
                    DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.useCaseProvider.get();
                    oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                    return new com.zenreno.smart.refactor.data.repo.marketing.DeviceMarketingRepository(api, devicesUseCase, dispatcher);
                }
                // Group 1 ids above 133 end here.
                default:
                    throw new AssertionError(id);
            }
        }
        TimeUnit timeUnit = TimeUnit.SECONDS;
        switch (id) {
            case 0: {
                Context context = this.component.appModule.context;
                return new NetworkHelper(context);
            }
            case 1:
                // The factory receives this provider itself. Through its public component field,
                // it can reach any binding after construction.
                return new AppWidgetWorkerFactory(this);
            case 2: {
                javax.inject.Provider homeApiProvider = this.component.homeApiProvider;
                com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                IHomeApiV2 homeApi = (IHomeApiV2) homeApiProvider.get();
                DeviceDao deviceDao = (DeviceDao) this.component.deviceDaoProvider.get();
                ProductDao productDao = (ProductDao) this.component.productDaoProvider.get();
                com.zenreno.smart.refactor.data.repo.devices.DeviceCacheFileProvider cacheFileProvider = (com.zenreno.smart.refactor.data.repo.devices.DeviceCacheFileProvider) this.component.deviceCacheFileProvider.get();
                kotlinx.coroutines.internal.OooO0o_2 scope = CoroutinesModule.provideScope(module);
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                return new DeviceRepository(homeApi, deviceDao, productDao, cacheFileProvider, scope, dispatcher,
                        homeRepository, userRepository);
            }
            case 3: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                Object service = retrofit.OooO0O0(IHomeApiV2.class);
                return (IHomeApiV2) service;
            }
            case 4: {
                OkHttpClient client = (OkHttpClient) this.component.okHttpClientProvider.get();
                o0000O00_2 retrofitBuilder = new o0000O00_2();
                retrofitBuilder.OooO00o = client;
                retrofitBuilder.OooO00o("https://appvendor.example/");
                app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(1);
                retrofitBuilder.OooO0Oo.add(callAdapterFactory);
                JsonConverterFactory converterFactory = com.zenreno.internal.common.util.JsonUtils.INSTANCE.converterFactory();
                retrofitBuilder.OooO0OO.add(converterFactory);
                return retrofitBuilder.OooO0O0();
            }
            case 5: {
                Interceptor sessionInterceptor = (Interceptor) this.component.primarySessionInterceptorProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.loggingInterceptorProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.requestInterceptorProvider.get();
                Interceptor secondarySessionInterceptor = (Interceptor) this.component.secondarySessionInterceptorProvider.get();
                Interceptor cloudUrlInterceptor = (Interceptor) this.component.cloudUrlInterceptorProvider.get();
                // A throwaway OkHttpClient is created only to take a builder from it. This client
                // therefore gets its own connection pool and dispatcher instead of sharing those
                // of the other clients built in this provider. The same holds for every client
                // binding here.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                // OkHttp runs application interceptors in the order added on the way out and in
                // reverse on the way back. So secondarySessionInterceptor sees each request first
                // and cloudUrlInterceptor sees it last, right before the network. Moving one
                // changes which headers or URL the later ones see. callTimeout caps the whole call
                // at 30 s, including redirects and retries, while connect, read and write each get
                // their own 10 s.
                builder.addInterceptor(secondarySessionInterceptor).addInterceptor(sessionInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor).addInterceptor(cloudUrlInterceptor).callTimeout(30L, timeUnit)
                        .connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).writeTimeout(10L, timeUnit);
                OkHttpClient client = builder.build();
                ProvisionChecks.requireProvided(client);
                return client;
            }
            case 6: {
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                // Second argument 0. Bindings 66 and 10 build the same class with 1 and 2.
                return new app.net.SessionInterceptor(userRepository, 0);
            }
            case 7: {
                com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                Context context = this.component.appModule.context;
                kotlinx.coroutines.internal.OooO0o_2 scope = CoroutinesModule.provideScope(module);
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                kotlinx.coroutines.internal.OooO0o_2 localScope = CoroutinesModule.provideScope(module);
                com.zenreno.smart.refactor.data.repo.user.UserLocalStore localStore = new com.zenreno.smart.refactor.data.repo.user.UserLocalStore(context,
                        dispatcher, localScope);
                oo000o_2 repositoryDispatcher = CoroutinesModule.provideDispatcher(module);
                // UserLocalStore is built inline and belongs to this UserRepository alone. The
                // store and the repository each take their own provideScope and provideDispatcher
                // results.
                return new UserRepository(scope, localStore, repositoryDispatcher, context);
            }
            case 8: {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // Same as binding 110: in the chain but logging nothing at Level NONE.
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                return interceptor;
            }
            case 9:
                return new requests.RequestInterceptor();
            case 10: {
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                // Second argument 2. Bindings 6 and 66 pass 0 and 1.
                return new app.net.SessionInterceptor(userRepository, 2);
            }
            case 11:
                return new app.net.CloudUrlInterceptor();
            case 12: {
                RRAppDatabase database = (RRAppDatabase) this.component.appDatabaseProvider.get();
                // DAOs come from the database binding, so every DAO shares whatever database
                // instance appDatabaseProvider hands out.
                DeviceDao dao = database.deviceDao();
                ProvisionChecks.requireProvided(dao);
                return dao;
            }
            case 13: {
                // This is the database file name on disk. Renaming it opens an empty database and
                // leaves the old file untouched.
                RoomDatabase.Builder builder = Room.databaseBuilder(this.component.appModule.context, RRAppDatabase.class,
                        "rr-app-database");
                // Room needs a chain of migrations from the schema version on the device to the
                // current one. No destructive fallback is set, so a missing step makes the first
                // access to the database throw. Register each new migration here when the schema
                // version rises.
                builder.addMigrations(com.zenreno.smart.refactor.data.di.Migrations.MIGRATION_1,
                        com.zenreno.smart.refactor.data.di.Migrations.MIGRATION_2,
                        com.zenreno.smart.refactor.data.di.Migrations.MIGRATION_3,
                        com.zenreno.smart.refactor.data.di.Migrations.MIGRATION_4,
                        com.zenreno.smart.refactor.data.di.Migrations.MIGRATION_5,
                        com.zenreno.smart.refactor.data.di.Migrations.MIGRATION_6,
                        com.zenreno.smart.refactor.data.di.Migrations.MIGRATION_7);
                return (RRAppDatabase) builder.build();
            }
            case 14: {
                RRAppDatabase database = (RRAppDatabase) this.component.appDatabaseProvider.get();
                ProductDao dao = database.productDao();
                ProvisionChecks.requireProvided(dao);
                return dao;
            }
            case 15: {
                Context context = this.component.appModule.context;
                return new com.zenreno.smart.refactor.data.repo.devices.DeviceCacheFileProvider(context);
            }
            case 16: {
                IHomeApiV2 homeApi = (IHomeApiV2) this.component.homeApiProvider.get();
                HomeDao dao = (HomeDao) this.component.homeDaoProvider.get();
                Context context = this.component.appModule.context;
                com.bumptech.glide.manager.OooOo00_2 requestManager = new com.bumptech.glide.manager.OooOo00_2(context);
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new HomeRepositoryV2(homeApi, dao, requestManager, userRepository, dispatcher);
            }
            case 17: {
                RRAppDatabase database = (RRAppDatabase) this.component.appDatabaseProvider.get();
                HomeDao dao = database.homeDao();
                ProvisionChecks.requireProvided(dao);
                return dao;
            }
            case 18: {
                SceneDao dao = (SceneDao) this.component.sceneDaoProvider.get();
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new com.zenreno.smart.refactor.data.repo.scene.SceneRepository(dao, homeRepository, dispatcher);
            }
            case 19: {
                RRAppDatabase database = (RRAppDatabase) this.component.appDatabaseProvider.get();
                SceneDao dao = database.sceneDao();
                ProvisionChecks.requireProvided(dao);
                return dao;
            }
            case 20: {
                Context context = this.component.appModule.context;
                kotlinx.coroutines.internal.OooO0o_2 scope = CoroutinesModule.provideScope(this.component.coroutinesModule);
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                com.zenreno.smart.appwidget.AppWidgetStore appWidgetStore = new com.zenreno.smart.appwidget.AppWidgetStore(context,
                        scope, userRepository);
                // The view-helper providers are assigned after construction and left unresolved,
                // so no helper is built while the store is.
                appWidgetStore.smallViewHelperProvider = this.component.smallViewHelperProvider;
                appWidgetStore.mediumViewHelperProvider = this.component.mediumViewHelperProvider;
                return appWidgetStore;
            }
            case 21: {
                CoroutinesModule.provideScope(this.component.coroutinesModule);
                com.zenreno.smart.appwidget.WidgetViewHelper helper = new com.zenreno.smart.appwidget.WidgetSmallViewHelper();
                // The widget store and use case are stored as providers and built later. Only
                // userRepository is resolved while the helper is created.
                helper.appWidgetStoreProvider = this.component.deviceAppWidgetManagerProvider;
                helper.useCaseProvider = this.component.useCaseProvider;
                helper.userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                helper.homeRepositoryProvider = this.component.homeRepositoryV2Provider;
                return helper;
            }
            case 22: {
                javax.inject.Provider deviceRepositoryProvider = this.component.deviceRepositoryProvider;
                com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                DeviceRepository deviceRepository = (DeviceRepository) deviceRepositoryProvider.get();
                ProductRepository productRepository = (ProductRepository) this.component.productRepositoryProvider.get();
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                com.zenreno.smart.refactor.data.repo.scene.SceneRepository sceneRepository = (com.zenreno.smart.refactor.data.repo.scene.SceneRepository) this.component.sceneRepositoryProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                kotlinx.coroutines.internal.OooO0o_2 scope = CoroutinesModule.provideScope(module);
                com.zenreno.smart.refactor.data.di.DiModuleA diModuleA = (com.zenreno.smart.refactor.data.di.DiModuleA) this.component.moduleProvider.get();
                com.zenreno.smart.refactor.data.di.DiModuleD diModuleD = (com.zenreno.smart.refactor.data.di.DiModuleD) this.component.diModuleDProvider.get();
                com.zenreno.smart.refactor.data.di.DiModuleC diModuleC = (com.zenreno.smart.refactor.data.di.DiModuleC) this.component.diModuleCProvider.get();
                com.zenreno.smart.refactor.data.di.DiModuleB diModuleB = (com.zenreno.smart.refactor.data.di.DiModuleB) this.component.diModuleBProvider.get();
                // The DiModule arguments run A, D, C, B, not alphabetically. All four are distinct
                // types, so a mismatch fails to compile rather than miswiring.
                return new DevicesUseCase(deviceRepository, productRepository, homeRepository, sceneRepository, userRepository,
                        dispatcher, scope, diModuleA, diModuleD, diModuleC, diModuleB);
            }
            case 23: {
                IProductApi api = (IProductApi) this.component.productApiProvider.get();
                ProductDao dao = (ProductDao) this.component.productDaoProvider.get();
                com.zenreno.smart.refactor.data.repo.product.ProductLocalSource localSource = (com.zenreno.smart.refactor.data.repo.product.ProductLocalSource) this.component.productLocalSourceProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new ProductRepository(api, dao, localSource, userRepository, dispatcher);
            }
            case 24: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                IProductApi api = (IProductApi) retrofit.OooO0O0(IProductApi.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 25: {
                Context context = this.component.appModule.context;
                return new com.zenreno.smart.refactor.data.repo.product.ProductLocalSource(context);
            }
            case 26:
                return new com.zenreno.smart.refactor.data.di.DiModuleA();
            case 27:
                return new com.zenreno.smart.refactor.data.di.DiModuleD();
            case 28:
                return new com.zenreno.smart.refactor.data.di.DiModuleC();
            case 29:
                return new com.zenreno.smart.refactor.data.di.DiModuleB();
            case 30: {
                CoroutinesModule.provideScope(this.component.coroutinesModule);
                // Wired the same way as binding 21, apart from the helper class. A field added to
                // one helper's wiring has to be added to the other by hand.
                com.zenreno.smart.appwidget.WidgetViewHelper helper = new com.zenreno.smart.appwidget.WidgetMediumViewHelper();
                helper.appWidgetStoreProvider = this.component.deviceAppWidgetManagerProvider;
                helper.useCaseProvider = this.component.useCaseProvider;
                helper.userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                helper.homeRepositoryProvider = this.component.homeRepositoryV2Provider;
                return helper;
            }
            case 31:
                // Same arrangement as binding 1: the factory keeps this provider and reaches
                // bindings through its component.
                return new PopupMarketingWorkerFactory(this);
            case 32: {
                com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository marketingRepository = (com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository) this.component.marketingRepositoryProvider.get();
                PluginDefaults pluginDefaults = (PluginDefaults) this.component.pluginDefaultsProvider.get();
                Context context = this.component.appModule.context;
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new MarketingUseCase(config, marketingRepository, pluginDefaults, context, dispatcher);
            }
            case 33: {
                IMarketingApi api = (IMarketingApi) this.component.marketingApiProvider.get();
                MarketingCountDao dao = (MarketingCountDao) this.component.marketingCountDaoProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                return new com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository(api, dao, userRepository, config);
            }
            case 34: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                IMarketingApi api = (IMarketingApi) retrofit.OooO0O0(IMarketingApi.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 35: {
                RRAppDatabase database = (RRAppDatabase) this.component.appDatabaseProvider.get();
                MarketingCountDao dao = database.marketingCountDao();
                ProvisionChecks.requireProvided(dao);
                return dao;
            }
            case 36:
                return new PluginDefaults();
            case 37:
                // Same arrangement as bindings 1 and 31.
                return new SplashAdWorkerFactory(this);
            case 38: {
                IUserPreferenceApi api = (IUserPreferenceApi) this.component.userPreferenceApiProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                Context context = this.component.appModule.context;
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                MarketingUseCase marketingUseCase = (MarketingUseCase) this.component.marketingUseCaseProvider.get();
                return new com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl(api, dispatcher, context,
                        userRepository, marketingUseCase);
            }
            case 39: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                IUserPreferenceApi api = (IUserPreferenceApi) retrofit.OooO0O0(IUserPreferenceApi.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 40: {
                javax.inject.Provider userRepositoryProvider = this.component.userRepositoryProvider;
                com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
                IRockUserApi api = (IRockUserApi) this.component.rockUserApiProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                Context context = this.component.appModule.context;
                DataStore accountStore = (DataStore) this.component.accountDataStoreProvider.get();
                DataStore miscStore = (DataStore) this.component.miscDataStoreProvider.get();
                com.facebook.imagepipeline.request.OooO0O0_2 config = new com.facebook.imagepipeline.request.OooO0O0_2(20);
                com.zenreno.smart.refactor.data.repo.ApiSecretRepo apiSecretRepo = new com.zenreno.smart.refactor.data.repo.ApiSecretRepo();
                apiSecretRepo.secret = "";
                new HashMap<>();
                // accountStore and miscStore share a type, so only this argument order keeps them
                // apart.
                return new UserInfoRepository(userRepository, api, dispatcher, scope, context,
                        accountStore, miscStore, config, apiSecretRepo);
            }
            case 41: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                IRockUserApi api = (IRockUserApi) retrofit.OooO0O0(IRockUserApi.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 42: {
                Context context = this.component.appModule.context;
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(kotlin.coroutines.OooOO0O_2.OooO0Oo(o000000_2.OooO0OO(),
                        dispatcher));
                // Each preferences store passes its own selector to PreferencesFileProducer: 0
                // here, 1 in binding 43, 2 in binding 77. DataStore allows only one active
                // instance per backing file in a process, and two live stores on one file fail on
                // access.
                return androidx.datastore.preferences.core.OooO0OO_2.OooO0O0(com.badlogic.gdx.utils.OooOOOO_2.OooOOOo(androidx.datastore.preferences.OooOo00_2.OooO00o(context,
                        "IMPORTANT",
                        kotlin.collections.o000oOoO_2.oo000o(new String[]{"account", "key-card-type-2"}))), scope,
                        new com.zenreno.smart.refactor.data.di.PreferencesFileProducer(context, 0), 1);
            }
            case 43: {
                Context context = this.component.appModule.context;
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(kotlin.coroutines.OooOO0O_2.OooO0Oo(o000000_2.OooO0OO(),
                        dispatcher));
                return androidx.datastore.preferences.core.OooO0OO_2.OooO0O0(com.badlogic.gdx.utils.OooOOOO_2.OooOOOo(androidx.datastore.preferences.OooOo00_2.OooO00o(context,
                        "MISC", com.facebook.appevents.internal.OooO_2.Oooo0o0("app_launch"))), scope,
                        new com.zenreno.smart.refactor.data.di.PreferencesFileProducer(context, 1), 1);
            }
            case 44: {
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                return new com.zenreno.smart.refactor.data.repo.home.ShareRepository(userRepository, dispatcher);
            }
            case 45: {
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.useCaseProvider.get();
                AppRepository appRepository = (AppRepository) this.component.appRepositoryProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule(homeRepository, devicesUseCase, appRepository, dispatcher);
            }
            case 46: {
                IRockMiscV2 api = (IRockMiscV2) this.component.rockMiscApiProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new AppRepository(api, dispatcher);
            }
            case 47: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                IRockMiscV2 api = (IRockMiscV2) retrofit.OooO0O0(IRockMiscV2.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 48: {
                NetworkHelper networkHelper = (NetworkHelper) this.component.networkHelperProvider.get();
                return new com.zenreno.smart.refactor.data.di.UseCaseHolder(networkHelper);
            }
            case 49: {
                com.facebook.imagepipeline.request.OooO0O0_2 module = this.component.activatorModule;
                // The activator manager comes from RRHomeSdk, not from this component, so its
                // lifetime is whatever the SDK gives it.
                IDeviceActivatorManager2 activatorManager = RRHomeSdk.getActivatorManager();
                return activatorManager;
            }
            case 50: {
                RestfulRepository restfulRepository = (RestfulRepository) this.component.restfulRepositoryProvider.get();
                RestfulRepository restfulRepository2 = (RestfulRepository) this.component.restfulRepository2Provider.get();
                RestfulRepository restfulRepository3 = (RestfulRepository) this.component.restfulRepository3Provider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                // Three RestfulRepository arguments of one type, from providers 1, 2 and 3 in that
                // order. The compiler will not catch a swap.
                return new com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge(restfulRepository, restfulRepository2, restfulRepository3, dispatcher);
            }
            case 51: {
                com.facebook.internal.OooOO0O_2 module = this.component.restfulModule;
                IRestfulApi api = (IRestfulApi) this.component.restfulApiProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new RestfulRepository(api, dispatcher);
            }
            case 52: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.restfulRetrofitProvider.get();
                Object service = retrofit.OooO0O0(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            case 53: {
                OkHttpClient client = (OkHttpClient) this.component.okHttpClientProvider.get();
                o0000O00_2 retrofitBuilder = new o0000O00_2();
                retrofitBuilder.OooO00o = client;
                retrofitBuilder.OooO00o("https://appvendor.example/");
                // Unlike binding 4, no call adapter factory is added, and the converter is
                // ResponseConverterFactory(1) rather than the JSON one, though the client comes
                // from the same okHttpClientProvider.
                app.iot.log.ResponseConverterFactory converterFactory = new app.iot.log.ResponseConverterFactory(1);
                retrofitBuilder.OooO0OO.add(converterFactory);
                return retrofitBuilder.OooO0O0();
            }
            case 54: {
                com.facebook.internal.OooOO0O_2 module = this.component.restfulModule;
                IRestfulApi api = (IRestfulApi) this.component.restfulApi2Provider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new RestfulRepository(api, dispatcher);
            }
            case 55: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.restfulRetrofit2Provider.get();
                Object service = retrofit.OooO0O0(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            case 56: {
                OkHttpClient client = (OkHttpClient) this.component.restfulOkHttp2Provider.get();
                o0000O00_2 retrofitBuilder = new o0000O00_2();
                retrofitBuilder.OooO00o = client;
                retrofitBuilder.OooO00o("https://appvendor.example/");
                // Same setup as binding 53, with restfulOkHttp2Provider's client.
                app.iot.log.ResponseConverterFactory converterFactory = new app.iot.log.ResponseConverterFactory(1);
                retrofitBuilder.OooO0OO.add(converterFactory);
                return retrofitBuilder.OooO0O0();
            }
            case 57: {
                Interceptor authInterceptor = (Interceptor) this.component.authInterceptorProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.loggingInterceptorProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.requestInterceptorProvider.get();
                Interceptor userAgentInterceptor = (Interceptor) this.component.userAgentInterceptorProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                // The user-agent interceptor precedes auth here, the reverse of binding 108.
                builder.addInterceptor(userAgentInterceptor).addInterceptor(authInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor);
                OkHttpClient client = builder.build();
                ProvisionChecks.requireProvided(client);
                return client;
            }
            case 58: {
                UserInfoRepository userInfoRepository = (UserInfoRepository) this.component.userInfoRepositoryProvider.get();
                // Second argument 1. Binding 84 passes 0 and binding 112 passes 2.
                return new interceptors.AuthInterceptor(userInfoRepository, 1);
            }
            case 59: {
                UserContextHolder userContextHolder = (UserContextHolder) this.component.userContextHolder.get();
                // Second argument 0. Binding 85 passes 1, and binding 109 uses the no-argument
                // constructor.
                return new UserAgentInterceptor(userContextHolder, 0);
            }
            case 60: {
                Context context = this.component.appModule.context;
                return new UserContextHolder(context);
            }
            case 61: {
                com.facebook.internal.OooOO0O_2 module = this.component.restfulModule;
                IRestfulApi api = (IRestfulApi) this.component.restfulApi3Provider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new RestfulRepository(api, dispatcher);
            }
            case 62: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.restfulRetrofit3Provider.get();
                Object service = retrofit.OooO0O0(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            case 63: {
                OkHttpClient client = (OkHttpClient) this.component.restfulOkHttp3Provider.get();
                o0000O00_2 retrofitBuilder = new o0000O00_2();
                retrofitBuilder.OooO00o = client;
                retrofitBuilder.OooO00o("https://appvendor.example");
                // ResponseConverterFactory(0) is added before DefaultConverterFactory. Retrofit
                // asks converter factories in insertion order and uses the first that accepts a
                // type, so DefaultConverterFactory handles only what the first one declines.
                // Bindings 53 and 56 pass 1 instead of 0.
                app.iot.log.ResponseConverterFactory converterFactory = new app.iot.log.ResponseConverterFactory(0);
                ArrayList list = retrofitBuilder.OooO0OO;
                list.add(converterFactory);
                list.add(defaultconvert.DefaultConverterFactory.create());
                return retrofitBuilder.OooO0O0();
            }
            case 64: {
                Interceptor iotSignInterceptor = (Interceptor) this.component.iotSignInterceptorProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.loggingInterceptorProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.requestInterceptorProvider.get();
                Interceptor sessionInterceptor = (Interceptor) this.component.mallSessionInterceptorProvider.get();
                Interceptor errorCodeInterceptor = (Interceptor) this.component.ioTErrorCodeInterceptorProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                // Same timeouts as binding 5. The session interceptor leads, and
                // errorCodeInterceptor is added last, so it is the first to see each response
                // coming back.
                builder.addInterceptor(sessionInterceptor).addInterceptor(iotSignInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor).addInterceptor(errorCodeInterceptor).callTimeout(30L, timeUnit)
                        .connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).writeTimeout(10L, timeUnit);
                OkHttpClient client = builder.build();
                ProvisionChecks.requireProvided(client);
                return client;
            }
            case 65: {
                this.component.userRepositoryProvider.get();
                return new com.zenreno.smart.refactor.network.IotSignInterceptor();
            }
            case 66: {
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                // Second argument 1, between binding 6's 0 and binding 10's 2.
                return new app.net.SessionInterceptor(userRepository, 1);
            }
            case 67:
                return new com.zenreno.smart.refactor.network.IoTErrorCodeInterceptor();
            case 68: {
                RestfulRepository restfulRepository = (RestfulRepository) this.component.restfulRepositoryProvider.get();
                RestfulRepository restfulRepository3 = (RestfulRepository) this.component.restfulRepository3Provider.get();
                RestfulRepository restfulRepository4 = (RestfulRepository) this.component.restfulRepository4Provider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                // Takes repositories 1, 3 and 4, where binding 50 takes 1, 2 and 3. These are
                // same-type arguments, so their order is unchecked.
                return new RRPluginHttpRequests(restfulRepository, restfulRepository3, restfulRepository4, dispatcher);
            }
            case 69: {
                com.facebook.internal.OooOO0O_2 module = this.component.restfulModule;
                IRestfulApi api = (IRestfulApi) this.component.restfulApi4Provider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new RestfulRepository(api, dispatcher);
            }
            case 70: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.restfulRetrofit4Provider.get();
                Object service = retrofit.OooO0O0(IRestfulApi.class);
                return (IRestfulApi) service;
            }
            case 71: {
                OkHttpClient client = (OkHttpClient) this.component.restfulOkHttp4Provider.get();
                o0000O00_2 retrofitBuilder = new o0000O00_2();
                retrofitBuilder.OooO00o = client;
                retrofitBuilder.OooO00o("https://productcn.appvendor.example");
                // Only DefaultConverterFactory is added here, with no call adapter factory.
                defaultconvert.DefaultConverterFactory converterFactory = defaultconvert.DefaultConverterFactory.create();
                retrofitBuilder.OooO0OO.add(converterFactory);
                return retrofitBuilder.OooO0O0();
            }
            case 72: {
                Interceptor signInterceptor = (Interceptor) this.component.mallProductSignInterceptorProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.loggingInterceptorProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.requestInterceptorProvider.get();
                Interceptor userAgentInterceptor = (Interceptor) this.component.userAgentInterceptorProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                // signInterceptor takes the place the auth interceptor holds in binding 57, and
                // the order is otherwise the same.
                builder.addInterceptor(userAgentInterceptor).addInterceptor(signInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor);
                OkHttpClient client = builder.build();
                ProvisionChecks.requireProvided(client);
                return client;
            }
            case 73: {
                this.component.userContextHolder.get();
                return new com.zenreno.smart.refactor.network.MallProductSignInterceptor();
            }
            case 74: {
                // pluginApiProvider is passed unresolved, so no IPluginApi is created until
                // PluginRepository calls get().
                Provider pluginApiProvider = this.component.pluginApiProvider;
                com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                NetworkHelper networkHelper = (NetworkHelper) this.component.networkHelperProvider.get();
                com.zenreno.smart.utils.download.DownloadCacheUtil downloadCacheUtil = (com.zenreno.smart.utils.download.DownloadCacheUtil) this.component.downloadCacheUtilProvider.get();
                // PluginVerifier is created per PluginRepository, not shared through a provider.
                com.zenreno.smart.refactor.data.repo.plugins.PluginVerifier pluginVerifier = new com.zenreno.smart.refactor.data.repo.plugins.PluginVerifier();
                PluginDefaults pluginDefaults = (PluginDefaults) this.component.pluginDefaultsProvider.get();
                Context context = this.component.appModule.context;
                kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                DataStore store = (DataStore) this.component.pluginDataStoreProvider.get();
                return new com.zenreno.smart.refactor.data.repo.plugins.PluginRepository(pluginApiProvider, networkHelper, downloadCacheUtil, pluginVerifier, pluginDefaults,
                        context, scope, dispatcher, store);
            }
            case 75: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                IPluginApi api = (IPluginApi) retrofit.OooO0O0(IPluginApi.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 76: {
                com.facebook.internal.OooOO0O_2 module = this.component.downloadModule;
                Lazy lazy = com.zenreno.smart.utils.download.DownloadCacheUtil.INSTANCE_LAZY;
                com.zenreno.smart.utils.download.DownloadCacheUtil downloadCacheUtil = com.zenreno.smart.utils.download.DownloadCaches.getInstance();
                ProvisionChecks.requireProvided(downloadCacheUtil);
                return downloadCacheUtil;
            }
            case 77: {
                Context context = this.component.appModule.context;
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return androidx.datastore.preferences.core.OooO0OO_2.OooO0O0(null,
                        o0O0O00.OooO00o(kotlin.coroutines.OooOO0O_2.OooO0Oo(o000000_2.OooO0OO(), dispatcher)),
                        new com.zenreno.smart.refactor.data.di.PreferencesFileProducer(context, 2), 3);
            }
            case 78: {
                IImageApi api = (IImageApi) this.component.imageApiProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new com.zenreno.smart.refactor.data.repo.detection.ImageRepository(api, dispatcher);
            }
            case 79: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.retrofitProvider.get();
                IImageApi api = (IImageApi) retrofit.OooO0O0(IImageApi.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 80: {
                IMallApi api = (IMallApi) this.component.mallApiProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new com.zenreno.smart.refactor.data.repo.mall.MallRepository(api, dispatcher);
            }
            case 81: {
                retrofit2.o0000oo_2 retrofit = (retrofit2.o0000oo_2) this.component.mallRetrofitProvider.get();
                IMallApi api = (IMallApi) retrofit.OooO0O0(IMallApi.class);
                ProvisionChecks.requireProvided(api);
                return api;
            }
            case 82: {
                OkHttpClient client = (OkHttpClient) this.component.mallOkHttpProvider.get();
                o0000O00_2 retrofitBuilder = new o0000O00_2();
                retrofitBuilder.OooO00o = client;
                retrofitBuilder.OooO00o("https://appvendor.example/");
                // Passes 2 where the other JSON Retrofit bindings (4, 107, 130) pass 1.
                app.iot.retrofit.ResponseCallAdapterFactory callAdapterFactory = new app.iot.retrofit.ResponseCallAdapterFactory(2);
                retrofitBuilder.OooO0Oo.add(callAdapterFactory);
                JsonConverterFactory converterFactory = com.zenreno.internal.common.util.JsonUtils.INSTANCE.converterFactory();
                retrofitBuilder.OooO0OO.add(converterFactory);
                return retrofitBuilder.OooO0O0();
            }
            case 83: {
                Interceptor authInterceptor = (Interceptor) this.component.mallAuthInterceptorProvider.get();
                Interceptor loggingInterceptor = (Interceptor) this.component.loggingInterceptorProvider.get();
                Interceptor requestInterceptor = (Interceptor) this.component.requestInterceptorProvider.get();
                Interceptor userAgentInterceptor = (Interceptor) this.component.mallUserAgentInterceptorProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                // Same order as binding 57: user agent, auth, logging, request.
                builder.addInterceptor(userAgentInterceptor).addInterceptor(authInterceptor).addInterceptor(loggingInterceptor)
                        .addInterceptor(requestInterceptor);
                OkHttpClient client = builder.build();
                ProvisionChecks.requireProvided(client);
                return client;
            }
            case 84: {
                UserInfoRepository userInfoRepository = (UserInfoRepository) this.component.userInfoRepositoryProvider.get();
                return new interceptors.AuthInterceptor(userInfoRepository, 0);
            }
            case 85: {
                UserContextHolder userContextHolder = (UserContextHolder) this.component.userContextHolder.get();
                return new UserAgentInterceptor(userContextHolder, 1);
            }
            case 86: {
                AppModule appModule = this.component.appModule;
                com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                Context context = appModule.context;
                kotlinx.coroutines.internal.OooO0o_2 scope = o0O0O00.OooO00o(o0000oo_2.OooO00o);
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                com.zenreno.smart.refactor.workers.RnCardFileRepo rnCardFileRepo = new com.zenreno.smart.refactor.workers.RnCardFileRepo(context,
                        dispatcher, scope);
                rnCardFileRepo.userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                return rnCardFileRepo;
            }
            case 87: {
                javax.inject.Provider userRepositoryProvider = this.component.userRepositoryProvider;
                com.facebook.internal.OooOO0O_2 module = this.component.coroutinesModule;
                UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
                LogoutUseCase logoutUseCase = this.component.logoutUseCase();
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                ProductRepository productRepository = (ProductRepository) this.component.productRepositoryProvider.get();
                DeviceRepository deviceRepository = (DeviceRepository) this.component.deviceRepositoryProvider.get();
                InnerFeedbackUseCase innerFeedbackUseCase = (InnerFeedbackUseCase) this.component.innerFeedbackUseCaseProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(module);
                Context context = this.component.appModule.context;
                // PluginCacheRepository is built inline, so each module instance has its own.
                // logoutUseCase() is called on the component directly, not through a provider.
                com.zenreno.smart.refactor.data.repo.cache.PluginCacheRepository pluginCacheRepository = new com.zenreno.smart.refactor.data.repo.cache.PluginCacheRepository(context,
                        dispatcher);
                UserInfoRepository userInfoRepository = (UserInfoRepository) this.component.userInfoRepositoryProvider.get();
                NetworkHelper networkHelper = (NetworkHelper) this.component.networkHelperProvider.get();
                oo000o_2 moduleDispatcher = CoroutinesModule.provideDispatcher(module);
                ApplicationScope applicationScope = o0000oo_2.OooO00o;
                IoDispatcher ioDispatcher = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
                ProvisionChecks.requireProvided(ioDispatcher);
                return new RRPluginStateSyncTurboModuleImpl(userRepository, logoutUseCase, homeRepository, productRepository, deviceRepository,
                        innerFeedbackUseCase, pluginCacheRepository, userInfoRepository, networkHelper, moduleDispatcher, ioDispatcher);
            }
            case 88: {
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                com.zenreno.smart.refactor.data.repo.inbox.InboxRepository inboxRepository = (com.zenreno.smart.refactor.data.repo.inbox.InboxRepository) this.component.inboxRepositoryProvider.get();
                Context context = this.component.appModule.context;
                AppRepository appRepository = (AppRepository) this.component.appRepositoryProvider.get();
                return new com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase(dispatcher, userRepository, inboxRepository, context, appRepository);
            }
            case 89: {
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                IMarketingApi api = (IMarketingApi) this.component.marketingApiProvider.get();
                return new com.zenreno.smart.refactor.data.repo.inbox.InboxRepository(dispatcher, api);
            }
            case 90: {
                com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository discoverMallRepository = (com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository) this.component.discoverMallRepositoryProvider.get();
                return new DiscoverMallUseCase(discoverMallRepository);
            }
            case 91: {
                com.zenreno.smart.refactor.data.repo.discover.UserPreferenceHolder userPreferenceHolder = (com.zenreno.smart.refactor.data.repo.discover.UserPreferenceHolder) this.component.userPreferenceHolderProvider.get();
                com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource localSource = (com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource) this.component.discoverMallLocalSourceProvider.get();
                com.zenreno.smart.refactor.data.repo.discover.DiscoverMallSessionFactory sessionFactory = (com.zenreno.smart.refactor.data.repo.discover.DiscoverMallSessionFactory) this.component.discoverMallSessionFactoryProvider.get();
                UserRepository userRepository = (UserRepository) this.component.userRepositoryProvider.get();
                return new com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository(userPreferenceHolder, localSource, sessionFactory, userRepository);
            }
            case 92: {
                IUserPreferenceApi api = (IUserPreferenceApi) this.component.userPreferenceApiProvider.get();
                return new com.zenreno.smart.refactor.data.repo.discover.UserPreferenceHolder(api);
            }
            case 93:
                return new com.zenreno.smart.refactor.data.repo.discover.DiscoverMallLocalSource(this.component.appModule.context);
            case 94: {
                com.facebook.imagepipeline.request.OooO0O0_2 module = this.component.discoverModule;
                return new com.zenreno.smart.refactor.data.repo.discover.DiscoverMallSessionFactory();
            }
            case 95: {
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                DeviceRepository deviceRepository = (DeviceRepository) this.component.deviceRepositoryProvider.get();
                ProductRepository productRepository = (ProductRepository) this.component.productRepositoryProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                return new InnerFeedbackUseCase(homeRepository, deviceRepository, productRepository, dispatcher);
            }
            case 96: {
                HomeRepositoryV2 homeRepository = (HomeRepositoryV2) this.component.homeRepositoryV2Provider.get();
                DevicesUseCase devicesUseCase = (DevicesUseCase) this.component.useCaseProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                Context context = this.component.appModule.context;
                return new com.zenreno.smart.refactor.ui.plugins.modules.DevicesModuleImpl(homeRepository, devicesUseCase, dispatcher, context);
            }
            case 97: {
                com.zenreno.smart.refactor.data.repo.AppSettingsRepository appSettingsRepository = (com.zenreno.smart.refactor.data.repo.AppSettingsRepository) this.component.appSettingsRepositoryProvider.get();
                Context context = this.component.appModule.context;
                ApplicationScope applicationScope = o0000oo_2.OooO00o;
                IoDispatcher ioDispatcher = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
                ProvisionChecks.requireProvided(ioDispatcher);
                return new DarkModeModule(appSettingsRepository, context, ioDispatcher);
            }
            case 98: {
                DataStore accountStore = (DataStore) this.component.accountDataStoreProvider.get();
                DataStore miscStore = (DataStore) this.component.miscDataStoreProvider.get();
                KeyValueStore keyValueStore = (KeyValueStore) this.component.keyValueStoreProvider.get();
                oo000o_2 dispatcher = CoroutinesModule.provideDispatcher(this.component.coroutinesModule);
                Context context = this.component.appModule.context;
                // accountStore and miscStore are both DataStore. Swapping them compiles and
                // silently crosses the two stores.
                return new com.zenreno.smart.refactor.data.repo.AppSettingsRepository(accountStore, miscStore, keyValueStore, dispatcher, context);
            }
            case 99: {
                Context context = this.component.appModule.context;
                ConcurrentHashMap instances = KeyValueStore.INSTANCES;
                // Binding 42 passes the same name string to its preferences store.
                return EncryptedMmkvStorage.getStorage(context, "IMPORTANT");
            }
            // Ids 100 and above never reach this switch, so this catches -99..-1 and any gap below
            // 100.
            default:
                throw new AssertionError(id);
        }
    }
}
