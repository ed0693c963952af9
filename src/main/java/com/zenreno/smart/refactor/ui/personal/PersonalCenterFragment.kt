/*
 * Hosts the personal center React Native screen through a host built for the PERSONAL_CENTER
 * feature, and reports how long the screen stays shown. Changes from hiding, pausing and resuming
 * are posted as an EnabledFlag event on the SDK event bus. A ViewTimeObserver created in
 * onViewCreated measures the stay time.
 */
package com.zenreno.smart.refactor.ui.personal

import android.os.Bundle
import android.view.View
import com.facebook.react.ReactNativeHost
import com.zenreno.smart.refactor.data.repo.plugins.PersonalCenterFeature
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.track.ViewTimeObserver
import com.zenreno.smart.sdk.track.inter.ITrackV2
import dagger.hilt.android.AndroidEntryPoint
import app.events.EnabledFlag
import javax.inject.Inject
import logging.AppLog

/**
 * Personal Center Fragment with React Native integration
 */
@AndroidEntryPoint
class PersonalCenterFragment:  BaseHiltReactFragment(),ITrackV2 {

    var trackHelper: ViewTimeObserver? = null
    @Inject
    lateinit var pluginRepository: PluginResourceRepository

    /**
     * Lazy because requireActivity and the injected repository are only usable once the fragment
     * is attached and injected.
     */
    private val personalReactNativeHost by lazy {
        PersonalCenterReactHost(requireActivity().application, PersonalCenterFeature.PERSONAL_CENTER, pluginRepository)
    }

    override fun getReactNativeHost(): ReactNativeHost = personalReactNativeHost
    override fun viewIdentifier() ="PersonalCenterFragment"
    override fun isTrackingEnabled()= true
    /**
     * Reports 0 until onViewCreated has created the observer.
     */
    override fun staySecond(): Int {
        return trackHelper?.stayMillis ?: 0
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        triggerVisible(!hidden);
    }

    override fun onPause() {
        super.onPause()
        // Only a fragment that is shown posts the change, so pausing or resuming while hidden
        // posts nothing.
        if (isVisible){
            triggerVisible(false);
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible){
            triggerVisible(true);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackHelper = ViewTimeObserver(this,lifecycle)
    }

    companion object{
        /**
         * Lives in the companion object, so the posted flag does not say which fragment instance
         * changed.
         */
        fun triggerVisible(isVisible:Boolean){
            AppLog.d("PersonalCenterFragment","triggerVisible $isVisible")
            SdkUtils.getEventBus().post(EnabledFlag(isVisible))
        }
    }
}
