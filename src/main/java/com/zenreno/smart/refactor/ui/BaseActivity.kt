/*
 * Base screen that lays out layoutResId and binds an optional toolbar. It keeps the toolbar and
 * content padded for system bars, fixes font scaling and records view time for tracking. In
 * onCreate, font scaling is disabled, the ViewTimeObserver starts, the layout is set, edge-to-edge
 * is applied, the toolbar is bound if a toolbar_layout view exists, and bar-size observers and the
 * back callback are registered. Title setters and setToolbarNavigation need that toolbar binding.
 * Screen transitions are mirrored for right-to-left layouts, and the loading overlay enables
 * backPressedCallback while it is shown.
 */
package com.zenreno.smart.refactor.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.zenreno.smart.R
import com.zenreno.smart.activity.BackClickListener
import com.zenreno.smart.refactor.extensions.getBarInsetsLiveData
import com.zenreno.smart.refactor.extensions.getStatusBarHeightLiveData
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.extensions.setContentBottomPadding
import com.zenreno.smart.refactor.extensions.setSafeClickListener
import com.zenreno.smart.refactor.extensions.setupEdgeToEdge
import com.zenreno.smart.sdk.track.ViewTimeObserver
import com.zenreno.smart.sdk.track.inter.ITrackV2
import com.zenreno.smart.utils.FileUtils
import app.ui.binding.LottieTipBinding
import databinding.ToolbarLayoutBinding
import java.util.Objects

abstract class BaseActivity : OmniBaseActivity(), ITrackV2 {
    /**
     * Created in onCreate; until then staySecond reports 0.
     */
    private var trackRecorder: ViewTimeObserver? = null
    /**
     * Bound only when the layout has a toolbar_layout view; setTitle and setToolbarNavigation
     * throw if it was never set.
     */
    lateinit var mToolbarViewBinding: ToolbarLayoutBinding
    /**
     * Inflated once on first use, so showLoading and hideLoading always move the same view.
     */
    @get:JvmName("loadingBindingLazy")
    private val loadingBinding by lazy { LottieTipBinding.inflate(layoutInflater) }
    /**
     * When false, startActivity, startActivityForResult and finish keep the default animations.
     */
    var animateTransition = true

    /**
     * Read in onCreate by setContentView, so it must name a valid layout before super code runs.
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Registered in onCreate; showLoading enables it and hideLoading disables it.
     */
    val backPressedCallback = androidx.activity.o00oO0o_2(this, 2)

    /**
     * Does nothing when no view has focus, because the focused view's window token is needed.
     */
    fun hideKeyboard(){
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun getLoadingBinding(): LottieTipBinding {
        return loadingBinding
    }

    open fun dismissLoading() {
        hideLoading()
    }

    /**
     * With a null click, the back icon goes through onBackPressedDispatcher, so an enabled
     * backPressedCallback still gets the press.
     */
    fun setToolbarNavigation(click: BackClickListener?) {
        with(mToolbarViewBinding.ivBack) {
            visibility = View.VISIBLE
            if (click != null) {
                setSafeClickListener(click)
            } else {
                setClickAction { onBackPressedDispatcher.onBackPressed() }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Sets the toolbar parent's top padding to the status bar height and keeps its other sides;
     * for example, 24 px gives top padding 24. It does nothing without a toolbar.
     */
    open fun setToolbarTopPadding(padding: Int) {
        if (::mToolbarViewBinding.isInitialized) {
            (mToolbarViewBinding.toolbar.parent as View).let {
                it.setPaddingRelative(
                    it.paddingStart,
                    padding,
                    it.paddingEnd,
                    it.paddingBottom,
                )
            }
        }
    }

    /**
     * On finger lift outside the focused text field's window bounds, the keyboard is hidden. Edges
     * count as outside because the checks are strict. Example: a field at left 100 with width 200
     * spans 100 to 300, so lifting at x=350 hides the keyboard.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            currentFocus?.let { currentFocusView ->
                if (currentFocusView.onCheckIsTextEditor()) {
                    val location = intArrayOf(0, 0)
                    currentFocusView.getLocationInWindow(location)
                    val left = location[0]
                    val top = location[1]
                    val bottom = top + currentFocusView.height
                    val right = left + currentFocusView.width
                    if (!(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)) {
                        hideKeyboard()
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplied here because a new configuration brings a new font scale.
        FileUtils.disableFontScaling(resources, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so views inflate with the adjusted
        // configuration.
        FileUtils.disableFontScaling(resources, resources.configuration)
        super.onCreate(savedInstanceState)
        trackRecorder =
            ViewTimeObserver(
                this,
                Objects.requireNonNull(lifecycle),
            )

        // Must come before findViewById and setupEdgeToEdge, which need the inflated views.
        setContentView(layoutResId)
        setupEdgeToEdge()
        findViewById<View>(R.id.toolbar_layout)?.let { toolbar ->
            mToolbarViewBinding = ToolbarLayoutBinding.bind(toolbar)
            // isAccessibilityHeading exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mToolbarViewBinding.tvTitle.isAccessibilityHeading = true
            }
        }
        // distinctUntilChanged skips repeated equal heights; both observers stop with this
        // activity's lifecycle.
        getStatusBarHeightLiveData().distinctUntilChanged().observe(this, ::setToolbarTopPadding)
        getBarInsetsLiveData().distinctUntilChanged().observe(this, ::onNavigationBarHeightChanged)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    open fun onNavigationBarHeightChanged(bottom: Int) {
        setContentBottomPadding(bottom)
    }

    final override fun setTitle(titleId: Int) {
        mToolbarViewBinding.tvTitle.setText(titleId)
    }

    final override fun setTitle(title: CharSequence?) {
        mToolbarViewBinding.tvTitle.text = title
    }

    /**
     * The transition is set after the start call. In a left-to-right layout the new screen slides
     * in from the right; right-to-left swaps the slide and the fade.
     */
    final override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        if (animateTransition) {
            val isRtl =
                resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

            overridePendingTransition(
                if (isRtl) R.anim.slide_from_left_to_right_animation else R.anim.slide_from_right_to_left_animation,
                if (isRtl) R.anim.fade_out_animation else R.anim.fade_out_animation_rtl,
            )
        }
    }

    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        if (animateTransition) {
            val isRtl =
                resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            overridePendingTransition(
                if (isRtl) R.anim.slide_from_left_to_right_animation else R.anim.slide_from_right_to_left_animation,
                if (isRtl) R.anim.fade_out_animation else R.anim.fade_out_animation_rtl,
            )
        }
    }

    /**
     * finish uses the reverse pair of animations from startActivity, again mirrored for
     * right-to-left.
     */
    final override fun finish() {
        super.finish()
        hideKeyboard()
        if (animateTransition) {
            val isRtl =
                resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            overridePendingTransition(
                if (isRtl) R.anim.slide_from_right_to_left_animation else R.anim.slide_from_left_to_right_animation,
                if (isRtl) R.anim.fade_out_animation_rtl else R.anim.fade_out_animation,
            )
        }
    }

    /**
     * Returns the observer's stayMillis, or 0 when no observer exists yet.
     */
    final override fun staySecond(): Int {
        return trackRecorder?.stayMillis ?: 0
    }

    /**
     * Puts the shared loading view over the content; back presses go to backPressedCallback until
     * hideLoading.
     */
    fun showLoading() {
        // A view can have only one parent, so repeated calls leave a single overlay.
        if (loadingBinding.root.parent == null) {
            findViewById<ViewGroup>(android.R.id.content)?.addView(loadingBinding.root)
        }
        backPressedCallback.isEnabled = true
    }

    fun hideLoading() {
        (loadingBinding.root.parent as? ViewGroup)?.removeView(loadingBinding.root)
        backPressedCallback.isEnabled = false
    }

    /** Runs [action] with each new value that [select] takes from [flow]'s states while the screen is started. */
    fun <S, T> observe(flow: kotlinx.coroutines.flow.Flow<S>, select: (S) -> T, action: (T) -> Unit) {
        // action runs only when the selected value changes. Because collection restarts each time
        // the screen is started again, the current value is delivered once more after each
        // restart.
        flow.map(select).distinctUntilChanged().flowWithLifecycle(lifecycle, androidx.lifecycle.Lifecycle.State.STARTED)
            .onEach(action).launchIn(lifecycleScope)
    }
}
