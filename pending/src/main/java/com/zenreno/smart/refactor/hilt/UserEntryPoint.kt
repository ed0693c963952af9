/*
 * Gives code that is not injected access to the user-scoped repositories, helpers, use cases and
 * plugin modules bound in UserComponent. The provide functions in this package obtain it for a
 * UserComponentManager. They then choose between the real and fake home and preference
 * repositories depending on whether the user is real.
 */
package com.zenreno.smart.refactor.hilt

import com.zenreno.smart.refactor.data.repo.ap.ApRepository
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.devices.DevicesRepository
import com.zenreno.smart.refactor.data.repo.home.FakeHomeRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepository
import com.zenreno.smart.refactor.data.repo.home.RealHomeRepository
import com.zenreno.smart.refactor.data.repo.inbox.InboxMessageRepository
import com.zenreno.smart.refactor.data.repo.inbox.InboxRepository
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginsRepository
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.scene.SceneRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserPreferenceHelper
import com.zenreno.smart.refactor.data.repo.userpreference.FakeUserPreferenceRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepository
import com.zenreno.smart.refactor.ui.plugins.modules.PluginModule
import com.zenreno.smart.refactor.ui.plugins.modules.PluginUiModule
import com.zenreno.smart.refactor.ui.plugins.modules.UiPluginModule
import com.zenreno.smart.refactor.usecase.UseCase
import com.zenreno.smart.refactor.usecase.UseCaseHelper

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

/**
 * Because it is installed in UserComponent, its getters resolve only against a user component
 * instance and not the application-level one.
 */
@EntryPoint
@InstallIn(UserComponent::class)
interface UserEntryPoint {
    fun getDevicesRepository(): DevicesRepository
    /**
     * HomeRepository, RealHomeRepository and FakeHomeRepository are separate bindings, and
     * provideHomeRepository reads this one for real users.
     */
    fun getHomeRepository(): HomeRepository
    fun getRealHomeRepository(): RealHomeRepository
    /**
     * Returned by provideHomeRepository when the user is not real.
     */
    fun getFakeHomeRepository(): FakeHomeRepository
    fun getMarketingRepository(): MarketingRepository
    fun getStandardUserInfoRepository(): UserInfoRepository
    fun getSceneRepository(): SceneRepository
    fun getInboxRepository(): InboxRepository
    fun getProductRepository(): ProductRepository
    fun getInboxMessageRepository(): InboxMessageRepository
    /**
     * provideUserPreferenceRepository uses this getter for real users and
     * getFakeUserPreferenceRepository otherwise.
     */
    fun getUserPreferenceRepository(): UserPreferenceRepository
    fun getFakeUserPreferenceRepository(): FakeUserPreferenceRepository
    fun getApRepository(): ApRepository
    fun getAppRepository(): AppRepository
    fun getPluginsRepository(): PluginsRepository
    fun getUserPreferenceHelper(): UserPreferenceHelper
    fun getUseCase(): UseCase
    fun getUseCaseHelper(): UseCaseHelper

    /**
     * The three plugin module getters resolve from the same user component as the repositories
     * above.
     */
    fun getPluginModule(): PluginModule

    fun getPluginUiModule(): PluginUiModule

    fun getUiPluginModule(): UiPluginModule
}
