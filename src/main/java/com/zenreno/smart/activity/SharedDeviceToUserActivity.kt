/*
 * Runs the screen for sharing one device with another account. It finds the device from the id in
 * the intent, loads the users it was shared with before into a sectioned list, and lets the user
 * search a name to share with. Each request goes through the SDK model with a presenter-backed
 * callback, and the presenter reports back through the view methods here. Those methods fill or
 * empty sectionItems, toggle the list views, or open ShareActivity. A timestamp stored in
 * preferences by onRemoveSuccess later decides whether onUnshareSuccess enables the confirm
 * button.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.container.AppContainer
import app.network.UserSession
import com.zenreno.smart.R
import com.zenreno.smart.adapter.SectionAdapter
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.sdk.DeviceSummary as DeviceInfo
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo
import com.zenreno.smart.sdk.model.SdkModel
import com.zenreno.smart.sdk.model.SdkModelCallback as SdkResponseCallback
import com.zenreno.smart.sdk.network.SdkRequest
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.utils.PreferenceUtils
import com.zenreno.smart.view.IShareDeviceToUserView
import com.zenreno.smart.widget.ScrollListener
import com.zenreno.smart.widget.SpaceItemDecoration
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter

import databinding.ContentBinding
import databinding.SharedDeviceToUserBinding
import presenter.CountdownRunnable
import presenter.SharedDeviceToUserPresenter
import presenter.UserQueryCallback

import event.DeviceEvent
import navigation.ActivityNavigator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SharedDeviceToUserActivity : BaseActivity(), IShareDeviceToUserView {

    /**
     * Found from the intent's id in onCreate. It stays null when HomeDevices has no match, and
     * then showUserInfo opens nothing.
     */
    private var device: DeviceInfo? = null
    /**
     * The adapter is built over this same list, so changing it alone does not redraw. Each method
     * here that changes it then calls adapter.refresh().
     */
    val sectionItems: MutableList<BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>> =
        mutableListOf<BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>>()
    private val presenter by lazy { SharedDeviceToUserPresenter() }
    private var deviceId: String = ""
    /**
     * Created on first access, wrapping sectionItems by reference so later edits to that list are
     * what the adapter shows.
     */
    private val adapter by lazy { SectionAdapter(sectionItems) }
    /**
     * Inflates the layout and binds each child by hand. Any id not found throws
     * NullPointerException naming that resource, so layout and ids must stay in step. NONE mode
     * has no locking, so the first read must happen on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_shared_device_to_user, null, false)
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.content)
            )

        // Returns Nothing, so it can stand after ?: in the casts below and give each binding a
        // non-null type.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        val btnConfirm = ViewBindings.findChildViewById(contentView, 2131296473) as Button? ?: missingView(2131296473)
        val searchEdit = ViewBindings.findChildViewById(contentView, 2131296728) as EditText? ?: missingView(2131296728)
        val imageView = ViewBindings.findChildViewById(contentView, 2131296867) as ImageView? ?: missingView(2131296867)
        val textView = ViewBindings.findChildViewById(contentView, 2131297204) as TextView? ?: missingView(2131297204)
        val recyclerView = ViewBindings.findChildViewById(contentView, 2131297276) as RecyclerView? ?: missingView(2131297276)
        val relativeLayout = ViewBindings.findChildViewById(contentView, 2131297280) as RelativeLayout? ?: missingView(2131297280)
        val textView2 = ViewBindings.findChildViewById(contentView, R.id.tv_history_title) as TextView? ?: missingView(R.id.tv_history_title)
        val textView3 = ViewBindings.findChildViewById(contentView, 2131297640) as TextView? ?: missingView(2131297640)
        // The views are passed by position, so their order decides which ContentBinding field each
        // one fills.
        val content = ContentBinding(
            contentView as LinearLayout,
            btnConfirm, searchEdit, imageView, textView, recyclerView, relativeLayout, textView2, textView3
        )
        SharedDeviceToUserBinding(view as LinearLayout, content)
    }

    override fun viewName(): String {
        return if ((this as Any) is AgreementActivity) {
            ""
        } else {
            "SharedDeviceToUserActivity"
        }
    }

    fun onNetworkUnavailable() {
    }

    /**
     * Replaces the whole list with the given users, wrapping each one in a section item. Any
     * element that is not an ApiUserQueryInfoVo throws ClassCastException. An empty list still
     * makes the list views visible.
     */
    override fun showUserList(userList: List<*>) {
        binding.content.layout.visibility = View.VISIBLE
        binding.content.recyclerView.visibility = View.VISIBLE
        sectionItems.clear()
        sectionItems.addAll(userList.map { BaseSectionAdapter.SectionBen(it as ApiUserQueryInfoVo) })
        adapter.refresh()
    }

    override fun showUserInfo(user: ApiUserQueryInfoVo) {
        val rrid = user.rruid
        // Stops sharing with oneself. With no logged-in user the right side is null, so the toast
        // shows only when rrid is null too.
        if (rrid == RRSdkManager.getInstance().user?.rruid) {
            com.zenreno.smart.utils.ToastUtil.showShortToast(this, R.string.rrs_cannot_share_to_self)
            return
        }
        // With no resolved device nothing opens and no message appears.
        device?.let {
            val intent = Intent(this, ShareActivity::class.java)
            intent.putExtra("extra_device", it)
            intent.putExtra("extra_share_user", user)
            ActivityNavigator.start(this, intent, -1, false)
        }
    }

    /**
     * Turns the code into a string resource through AppUiUtils and shows it as a toast.
     */
    override fun showShareCount(remain: Int) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(this, AppUiUtils.errorCodeToStringRes(remain))
    }


    override fun showRemainingCount(remainingCount: Int) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(this, AppUiUtils.errorCodeToStringRes(remainingCount))
    }

    /**
     * Empties the list and hides both list views, leaving the screen as it is before any results.
     */
    override fun onShareSuccess() {
        sectionItems.clear()
        adapter.refresh()
        binding.content.layout.visibility = View.GONE
        binding.content.recyclerView.visibility = View.GONE
    }

    override fun showToast(usesr: String) {
        // Removes only the first non-header item whose user rruid equals the argument. With no
        // match the list is kept but still refreshed. Removing the last item hides the list views.
        val index = sectionItems.indexOfFirst { !it.isHeader && (it.data as? ApiUserQueryInfoVo)?.rruid == usesr }
        if (index>=0){
        sectionItems.removeAt(index)
        }
        adapter.refresh()
        if (sectionItems.isEmpty()){
        binding.content.layout.visibility = View.GONE
        binding.content.recyclerView.visibility = View.GONE
        }
    }

    override fun onUnshareSuccess() {
        // The button is enabled only when the search box holds a name and at least 60000 ms
        // have passed since the stored "searchToOftenTime". A missing key reads as 0, which counts
        // as long ago. For example, stored 1,000,000 and now 1,045,000 gives 45,000, which is
        // under 60,000, so the button stays disabled. An empty or blank box disables it.
        val isConfirmEnable =
            if (!binding.content.searchEdit.text.isNullOrBlank()) {
                val currentTimeMillis = System.currentTimeMillis()
                ((currentTimeMillis - (PreferenceUtils.getPreferences(this)
                    .getString("searchToOftenTime", null)?.toLong() ?: 0)) >= 60000)
            } else {
                false
            }
        setConfirmEnabled(isConfirmEnable)
    }

    private fun setConfirmEnabled(enable: Boolean) {
        binding.content.btnConfirm.isEnabled = enable
    }

    fun dismissLoading() {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The !! makes extra_device_id required. Starting the screen without it throws here,
        // before the presenter is attached.
        deviceId = intent.getStringExtra("extra_device_id")!!
        intent.getStringExtra("extra_device_name")
        device = HomeDevices.find(deviceId)
        // Attached before any request is sent, so presenter.getView() below returns this activity.
        presenter.attachView(this)
        setupViews()
        setConfirmEnabled(false)
        binding.content.deviceName.text = device?.name
        binding.content.deviceImage.setImageDrawable(null)
        // load the users this device was shared with before
        if (!NetworkUtil.isNetworkConnected()) {
            onNetworkUnavailable()
        } else {
            presenter.getView()?.showLoading()
            val accountManager = RRSdkManager.getInstance()
            val callback = HistoryUsersCallback(presenter)
            val sdkModel = accountManager.model as SdkModel
            val user = RRSdkManager.getInstance().user
            // With no logged-in user no request is sent. The callback gets error 2010 directly,
            // and the SDK's logged-out handling runs.
            if (user == null) {
                callback.onError2(2010, "")
                SdkUtils.handleLoggedOut()
            } else {
                val baseUrl = (AppContainer.getInstance().session as UserSession).server
                val request = SdkRequest("getDeviceShareHistoryUsers")
                request.baseUrl = baseUrl
                request.token = user.token
                request.method = "post"
                val responseCallback = SdkResponseCallback(sdkModel, callback, 2)
                sdkModel.networkConfig.submit(request, ApiUserQueryInfoVo::class.java, null, responseCallback)
            }
        }
        // The adapter is set after the history request has gone out. Results arrive through
        // showUserList, which edits sectionItems, so nothing is lost.
        binding.content.recyclerView.adapter = adapter
        binding.content.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.content.recyclerView.addItemDecoration(SpaceItemDecoration(3))
        // Row clicks and delete clicks use separate SectionListener instances over the same
        // activity.
        adapter.onItemClick = SectionListener(this)
        adapter.onDeleteClick = SectionListener(this)
        binding.content.recyclerView.addOnScrollListener(ScrollListener(this))
        binding.content.searchEdit.addTextChangedListener(textWatcher)
        // The box text is read at click time. When offline, a toast shows and nothing is sent, so
        // the button stays as it was.
        binding.content.btnConfirm.onClick {
            val username = binding.content.searchEdit.text.toString()
            if (!NetworkUtil.isNetworkConnected()) {
                showToastRes(2131821027)
            } else {
                presenter.getView()?.showLoading()
                val accountManager = RRSdkManager.getInstance()
                val callback = UserQueryCallback(presenter, username, 1)
                val sdkModel = accountManager.model as SdkModel
                val user = RRSdkManager.getInstance().user
                if (user == null) {
                    callback.onError2(2010, "")
                    SdkUtils.handleLoggedOut()
                } else {
                    val baseUrl = (AppContainer.getInstance().session as UserSession).server
                    val request = SdkRequest("queryUser")
                    request.baseUrl = baseUrl
                    request.token = user.token
                    request.method = "get"
                    // Called with the typed username first and the key "username" second.
                    request.putBodyParam(username, "username")
                    val responseCallback = SdkResponseCallback(sdkModel, callback, 3)
                    sdkModel.networkConfig.submit(request, ApiUserQueryInfoVo::class.java, null, responseCallback)
                }
            }
        }
        // Registered last in onCreate and unregistered in onDestroy. If onCreate throws earlier,
        // this line never runs.
        SdkGlobals.eventBus.register(this)
    }



    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        SdkGlobals.eventBus.unregister(this)
    }

    /**
     * Any DeviceEvent closes the screen, whatever it holds, and always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: DeviceEvent) {
        onBackPressed()
    }

    override fun onShareStart() {
        setConfirmEnabled(false)
    }

    /**
     * Property initializers run when the object is built, so this is ready before onCreate adds it
     * to the search box, even though it is declared further down.
     */
    private val textWatcher = SearchTextWatcher(this)

    fun showToastRes(msgRes: Int) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(this, msgRes)
    }

    override fun onRemoveSuccess(remain: Int) {
        // Only code 9002 stores the current time under searchToOftenTime as a string, which
        // onUnshareSuccess later parses with toLong. Every code, 9002 included, ends in a toast.
        if (remain == 9002) {
            // rate limiting: remember the time and block searching for a minute
            val context = presenter.getContext()
            // With a null context the time is not written, so onUnshareSuccess checks against an
            // older value or 0. The button is still disabled through onShareStart below.
            if (context != null) {
                val currentTimeMillis = System.currentTimeMillis()
                PreferenceUtils.getPreferences(context)
                    .putString("searchToOftenTime", currentTimeMillis.toString())
            }
            presenter.getView()?.onShareStart()
            // Posts a CountdownRunnable built with 0 to run 60000 ms later on the presenter's
            // handler.
            presenter.mHandler.postDelayed(CountdownRunnable(presenter, 0), 60000L)
        }
        com.zenreno.smart.utils.ToastUtil.showShortToast(this, AppUiUtils.errorCodeToStringRes(remain))
    }


}
