/*
 * Shows a React Native fragment that keeps its content view clear of the navigation bar by setting
 * a bottom margin from the host activity's bar-inset LiveData. The observer is tied to the view
 * lifecycle and is only attached when isHandleNavigationBar returns true. A dialog is shown while
 * the view is created and is dismissed when the React context finishes initializing. The React
 * Native host is cleared when the fragment is destroyed.
 */
package com.facebook.react

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.facebook.react.bridge.ReactContext
import com.facebook.react.config.ReactFeatureFlags
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.zenreno.smart.refactor.extensions.getBarInsetsLiveData
import com.zenreno.smart.utils.AppUiUtils

open class RRReactFragment : ReactFragment(), DefaultHardwareBackBtnHandler {
    /**
     * Fixed at true; subclasses change the behaviour by overriding isHandleNavigationBar.
     */
    private val handleNavigationBar = true

    /**
     * The view returned by the superclass in onCreateView; null until then.
     */
    var contentView: View? = null
        private set

    open fun clear() {
        // Only clears the host when the bridgeless architecture flag is off.
        if (!ReactFeatureFlags.enableBridgelessArchitecture) {
            reactNativeHost?.clear()
        }
    }

    @Override
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isHandleNavigationBar()) {
            initSystemBar()
        }
    }

    private fun initSystemBar() {
        // Observes with the view lifecycle owner, so updates stop when the fragment's view is
        // destroyed.
        requireActivity().getBarInsetsLiveData().distinctUntilChanged()
            .observe(getViewLifecycleOwner(), Observer { integer: Int? ->
                onNavigationBarHeightChanged(
                    integer!!
                )
            })
    }

    open fun onNavigationBarHeightChanged(height: Int) {
        if (contentView != null) {
            var lp = contentView!!.getLayoutParams()
            var mlp: ViewGroup.MarginLayoutParams? = null
            if (lp is ViewGroup.MarginLayoutParams) {
                mlp = lp
            }
            if (mlp != null) {
                // Heights at or below 20dp give a margin of 0, and larger heights are used as the
                // margin as-is; only margin layout params are updated, other layout params are
                // left untouched.
                if (height > AppUiUtils.dpToPx(20)) {
                    mlp.bottomMargin = height
                } else {
                    mlp.bottomMargin = 0
                }
                contentView!!.setLayoutParams(mlp)
            }
        }
    }

    open fun isHandleNavigationBar(): Boolean {
        return handleNavigationBar
    }

    @Override
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration to the React instance manager along with the fragment's
        // context.
        reactDelegate.getReactInstanceManager().onConfigurationChanged(requireContext(), newConfig)
    }

    @Override
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = super.onCreateView(inflater, container, savedInstanceState)
        AppUiUtils.showMessageDialog(getContext(), "")
        reactNativeHost.getReactInstanceManager()
            .addReactInstanceEventListener(object : ReactInstanceEventListener {
                @Override
                public override fun onReactContextInitialized(context: ReactContext) {
                    AppUiUtils.dismissDialog()
                }
            })
        return contentView
    }

    @Override
    public override fun invokeDefaultOnBackPressed() {
        // Calls the superclass back handling directly instead of going through the React back
        // handler again.
        super.onBackPressed()
    }

    @Override
    public override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass has been destroyed, on every destroy.
        reactNativeHost.clear()
    }
}
