/*
 * Exposes the app's singleton repositories, use cases, coroutine dispatcher and scope, and the
 * plugin bridge modules to code outside Hilt injection. Most types come in under import aliases,
 * so ApRepository here means AddDeviceBindRepository, BlueRepository means BluetoothStatusMonitor
 * and HomeRepository means HomeRepositoryV2; changing an import changes what a member returns.
 * Abstract members are the bindings Hilt implements. Members with a body add no binding: they
 * forward to one of those bindings under another name. Only getRepository builds a new object, and
 * it does so on every call.
 */
package com.zenreno.smart.refactor.data.di

import com.zenreno.smart.refactor.data.repo.ap.AddDeviceBindRepository as ApRepository
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.blue.BluetoothStatusMonitor as BlueRepository
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository as BlueProxy
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver as BlueProxyFragment
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.RNAccountRepository
import com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository as DiscoverRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2 as HomeRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository as PluginRepository
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.region.RegionRepository
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository as UserDataRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl as UserPreferenceRepository
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModuleImpl
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModuleImpl
import app.plugin.files.PluginFileResolver
import com.zenreno.smart.utils.captcha.RecaptchaHelperV3 as CaptchaHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Callers get an instance through Hilt's entry point accessors for the application, then read any
 * member in any order.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SingletonEntryPoint {
    /**
     * Each abstract val compiles to a getter, for example getDevicesRepository(), which Hilt
     * implements from the singleton graph; if the type has no binding there, the build fails.
     */
    val devicesRepository: DeviceRepository
    /**
     * Has a getter body, so it returns exactly what devicesRepository returns and needs no binding
     * of its own.
     */
    val deviceRepository: DeviceRepository get() = devicesRepository
    val regionRepository: RegionRepository
    val apRepository: ApRepository
    val homeRepository: HomeRepository
    val userRepository: UserRepository

    val discoverRepository: DiscoverRepository

    val blueRepository: BlueRepository
    val blueFragment: BlueProxyFragment
    val blueProxy: BlueProxy

    val appRepository: AppRepository

    val pluginsRepository: PluginRepository
    /**
     * dataHelper and pluginsRepository yield the same PluginResourceRepository binding.
     */
    val dataHelper: PluginRepository get() = pluginsRepository



    val captchaHelper: CaptchaHelper
    val userPreference: UserPreferenceRepository
    val userPreferenceRepository: UserPreferenceRepository get() = userPreference
    val devicesUseCase: DevicesUseCase
    val discoverMallUseCase: DiscoverMallUseCase
    /**
     * A function may share the property's name because the property's getter is
     * getDiscoverMallUseCase() on the JVM, so the two signatures do not clash; deviceUseCase,
     * blueStatusCheck, ioDispatcher and globalScope use the same pairing.
     */
    fun discoverMallUseCase(): DiscoverMallUseCase = discoverMallUseCase
    val rnCardPluginFileRepo: RnCardPluginFileRepo
    val userRepo: UserDataRepository
    val userRepositoryB: UserDataRepository get() = userRepo
    val productRepository: ProductRepository
    val sceneRepository: SceneRepository
    /** The inbox messages the app keeps (the older message lists). */
    val inboxMessageDao: com.zenreno.smart.refactor.data.repo.inbox.InboxMessageDao

    /**
     * Despite its name this is typed as a CoroutineDispatcher; both ioDispatcher forms return this
     * same value.
     */
    val applicationScope: CoroutineDispatcher
    /**
     * globalScope, globalScope() and coroutineInternal all return this binding.
     */
    val coroutineScope: CoroutineScope

    // The names other callers read the same bindings by.
    val deviceUseCase: DevicesUseCase get() = devicesUseCase
    fun deviceUseCase(): DevicesUseCase = devicesUseCase
    /**
     * useCaseHandler returns the DevicesUseCase binding, not a separate handler type.
     */
    val useCaseHandler: DevicesUseCase get() = devicesUseCase
    val blueRemoterRepository: BlueProxy get() = blueProxy
    val gattReceiver: BlueProxyFragment get() = blueFragment
    val blueStatusCheck: BlueRepository get() = blueRepository
    fun blueStatusCheck(): BlueRepository = blueRepository
    val ioDispatcher: CoroutineDispatcher get() = applicationScope
    fun ioDispatcher(): CoroutineDispatcher = applicationScope
    val globalScope: CoroutineScope get() = coroutineScope
    fun globalScope(): CoroutineScope = coroutineScope

    // Plugin bridge bindings (the component's getIntelligentModule/getAppSysModule/getPluginFileResolver).
    val intelligentModule: IntelligentModuleImpl
    /**
     * pluginModuleManager is typed IntelligentModuleImpl and returns intelligentModule.
     */
    val pluginModuleManager: IntelligentModuleImpl get() = intelligentModule
    val coroutineInternal: CoroutineScope get() = coroutineScope
    val appSysModule: RRAppSysModuleImpl
    /**
     * getUseCase returns the RRAppSysModuleImpl binding, so a caller expecting a use case gets
     * appSysModule.
     */
    fun getUseCase(): RRAppSysModuleImpl = appSysModule
    val pluginFileResolver: PluginFileResolver
    // Bridges of the RN device and plugin-state modules (RRDevicesModule, RRPluginStateSyncTurboModule).
    val pluginLoader: com.zenreno.smart.refactor.ui.plugins.modules.DevicesModuleImpl
    val pluginStateSyncModule: com.zenreno.smart.refactor.ui.plugins.modules.RRPluginStateSyncTurboModuleImpl
    /**
     * Forwards to pluginStateSyncModule; it adds no binding.
     */
    fun pluginStateSyncImpl(): com.zenreno.smart.refactor.ui.plugins.modules.RRPluginStateSyncTurboModuleImpl = pluginStateSyncModule
    /** The REST bridge behind HttpModule (the component's getPluginHelper). */
    fun getPluginManager(): com.zenreno.smart.refactor.ui.plugins.modules.HttpModuleBridge
    /** The REST calls behind RRPluginHttpTurboModule. */
    fun getPluginHost(): com.zenreno.smart.refactor.ui.plugins.modules.RRPluginHttpRequests
    /**
     * auxiliaryRepository is another name for pluginFileResolver and returns the same
     * PluginFileResolver.
     */
    val auxiliaryRepository: PluginFileResolver get() = pluginFileResolver

    /**
     * getRepository combines this with userRepository and afterLoginUseCaseProvider. Because the
     * provider is passed along unresolved, AfterLoginUseCase is not created when that repository
     * is built.
     */
    val accountRepository: AccountRepository
    /** Provider of AfterLoginUseCase (built only when get() is called). */
    val afterLoginUseCaseProvider: javax.inject.Provider<*>
    /** The account repository of the RN login pages. */
    fun getRepository(): RNAccountRepository =
        RNAccountRepository(accountRepository, userRepository, afterLoginUseCaseProvider)
}
