/*
 * Builds the personal-center screen: one layout is inflated through the binding and cached in
 * rootView, and its account header and setting rows open activities through ActivityLauncher. On
 * creation it fills the nickname, avatar and account line from the locally cached profile. It then
 * queues a UserUpdateTask and registers with the SDK event bus, whose dot events and user-info
 * events keep the rows and header current. The view lookups must run before that registration,
 * because sticky events are delivered during register and touch the lateinit row fields.
 * applyTheme restyles the same views through the binding.
 */
package com.zenreno.smart.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.AppContext as AppHolder
import com.zenreno.smart.R
import com.zenreno.smart.activity.AboutActivity
import com.zenreno.smart.activity.ActualPersonalInfoActivity
import com.zenreno.smart.activity.DeveloperActivity
import com.zenreno.smart.activity.HelpFeedbackActivity
import com.zenreno.smart.refactor.ui.settings.SettingsActivity
import com.zenreno.smart.activity.ShareDeviceListActivity
import com.zenreno.smart.activity.UpgradeActivity
import com.zenreno.smart.activity.VoiceControlDirectActivity
import com.zenreno.smart.refactor.extensions.navigationBarHeights
import com.zenreno.smart.refactor.extensions.setOnSafeClickListener
import com.zenreno.smart.refactor.extensions.statusBarHeights
import com.zenreno.smart.sdk.SdkGlobals as SdkEventBus
import com.zenreno.smart.sdk.UserManager
import com.zenreno.smart.sdk.misc.TaskExecutor
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.PreferenceUtils
import resource.ResourceUtils
import com.zenreno.smart.widget.SimpleSettingItem
import account.AccountHelper
import databinding.PersonalCenterBinding
import drawables.DrawableResolver
import events.DeviceVersionEvent
import events.FeedbackDotEvent
import event.ShareDevDotEvent
import events.UserInfoEvent
import launcher.ActivityLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalCenterFragment : BaseFragment() {

    companion object {
        /**
         * Read once, when the class is first used, so a change to either preference flag shows
         * only after the process restarts; it is true if either flag is set.
         */
        val isDebugMode: Boolean =
            AppPreferences.getMiscBoolean(AppHolder.getApplication(), "rn-debug") || AppPreferences.getMiscBoolean(
                AppHolder.getApplication(),
                "key_mall_debug"
            )
    }

    /**
     * Keeps the inflated root across onCreateView calls; non-null means the lookups and click
     * listeners below are already wired.
     */
    private var rootView: LinearLayout? = null
    private lateinit var mHeadPicView: SimpleDraweeView
    private lateinit var mNickView: TextView
    private lateinit var mOTAView: SimpleSettingItem
    private lateinit var mRLQuestion: SimpleSettingItem
    private lateinit var mTvAccount: TextView
    private lateinit var mShareView: SimpleSettingItem

    /**
     * Lazy, so the layout is inflated only once per fragment instance, and onCreateView and
     * applyTheme both work on the same views.
     */
    private val binding: PersonalCenterBinding by lazy {
        PersonalCenterBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only on the first call. Later calls return the same root and go straight to
        // the debug row, the user info and the bus registration, which repeat every time.
        if (rootView == null) {
            binding.let {
                rootView = it.root
                rootView!!.let {
                    it.findViewById<View>(R.id.llAccount).setOnSafeClickListener {
                        ActivityLauncher.launch(OooOoOO(), ActualPersonalInfoActivity::class.java)
                    }

                    mHeadPicView = it.findViewById<SimpleDraweeView>(R.id.iv_head_pic)
                    mNickView = it.findViewById<TextView>(R.id.tvSubtitle)
                    // The dot state of this row, and of mRLQuestion and mShareView, is pushed by
                    // the sticky bus subscribers further down.
                    mOTAView = it.findViewById<SimpleSettingItem>(R.id.itemRow3)
                    mOTAView.setOnSafeClickListener {
                        ActivityLauncher.launch(OooOoOO(), UpgradeActivity::class.java)
                    }
                    mRLQuestion = it.findViewById<SimpleSettingItem>(R.id.itemRow4)
                    mRLQuestion.setOnSafeClickListener {
                        ActivityLauncher.launch(OooOoOO(), HelpFeedbackActivity::class.java)
                    }
                    it.findViewById<SimpleSettingItem>(R.id.itemRow1).setOnSafeClickListener {
                        ActivityLauncher.launch(OooOoOO(), AboutActivity::class.java)
                    }

                    it.findViewById<View>(R.id.itemRow5).setOnSafeClickListener {
                        ActivityLauncher.launch(OooOoOO(), SettingsActivity::class.java)
                    }

                    mShareView = it.findViewById<SimpleSettingItem>(R.id.itemRow6)
                    mShareView.setOnSafeClickListener {
                        ActivityLauncher.launch(OooOoOO(), ShareDeviceListActivity::class.java)
                    }
                    mTvAccount = it.findViewById<TextView>(R.id.tvHint)

                    it.findViewById<SimpleSettingItem>(R.id.itemRow2).let {
                        it.setOnSafeClickListener {
                            ActivityLauncher.launch(OooOoOO(), VoiceControlDirectActivity::class.java)
                        }
                    }

                }
            }

        }
        // Only shows the developer row; nothing here hides it again, so otherwise its visibility
        // is whatever the layout sets.
        if (isDebugMode) {
            rootView!!.findViewById<View>(R.id.itemRow7).apply {
                isVisible = true
                setOnSafeClickListener {
                    ActivityLauncher.launch(OooOoOO(), DeveloperActivity::class.java)
                }
            }
        }


        // Fills the header from the cached profile keyed by rruid. It is skipped when there is no
        // user, no uid, no context, or nothing cached for that uid.
        val rruser = UserManager.getInstance().user
        rruser?.rruid?.let {
            val userInfo = context?.let { context -> PreferenceUtils.getUserInfo(context, it) }
            if (userInfo != null) {

                /**
                 * 昵称
                 */
                mNickView.text = userInfo.nickname

                /**
                 * 头像
                 */
                mHeadPicView.setImageURI(userInfo.avatarurl)

                /**
                 * 用户名称
                 */
                var accountText =
                    if (TextUtils.isEmpty(userInfo.email) && TextUtils.isEmpty(userInfo.mobile)) {
                        // With both email and mobile empty, the account line is blanked.
                        String()
                    } else {
                        // Email wins whenever it is non-empty: email a@b with mobile 123 shows
                        // a@b. Mobile shows only when email is empty.
                        if (TextUtils.isEmpty(userInfo.email)) {
                            userInfo.mobile
                        } else if (TextUtils.isEmpty(userInfo.mobile)) {
                            userInfo.email
                        } else {
                            userInfo.email
                        }
                    }
                mTvAccount.text = accountText
            }
        }
        rruser?.let {
            // Runs on TaskExecutor with this fragment and the current user, after the cached
            // values are already on screen.
            TaskExecutor.execute(UserUpdateTask(0, this, it))
        }

        // greenrobot EventBus throws if a subscriber registers twice, and onCreateView can run
        // again for the same instance, so any earlier registration is dropped first. Registering
        // delivers the latest sticky dot events at once, which needs the row fields assigned
        // above.
        if (SdkEventBus.eventBus.isRegistered(this)) {
            SdkEventBus.eventBus.unregister(this)
        }
        SdkEventBus.eventBus.register(this)

        // Each emitted status-bar height replaces the root's top padding and keeps the other
        // sides. Observing with viewLifecycleOwner ends the updates when the view is destroyed.
        statusBarHeights(o000O0O0()).asLiveData().observe(viewLifecycleOwner) {
            binding.root.setPadding(
                binding.root.paddingLeft,
                it,
                binding.root.paddingRight,
                binding.root.paddingBottom
            )
        }

        navigationBarHeights(o000O0O0()).asLiveData().observe(viewLifecycleOwner) {
            // Bottom padding is the navigation bar height plus largePadding; for example, a 48 px
            // bar and 16 px of padding give 64 px.
            val extraSpace = it + resources.getDimensionPixelSize(R.dimen.largePadding)
            binding.llContent.setPaddingRelative(
                binding.llContent.paddingStart,
                binding.llContent.paddingTop,
                binding.llContent.paddingEnd,
                extraSpace
            )
        }

        return rootView
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            // Sets tag 3 on the status layout each time the fragment becomes visible; hiding the
            // fragment leaves the tag as it is.
            view?.findViewById<View>(R.id.status_layout)?.tag = 3
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the registration made in onCreateView, so events keep reaching this fragment until
        // it is destroyed, not just until its view is.
        SdkEventBus.eventBus.unregister(this)
    }

    /**
     * Backgrounds group the list: itemRow2 and itemRow1 take the top variant, itemRow4 takes the
     * bottom one, and the other rows take the plain item background. Each row's resetStyle runs
     * before its background is set.
     */
    override fun applyTheme() {
        binding.tvTitle.setTextColor(ResourceUtils.getColor(this, R.color.subTitle))
        binding.llAccount.setBackground(DrawableResolver.resolve(o000O0o0(), R.drawable.cl_bg_item))
        binding.tvSubtitle.setTextColor(ResourceUtils.getColor(this, R.color.subTitle))
        binding.tvHint.setTextColor(ResourceUtils.getColor(this, R.color.hintText))
        binding.itemRow3.resetStyle()
        binding.itemRow3.setBackground(DrawableResolver.resolve(o000O0o0(), R.drawable.cl_bg_item))
        binding.itemRow6.resetStyle()
        binding.itemRow6.setBackground(DrawableResolver.resolve(o000O0o0(), R.drawable.cl_bg_item))
        binding.itemRow2.resetStyle()
        binding.itemRow2.setBackground(
            DrawableResolver.resolve(
                o000O0o0(),
                R.drawable.cl_bg_item_top
            )
        )
        binding.itemRow4.resetStyle()
        binding.itemRow4.setBackground(
            DrawableResolver.resolve(
                o000O0o0(),
                R.drawable.cl_bg_item_bottom
            )
        )
        binding.itemRow1.resetStyle()
        binding.itemRow1.setBackground(
            DrawableResolver.resolve(
                o000O0o0(),
                R.drawable.cl_bg_item_top
            )
        )
        binding.itemRow5.resetStyle()
        binding.itemRow5.setBackground(DrawableResolver.resolve(o000O0o0(), R.drawable.cl_bg_item))
        binding.itemRow7.resetStyle()
        binding.itemRow7.setBackground(DrawableResolver.resolve(o000O0o0(), R.drawable.cl_bg_item))
        // The icon is drawn as solid white_all over a black_bg2 background.
        binding.ivIcon.imageView.setImageDrawable(ColorDrawable(ResourceUtils.getColor(this, R.color.white_all)))
        binding.ivIcon.imageView.setBackgroundColor(ResourceUtils.getColor(this, R.color.black_bg2))
    }

    /**
     * Sticky, so the last published value is applied as soon as the fragment registers, even if it
     * was posted earlier. MAIN makes setDot run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDeviceVersionEvent(event: DeviceVersionEvent) {
        mOTAView.setDot(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFeedbackDot(e: FeedbackDotEvent) {
        mRLQuestion.setDot(e.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onShareDevDot(e: ShareDevDotEvent) {
        mShareView.setDot(e.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfo(e: UserInfoEvent) {
        // Type 1 carries the new nickname itself. Types 2 and 3 rerun the update task for the
        // current user. Type 4 shows the avatar of the user from AccountHelper and reruns the
        // task. Any other type is ignored.
        when (e.type) {
            1 -> mNickView.text = e.nickname
            2, 3 -> {
                val user = UserManager.getInstance().user
                user?.let {
                    TaskExecutor.execute(UserUpdateTask(0, this, it))
                }
            }
            4 -> {
                val user = AccountHelper.getUserManager().user
                // With no user, the avatar URI is set to null.
                mHeadPicView.setImageURI(user?.avatarUrl)

                user?.let {
                    TaskExecutor.execute(UserUpdateTask(0, this, it))
                }

            }
        }

    }

    override fun viewName(): String {
        // A fixed string, which stays the same even if the class is renamed.
        return "PersonalCenterFragment"

    }

}
