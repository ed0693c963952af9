/*
 * Shows the home management screen using a view binding that is built and checked by hand. The
 * binding is created lazily the first time binding is read in onCreate, and it throws naming the
 * first required child view it cannot find. onCreate then attaches the presenter, sets click
 * listeners on the home row and setting item, and observes homeName and sceneLiveData on the
 * shared RRHomeViewModel. onDestroy detaches the presenter.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import callback.HomeInfoCallbackAdapter
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.view.IHomeManagementView
import com.zenreno.smart.widget.SimpleSettingItem
import databinding.LayoutHomeBinding as ContentBinding
import databinding.HomeManagementBinding
import listener.HomeListObserver
import listener.MondayToFridayClickListener
import listener.WeekendClickListener
import listener.ZeroModeObserver
import presenter.HomeManagementPresenter
import com.zenreno.smart.utils.ToastUtil

class HomeManagementActivity : BaseActivity(), IHomeManagementView {

    /**
     * The presenter is built only on its first use, in onCreate.
     */
    private val presenter = lazy { HomeManagementPresenter() }
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.activity_home_management, null, false)
        // Id of the first required view that is missing, reported in the exception below
        var missingId = R.id.layout_home
        // Views are checked in the order layout_home, item_setting, item_more. missingId is
        // updated before each check so the final throw names the first absent one.
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.layout_home)
        if (contentView != null) {
            val layout = contentView as LinearLayout
            // The label view may be null, and only the name view is required inside layout_home.
            val labelView = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_home_label)
            val nameView = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_home_name)
            if (nameView == null) {
                val resourceName = contentView.resources.getResourceName(R.id.tv_home_name)
                // This throws directly because missingId would still name layout_home.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val content = ContentBinding(layout, layout, labelView, nameView)
            missingId = R.id.item_setting
            val item = ViewBindings.findChildViewById<SimpleSettingItem>(view, R.id.item_setting)
            if (item != null) {
                missingId = R.id.item_more
                val item1 = ViewBindings.findChildViewById<SimpleSettingItem>(view, R.id.item_more)
                if (item1 != null) {
                    // This is reached only when every required view exists.
                    return@lazy HomeManagementBinding(view as LinearLayout, content, item, item1)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The first read inflates and validates the binding, and later reads return the same instance.
     */
    val binding: HomeManagementBinding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of binding, so a missing view throws here during onCreate.
        setContentView(binding.root)
        initToolbar()
        presenter.value.attachView(this)
        setTitle(R.string.home_management)
        showBackButton()
        binding.content.container
            .setOnClickListener(WeekendClickListener(this))
        binding.settingItem
            .setOnClickListener(MondayToFridayClickListener(this))
        RRHomeViewModel.getInstance().homeName.observe(this, HomeListObserver(this))
        RRHomeViewModel.getInstance().sceneLiveData.observe(this, ZeroModeObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.value.detachView()
    }

    override fun showMessageRes(resId: Int) {
        ToastUtil.showShortToast(this, resId)
    }

    override fun viewName(): String {
        // This returns "" only when the instance is also an AccountConfirmActivity, and otherwise
        // returns "HomeManagementActivity".
        return if ((this as Any) is AccountConfirmActivity) "" else "HomeManagementActivity"
    }

    override fun onLoadingProgress(i: Int, i2: Int) {
        // Loading progress is forwarded to the shared adapter as a network result.
        HomeInfoCallbackAdapter.onNetworkResult(this, i, i2)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
