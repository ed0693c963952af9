package observer

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zenreno.smart.R
import com.zenreno.smart.fragment.DevicesFragment
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.sdk.bean.Notification
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.DialogUtil
import com.zenreno.smart.viewmodel.DevicesViewModel
import com.zenreno.smart.widget.circledialog.inter.ClickListener
import ui.UiEvent

/** The home's device list changed: the older device page's view model takes the home's devices again. */
class DeviceListObserver private constructor(private val model: () -> DevicesViewModel) : Observer<List<DeviceSummary>> {
    constructor(fragment: DevicesFragment) : this({ fragment.viewModel })
    constructor(viewModel: DevicesViewModel) : this({ viewModel })

    override fun onChanged(value: List<DeviceSummary>) {
        model().updateHomeData()
    }
}

/**
 * The view model's events that ask the user something: the product-recommendation consent while it is unanswered
 * (kind 1), an H5 survey the cloud offers (kind 2), opened in the browser.
 */
class ErrorStateObserver(private val fragment: DevicesFragment) : Observer<UiEvent> {
    override fun onChanged(value: UiEvent) {
        if (value !is UiEvent.Change || fragment.activity == null) return
        when (value.kind) {
            1 -> {
                if (fragment.recommendDialog?.isAdded == true) return
                fragment.recommendDialog = DialogUtil.showCustom(
                    fragment.requireActivity(), R.layout.dialog_device_page_recommendation,
                    { _: View, _: popup.DialogView -> },
                    fragment.getString(R.string.device_page_recommendation_agree),
                    object : ClickListener {
                        override fun onClick(view: View?) {
                            AppPreferences.setPromotionStatus(fragment.requireActivity(), true)
                            com.zenreno.smart.sdk.network.NetworkManager.INSTANCE.request(
                                app.sdkapi.ApiClient.getMiscApi().updateAgreementStatus("ACCEPT"), Void::class.java, null, "setPromotionStatus")
                        }
                    })
            }
            2 -> {
                val notification = (value.value as? kotlin.Pair<*, *>)?.first as? Notification ?: return
                val url = notification.url ?: return
                fragment.startActivity(Intent(fragment.requireActivity(), GeneralBrowserActivity::class.java)
                    .putExtra("Uri", url).putExtra("Title", notification.title))
            }
        }
    }
}

/** The home switch shows the current home's name. */
class HomeStateObserver(private val fragment: DevicesFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.homeBinding.homeButton.text = value
    }
}

/** The empty page's pager shows the posters of the app config (the bundled pictures until then). */
class PosterObserver(private val fragment: DevicesFragment) : Observer<List<AppVersion.ProductPoster>> {
    override fun onChanged(value: List<AppVersion.ProductPoster>) {
        fragment.zeroAdapter.notifyDataSetChanged()
    }
}

/** A tap on the home's name opens the choice of homes (on a home screen that has one). */
class HomeButtonListener(private val fragment: DevicesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.activity as? com.zenreno.smart.view.IHomeView)?.takeIf { it.hasHomeSwitch() }?.switchHome()
    }
}

/** The add menu's add-by-hand row: the menu closes and the add-device screen opens. */
class MenuItemListener(private val fragment: DevicesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.menuPopup?.dismiss()
        fragment.startAddDevice()
    }
}

/** The add menu's last row switches the cards between the small grid and the big pages. */
class MenuFooterListener(private val fragment: DevicesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.menuPopup?.dismiss()
        if (fragment.cardMode == 0 || fragment.cardMode == 1) {
            fragment.cardMode = 1 - fragment.cardMode
            task.CardDataObserver.showCards(fragment)
        }
    }
}

/** The view model's devices, kept by did (the device cache its device updates replace entries of). */
class RawDevicesObserver(
    private val data: kotlin.jvm.internal.Ref.ObjectRef<List<DeviceSummary>>,
    private val devices: androidx.lifecycle.MediatorLiveData<List<DeviceSummary>>,
) : Observer<List<DeviceSummary>> {
    override fun onChanged(value: List<DeviceSummary>) {
        data.element = value
        synchronized(devicecache.UserInfoCallbackAdapter::class.java) {
            devicecache.UserInfoCallbackAdapter.map.clear()
            value.forEach { devicecache.UserInfoCallbackAdapter.map[it.did] = it }
        }
        devices.value = value.sortedBy { it.displayOrder }
    }
}
