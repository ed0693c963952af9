/*
 * Exposes singleton bindings as a Hilt entry point to code that Hilt cannot inject into. Hilt
 * implements every getter on the application's SingletonComponent, and a caller fetches the
 * interface once and then calls whichever getter it needs. The getters take no arguments and share
 * no state, so call order does not matter. Whether repeated calls return the same instance depends
 * on how each type is bound. Every return type must have a binding in the singleton graph, or
 * Dagger rejects the build.
 */
package com.zenreno.smart.refactor.data.di

import auxiliary.AuxHelper
import com.zenreno.smart.react.ReactBridge
import com.zenreno.smart.refactor.data.repo.DataRepository
import com.zenreno.smart.refactor.data.repo.ap.ApRepository
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.blue.BlueRepository
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueProxy
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.BlueProxyFragment
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.discover.DiscoverRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginRepository
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.region.RegionRepository
import com.zenreno.smart.refactor.data.repo.user.UserDataRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepository
import com.zenreno.smart.refactor.ui.plugins.modules.PluginHost
import com.zenreno.smart.refactor.ui.plugins.modules.PluginLoader
import com.zenreno.smart.refactor.ui.plugins.modules.PluginModule
import com.zenreno.smart.refactor.ui.plugins.modules.PluginModuleManager
import com.zenreno.smart.refactor.ui.plugins.modules.PluginModuleStore
import com.zenreno.smart.refactor.ui.plugins.modules.PluginScreen
import com.zenreno.smart.refactor.usecase.CommonUseCase
import com.zenreno.smart.refactor.usecase.UseCase
import com.zenreno.smart.refactor.usecase.UseCaseHandler
import com.zenreno.smart.refactor.workers.WorkerManager
import com.zenreno.smart.utils.captcha.CaptchaHelper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.oo000o_2

/**
 * Installing in SingletonComponent ties these lookups to the application-wide graph, so they can
 * be made wherever the application object is reachable, with no activity or fragment needed.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SingletonEntryPoint {
    /**
     * Each abstract getter is a plain lookup: its return type alone picks the binding, so two
     * getters with the same return type would get the same binding.
     */
    fun getDeviceRepository(): DeviceRepository
    fun getRegionRepository(): RegionRepository
    fun getApRepository(): ApRepository
    fun getHomeRepository(): HomeRepository
    fun getUserRepository(): UserRepository

    fun getDiscoverRepository(): DiscoverRepository

    fun getBlueRepository(): BlueRepository
    /**
     * BlueProxyFragment is handed out by the graph like the repositories, so the instance comes
     * from its binding rather than being created by the caller.
     */
    fun getBlueProxyFragment(): BlueProxyFragment
    fun getBlueProxy(): BlueProxy

    fun getAppRepository(): AppRepository

    fun getPluginRepository(): PluginRepository



    /**
     * This only hands back whatever is bound for oo000o_2; nothing in this interface calls it.
     */
    fun getCoroutineHelper(): oo000o_2

    /**
     * Returns the bound CoroutineScope itself, so work launched on it lives as long as that scope
     * does, not as long as the caller.
     */
    fun getCoroutineInternal(): kotlinx.coroutines.CoroutineScope
    fun getReactBridge(): ReactBridge


    fun getPluginManager(): PluginManager
    fun getPluginHost(): PluginHost
    fun getPluginScreen(): PluginScreen
    fun getPluginLoader(): PluginLoader

    fun getPluginModule(): PluginModule

    fun getAuxHelper(): AuxHelper
    fun getCaptchaHelper(): CaptchaHelper
    fun getPluginModuleManager(): PluginModuleManager
    fun getPluginModuleStore(): PluginModuleStore
    fun getWorker(): WorkerManager
    fun getRepository(): DataRepository
    fun getUserPreferenceRepository(): UserPreferenceRepository
    /**
     * UseCase, CommonUseCase and UseCaseHandler are three separate bindings, each looked up on its
     * own.
     */
    fun getUseCase(): UseCase
    fun getUseCaseC(): CommonUseCase
    fun getUseCaseHandler(): UseCaseHandler
    /**
     * UserDataRepository is a different type from the UserRepository returned by
     * getUserRepository, so the two getters reach different bindings.
     */
    fun getUserRepositoryB(): UserDataRepository
    fun getProductRepository(): ProductRepository
}
