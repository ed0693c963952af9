package listener

import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.fragment.DevicesFragment
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.utils.PreferenceUtils
import com.zenreno.smart.utils.setCrashlyticsEnabled
import com.zenreno.smart.widget.circledialog.inter.ClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The older device page's add button and its menu's scan row: kind 0 opens the menu under the button, kind 1 (the
 * menu's scan row) closes it and starts the QR code scan.
 */
class DevicesClickListener(private val fragment: DevicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val popup = PopupWindow(fragment.menuBinding.root, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popup.showAsDropDown(v, 0, 0, Gravity.END)
            fragment.menuPopup = popup
        } else {
            fragment.menuPopup?.dismiss()
            fragment.startQrScan()
        }
    }
}

/** Kind 0: the page's add-by-hand button opens the add-device screen; kind 1: the menu's shop row opens the mall. */
class DevicesEntryListener(private val fragment: DevicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            fragment.startAddDevice()
        } else {
            fragment.menuPopup?.dismiss()
            fragment.startActivity(Intent(fragment.requireActivity(), MallActivity::class.java).putExtra("param_scene", "DISCOVER"))
        }
    }
}

/** Kind 0: the empty page's add button opens the add-device screen; kind 1: the service button opens help and feedback. */
class DevicesButtonListener(private val fragment: DevicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            fragment.startAddDevice()
        } else {
            fragment.startActivity(Intent(fragment.requireActivity(), InnerFeedbackReactActivity::class.java))
        }
    }
}

/** Kind 0: the empty page's quick button scans a device's QR code; kind 1: the assistant's bubble opens its pop. */
class DevicesActionListener(private val fragment: DevicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            fragment.startQrScan()
        } else {
            fragment.showAvatarPop()
        }
    }
}

/** Pulling the page down refreshes the home's devices from the cloud. */
class DevicesRefreshListener(private val fragment: DevicesFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.getDataFromServer()
    }
}

/**
 * A small card's taps: the card opens the device's plugin, its action button pauses a moving device or resumes a
 * paused one, its more button asks to stop it (the page's scene listener sends the command).
 */
class SmallCardClickListener(private val fragment: DevicesFragment) : OnItemClickListener {
    override fun onItemClick(view: View, device: DeviceSummary, id: Int, position: Int) {
        when (id) {
            com.zenreno.smart.R.id.pause_button -> fragment.smallCardAdapter.sceneItemClickListener?.onAction(device, if (view.isActivated) 1 else 2)
            com.zenreno.smart.R.id.more_button -> fragment.smallCardAdapter.sceneItemClickListener?.onAction(device, 3)
            else -> fragment.enterDevice(device)
        }
    }
}

/**
 * The user-experience dialog's agree button: usage statistics and crash reports are switched on, and with devices
 * in the home the product recommendations are checked next.
 */
class CrashlyticsDialogListener(private val fragment: DevicesFragment, private val hasDevices: Boolean) : ClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireActivity()
        context.setCrashlyticsEnabled(true)
        PreferenceUtils.putBoolean(context, "crashlitycs", true)
        if (hasDevices) {
            fragment.viewModel.refreshPromotion(false)
        }
    }
}

/** The Wi-Fi-off dialog's confirm button: the system's Wi-Fi settings open. */
class WifiDialogListener(private val fragment: DevicesFragment) : ClickListener {
    override fun onClick(view: View?) {
        fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}

/** The same for the add flow of one device. */
typealias WifiDialogDidListener = WifiDialogListener

/**
 * The app config's version: a newer app than this one asks whether to get it (its download page opens); a forced
 * update can't be put off.
 */
class VersionObserver : Observer<AppVersion> {
    companion object {
        @JvmField
        val INSTANCE = VersionObserver()
    }

    override fun onChanged(value: AppVersion) {
        val activity = com.zenreno.smart.ActivityDisplayUtil.activities.lastOrNull()?.get() ?: return
        val current = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: return
        if (value.version.isNullOrEmpty() || !value.isBiggerThan(current)) return
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
            .setMessage(value.description)
            .setCancelable(!value.isForce(current))
            .setPositiveButton(com.zenreno.smart.R.string.upgrade_now) { _, _ ->
                value.url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
            }
        if (!value.isForce(current)) builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }
}
