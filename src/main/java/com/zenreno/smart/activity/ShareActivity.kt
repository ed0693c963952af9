/*
 * Shows the user a device is about to be shared with and asks for confirmation before sharing.
 * onCreate builds the view binding, reads the device and target user from the launching intent,
 * attaches the presenter and wires the confirm button to a confirmation dialog. The IShareView
 * callbacks show toasts, and hideShareQrCode also posts a DeviceEvent for the device and leaves
 * the screen. The intent extras must be read before any callback touches mDevice, and the
 * presenter is detached again in onDestroy.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnSingleClickListener
import com.zenreno.smart.sdk.DeviceSummary as DeviceInfo
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.view.IShareView
import com.zenreno.smart.widget.ShadowableLinearLayout
import com.zenreno.smart.utils.ToastUtil
import databinding.ActivityShareBinding
import databinding.IncludeToolbarBinding
import databinding.ShareUserInfoBinding
import event.DeviceEvent
import presenter.SharePresenter
import kotlin.LazyThreadSafetyMode

class ShareActivity : BaseActivity(), IShareView {
    val mPresenter by lazy { SharePresenter() }
    /**
     * Inflated without a parent on first access, which is setContentView in onCreate. Each
     * required child is looked up by resource ID, and a missing one throws NullPointerException
     * naming that resource, so a layout mismatch fails at startup rather than later. The
     * unsynchronized lazy relies on all access happening on the UI thread.
     */
    private val mBinding: ActivityShareBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_share, null, false)
        val btnConfirm: Button = ViewBindings.findChildViewById(view, 2131296473)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296473)}")
        val userInfoView: View = ViewBindings.findChildViewById(view, 2131296834)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131296834)}")
        val userInfoRoot = userInfoView as LinearLayout
        // Missing views inside the user info block are reported against that block
        val imageView: ImageView = ViewBindings.findChildViewById(userInfoView, 2131296867)
            ?: throw NullPointerException("Missing required view with ID: ${userInfoView.resources.getResourceName(2131296867)}")
        val firstText: TextView = ViewBindings.findChildViewById(userInfoView, 2131297624)
            ?: throw NullPointerException("Missing required view with ID: ${userInfoView.resources.getResourceName(2131297624)}")
        val secondText: TextView = ViewBindings.findChildViewById(userInfoView, 2131297644)
            ?: throw NullPointerException("Missing required view with ID: ${userInfoView.resources.getResourceName(2131297644)}")
        val thirdText: TextView = ViewBindings.findChildViewById(userInfoView, 2131297646)
            ?: throw NullPointerException("Missing required view with ID: ${userInfoView.resources.getResourceName(2131297646)}")
        // The user info binding is built only from views found inside the user info block, not
        // from the whole layout.
        val userInfo = ShareUserInfoBinding(userInfoRoot, userInfoRoot, imageView, firstText, secondText, thirdText)
        val toolbarView: View = ViewBindings.findChildViewById(view, 2131297479)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297479)}")
        IncludeToolbarBinding.bind(toolbarView)
        ActivityShareBinding(view as ShadowableLinearLayout, btnConfirm, userInfo)
    }
    lateinit var mDevice: DeviceInfo
    lateinit var mTargetUser: ApiUserQueryInfoVo

    override fun showShareQrCode() {
        showToastRes(R.string.SeccussToast)
    }

    override fun hideShareQrCode() {
        // Reads the lateinit mDevice, so this must not run before onCreate has set it. The
        // device's duid goes out on the shared event bus before the toast and before the screen is
        // left.
        SdkGlobals.eventBus.post(DeviceEvent(mDevice.duid))
        showToastRes(R.string.DeleteToast)
        onBackPressed()
    }

    fun dismissLoading() {
        hideLoading()
    }

    fun showToast(msg: String?) {
        // A null message is dropped without showing anything.
        msg?.let { ToastUtil.showShortToast(this, it) }
    }

    fun showToastRes(msgId: Int) {
        ToastUtil.showShortToast(this, msgId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Both extras are required: a missing device fails the !! and a missing or wrongly typed
        // user fails the cast, each throwing before the presenter is attached.
        mDevice = intent.getParcelableExtra("extra_device")!!
        mTargetUser = intent.getSerializableExtra("extra_share_user") as ApiUserQueryInfoVo
        mPresenter.attachView(this)
        setupToolbar()
        setToolbarTitle(mDevice.name)
        setToolbarSubtitle(null)
        // The username row is only made visible when a username exists; otherwise it keeps the
        // visibility set in the layout. The nickname falls back to an empty string.
        mTargetUser.username?.let {
            mBinding.userInfo.userName.visibility = View.VISIBLE
            mBinding.userInfo.userName.text = it
        }
        mBinding.userInfo.nickname.text = mTargetUser.nickname ?: ""
        // The click only opens a confirmation dialog; whatever happens after confirming is left to
        // ShareConfirmCallback, which receives this activity.
        mBinding.btnConfirm.setOnSingleClickListener {
            AppUiUtils.showConfirmDialog(this, R.string.ShareOptionSure, ShareConfirmCallback(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "ShareActivity" else ""
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
