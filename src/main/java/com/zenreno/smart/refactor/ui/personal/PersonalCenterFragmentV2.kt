/*
 * Shows the personal-center screen. bindViews first attaches fixed navigation rows that each start
 * an activity. It then launches five lifecycle-aware collectors on viewModel.uiState; each takes
 * one field (avatar URL, nickname, entry state, empty-area clickability or developer visibility),
 * drops repeated values, logs upstream errors and updates its views. The binding field is stored
 * only after every collector is launched, and event bus registration comes last. The dot handlers
 * read that field, so sticky events delivered at registration find it set. Developer-mode changes
 * are forwarded to the view model.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.common.reflect.AvatarNameLayout
import com.zenreno.smart.R
import com.zenreno.smart.activity.AboutActivity
import com.zenreno.smart.activity.DeveloperActivity
import com.zenreno.smart.activity.HelpFeedbackActivity
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.activity.ShareDeviceListActivity
import com.zenreno.smart.activity.VoiceControlDirectActivity
import com.zenreno.smart.refactor.extensions.clickableOnce
import com.zenreno.smart.refactor.ui.accounts.AccountBaseFragment
import com.zenreno.smart.refactor.ui.settings.SettingsActivity
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.utils.AppUiUtils as AnalyticsConfig
import com.tencent.bugly.crashreport.CrashReport
import navigation.ActivityNavigator as ActivityStarter
import com.zenreno.smart.utils.LogUtils as LogUtil
import dagger.hilt.android.AndroidEntryPoint
import databinding.PersonalCenterBinding
import events.DeviceVersionEvent
import events.FeedbackDotEvent
import event.ShareDevDotEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class PersonalCenterFragmentV2() : AccountBaseFragment(layout = R.layout.personal_center) {

    /**
     * Assigned only at the end of bindViews. setRootTopPadding and the three event handlers read
     * it, so calling any of them before bindViews throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PersonalCenterBinding
    /**
     * Supplied by Hilt field injection. The nickname collector passes it the measured text width,
     * a target width and the edit row.
     */
    @Inject
    lateinit var avatarNameAdjust: AvatarNameLayout

    override val logTag: String = "PersonalCenterFragment"
    override val titleBarVisible: Boolean = true

    override val viewModel: PersonalCenterViewModel by viewModels()

    override fun bindViews(view: View) {
        // This local shadows the field. Every click lambda and collector below captures it, so
        // they work even though the field is not yet assigned.
        val binding = PersonalCenterBinding.bind(view.findViewById(R.id.root))

        // ---- initViews & listeners ----
        binding.rlEditPerson.clickableOnce {
            // requireActivity is evaluated when the row is clicked, not when bindViews runs. It
            // throws if the fragment is detached by then.
            val activity = requireActivity()
            ActivityStarter.start(activity, Intent(activity, PersonalInfoActivity::class.java), -1, false)
        }
        binding.itemShareDevice.clickableOnce {
            val activity = requireActivity()
            ActivityStarter.start(activity, Intent(activity, ShareDeviceListActivity::class.java), -1, false)
        }
        binding. itemVoice.clickableOnce {
            val activity = requireActivity()
            ActivityStarter.start(activity, Intent(activity, VoiceControlDirectActivity::class.java), -1, false)
        }
        binding. itemFeedback.clickableOnce {
            val activity = requireActivity()
            ActivityStarter.start(activity, Intent(activity, HelpFeedbackActivity::class.java), -1, false)
        }
        binding. itemDeviceVersion.clickableOnce {
            val activity = requireActivity()
            ActivityStarter.start(activity, Intent(activity, AboutActivity::class.java), -1, false)
        }
        binding. itemMore.clickableOnce {
            val activity = requireActivity()
            ActivityStarter.start(activity, Intent(activity, SettingsActivity::class.java), -1, false)
        }

        // ---- observe MVI uiState (用 lifecycle-aware collection) ----
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.avatarUrl }
            .distinctUntilChanged()
            .catch { throwable ->
                LogUtil.e(PersonalUiState::class.java.simpleName, throwable.toString())
                // Only Exception subclasses are reported to the crash service, and only when
                // reporting is enabled; other Throwables are just logged. catch completes the
                // flow, so after an upstream failure this collector no longer updates the avatar.
                if (throwable is Exception) {
                    if (AnalyticsConfig.crashReportingEnabled) CrashReport.postCatchedException(throwable)
                }
            }
            .onEach {url ->
                if (url.isNullOrEmpty()) {
                    // A null or empty URL falls back to the bundled header icon. It gets the same
                    // circle crop as remote images, so the avatar keeps one shape.
                    Glide.with(this)
                        .load(R.drawable.icon_header)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(binding.avatar)
                } else {
                    // Because of distinctUntilChanged, a request is started only when the URL
                    // actually changes.
                    Glide.with(this)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .OooO()
                        .into(binding.avatar)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 昵称：根据文本宽度调整头像 + 名字的布局
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.nickName }
            .distinctUntilChanged()
            .catch { e -> LogUtil.e(PersonalUiState::class.java.simpleName, e.toString())
                // Same error handling as the avatar collector: Exceptions are reported if enabled,
                // and the nickname flow then ends.
                if (e is Exception) {
                    if (AnalyticsConfig.crashReportingEnabled) CrashReport.postCatchedException(e)
                }
            }
            .onEach { str ->
                if (str.isNullOrEmpty()) return@onEach
                // 设置文本
                binding.nickName.text = str
                // 如果这一步抛异常，记录并忽略，不影响整体页面
                runCatching {
                    // Measures the nickname's pixel width with the TextView's own paint. Together
                    // with 80dp converted to pixels, this is what decides the avatar and name
                    // layout. An empty nickname returned early above, so the old text and layout
                    // stay. Any exception here is logged at debug level, and the text set above
                    // remains.
                    val nickNameTextWidth = binding.nickName.paint.measureText(str)
                    val targetNameWidth = AnalyticsConfig.dpToPx(80)
                    avatarNameAdjust.adjust(nickNameTextWidth, targetNameWidth, binding.rlEditPerson)
                }.onFailure { ex ->
                    LogUtil.d(logTag, "ConstraintSet fail: ${ex.message}")
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Entry-state collector. Every branch sets the visibility of both containers, so switching
        // states never leaves the two shown together.
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.entryState }
            .distinctUntilChanged()
            .catch { throwable ->
                LogUtil.e(PersonalUiState::class.java.simpleName, throwable.toString())
                if (throwable is Exception) {
                    if (AnalyticsConfig.crashReportingEnabled) CrashReport.postCatchedException(throwable)
                }
            }
            .onEach { status ->
                when (status) {
                    is MemberEntryState -> {
                        // Member state shows only the second container, which has two buttons.
                        binding.llCenterContainerOne.isVisible = false
                        binding.llCenterContainerTwo.isVisible = true
                        binding.btnMemberCenter2.updateAppearance()
                        binding.btnServiceCenter2.updateAppearance()
                        // The click lambdas capture this status's url and linkUrl. They are
                        // replaced only when a different entry state arrives.
                        binding.btnMemberCenter2.clickableOnce { MallActivity.start(requireActivity(), status.url, showTitleBar = true) }
                        binding.btnServiceCenter2.clickableOnce { MallActivity.start(requireActivity(), status.linkUrl, showTitleBar = true) }
                    }
                    is BasicEntryState -> {
                        // Basic state shows only the first container, with a single button that
                        // opens status.url.
                        binding.llCenterContainerOne.isVisible = true
                        binding.llCenterContainerTwo.isVisible = false
                        binding.btnMemberCenter1.updateAppearance()
                        binding.btnMemberCenter1.clickableOnce { MallActivity.start(requireActivity(), status.url, showTitleBar = true) }
                    }
                    is HiddenEntryState -> {
                        // Hidden state collapses both containers. The old listeners stay attached
                        // but cannot be reached.
                        binding.llCenterContainerOne.isVisible = false
                        binding.llCenterContainerTwo.isVisible = false
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // ---- MVI -> UI: editArea clickable / developer visibility ----
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.isEmptyAreaClickable }
            .distinctUntilChanged()
            .catch { throwable ->
                LogUtil.e(PersonalUiState::class.java.simpleName, throwable.toString())
                if (throwable is Exception) {
                    if (AnalyticsConfig.crashReportingEnabled) CrashReport.postCatchedException(throwable)
                }
            }
            .onEach {
                    // Clickability and the listener are switched together.
                    clickable ->
                binding.editArea.isClickable = clickable

                if (clickable) {
                    // Clicks are forwarded to the view model, whose state then drives this flow
                    // and the developer flow.
                    binding.editArea.setOnClickListener { viewModel.onEmptyAreaClicked() }

                } else {
                    // With the listener cleared and isClickable already false, taps on the area do
                    // nothing.
                    binding.editArea.setOnClickListener(null)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .map { it.isDeveloperVisible }
            .distinctUntilChanged()
            .catch { throwable ->
                LogUtil.e(PersonalUiState::class.java.simpleName, throwable.toString())
                if (throwable is Exception) {
                    if (AnalyticsConfig.crashReportingEnabled) CrashReport.postCatchedException(throwable)
                }
            }
            .onEach {
                // Developer-row collector. The row's visibility and its listener are kept in step.
                visible ->
                if (visible) {
                    binding.llDeveloper.isVisible = true
                    binding.itemDeveloper.clickableOnce {
                        val hostActivity = activity
                        // Uses the nullable activity property, read at click time.
                        ActivityStarter.start(hostActivity, Intent(hostActivity, DeveloperActivity::class.java), -1, false)
                    }
                } else {
                    binding.llDeveloper.isVisible = false
                    // Removing the listener keeps the hidden row inert even if it is made visible
                    // some other way.
                    binding.itemDeveloper.setOnClickListener(null)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Stored only now, after everything above is set up, so later callbacks see a fully wired
        // binding.
        this.binding = binding
        // Sticky subscribers receive the last posted event of each type on registration. The dots
        // therefore reflect the current state at once, using the binding assigned just above.
        SdkGlobals.registerEventBus(this)
    }

    override fun setRootTopPadding(paddingPx: Int) {
        // Applies the top inset given by the base class to the root, keeping its existing start,
        // end and bottom padding.
        binding.root.updatePaddingRelative(top = paddingPx)
    }

    override fun onPageEnter() {
        // Only sets the inherited flag; no data is reloaded here.
        isPageEntered = true
    }

    override fun onDestroyView() {
        // Unregisters before the base view teardown, so no dot event reaches a handler after the
        // view is gone.
        SdkGlobals.unregisterEventBus(this)
        super.onDestroyView()
    }

    override fun onDeveloperModeChanged(enabled: Boolean) {

        // Turning developer mode on resets the view model's click lock; turning it off asks it to
        // recompute the entry state.
        if (enabled) {
            viewModel.resetDeveloperClickLock()
        } else {
            viewModel.refreshEntryState()
        }
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDeviceVersionEvent(event: DeviceVersionEvent) {
        // Event handlers run on the main thread, as their views require. Each one toggles the dot
        // on its own row from the event's visible flag.
        binding.itemDeviceVersion.setDotVisible(event.visible)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFeedbackDot(event: FeedbackDotEvent) {
        binding.itemFeedback.setDotVisible(event.visible)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onShareDevDot(event: ShareDevDotEvent) {
        binding.itemShareDevice.setDotVisible(event.visible)
    }

}
