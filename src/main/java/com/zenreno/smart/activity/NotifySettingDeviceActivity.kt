/*
 * Lists the home's online devices, each with its own notification switch, plus one device-warning
 * switch. onResume requests the message config. When NotifyViewModel flags the data as refreshed,
 * the observer syncs the warning switch and rebuilds the device list, marking devices named in the
 * config's forbidden list as unsubscribed. Flips of the warning switch or of a device row go out
 * through the inbox SDK call with viewModel as the callback, while observer-driven toggles are
 * skipped by a view tag.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RoomOrderCallback
import com.alibaba.fastjson.JSON
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.R
import com.zenreno.smart.adapter.DeviceNotifyAdapter
import com.zenreno.smart.adapter.DeviceNotifyItem
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.viewmodel.NotifyViewModel
import com.zenreno.smart.widget.WatchableSwitch
import databinding.ActivityNotifySettingDeviceBinding
import app.logging.Logger2 as RRLog

class NotifySettingDeviceActivity : BaseActivity() {
    /**
     * Inflated on first access from onCreate. If a required child is missing, creation stops with
     * an exception naming that child's resource.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(2131492945, null, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = 2131297001
        val deviceLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297001) as LinearLayout?
        if (deviceLayout != null) {
            missingId = 2131297269
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297269) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131297398
                val deviceWarningSwitch = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297398) as WatchableSwitch?
                if (deviceWarningSwitch != null) {
                    missingId = 2131297537
                    val emptyView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297537) as TextView?
                    if (emptyView != null) {
                        return@lazy ActivityNotifySettingDeviceBinding(
                            view as LinearLayout, deviceLayout, recyclerView, deviceWarningSwitch, emptyView
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(NotifyViewModel::class.java)
    }

    /**
     * Built in onCreate and filled by the dataRefreshed observer.
     */
    var deviceAdapter: DeviceNotifyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setTitle(R.string.message_subscribed_device)
        setToolbarMenu(null)

        binding.deviceWarningSwitch.setCheckWatcher { button, isChecked ->
            button.tag?.let { button.tag = null; return@setCheckWatcher }
            RRHomeSdk.getInbox().changeMessageConfig(isChecked, 0, viewModel)
        }

        binding.recyclerView.apply {
            deviceAdapter = DeviceNotifyAdapter().apply {
                // Passes the device's duid together with its current isSubscribed and the negation
                // of that value; viewModel receives the reply.
                onSwitchChange = {
                    RRHomeSdk.getInbox().changeMessageConfig(it.duid, it.isSubscribed, !it.isSubscribed, viewModel)
                }
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = deviceAdapter
        }

        // Runs for each value and hides loading every time; only true rebuilds the list.
        viewModel.dataRefreshed.observe(this) {
            if (it) {
               viewModel.messageConfig.value?.let { cfg ->
                   if (binding.deviceWarningSwitch.isChecked != cfg.isDeviceWarningSwitch) {
                       binding.deviceWarningSwitch.tag = Any()
                       binding.deviceWarningSwitch.toggle()
                   }
                   val items = mutableListOf<DeviceNotifyItem>()
                   var forbidden: List<String> = emptyList()
                   var dataHasForbidden = false
                   // An empty, absent or unparseable forbiddenDeviceDuids leaves forbidden empty.
                   // A parse failure is only logged, and every device keeps its default
                   // subscription.
                   if (!cfg.forbiddenDeviceDuids.isNullOrEmpty()) {
                       try {
                           forbidden = JSON.parse(cfg.forbiddenDeviceDuids) as List<String>
                           dataHasForbidden = forbidden.isNotEmpty()
                       } catch (e: Exception) {
                           RRLog.e("NotifySettingDeviceActivity", "parse forbiddenDeviceDuids error: ${e.message}")
                       }
                   }
                   // For example, forbidden ["a1"] with devices a1 and b2 online and c3 offline
                   // gives two items: a1 is unsubscribed, b2 keeps its default, and c3 is left
                   // out.
                   HomeDevices.all().let { devices ->
                       for (device in devices) {
                           if (!device.online) {
                               continue
                           }
                           DeviceNotifyItem(device.duid.orEmpty(), device.name.orEmpty()).apply {
                               if (dataHasForbidden && forbidden.contains(device.duid)) {
                                   isSubscribed = false
                               }
                           }.let(items::add)
                       }
                   }
                   // INVISIBLE keeps the empty text's space in the layout while the list has
                   // items.
                   binding.emptyView.visibility = if (items.size == 0) View.VISIBLE else View.INVISIBLE
                   deviceAdapter?.setData(items)
               }
            }
            hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the flag so that only the reply to this visit's request rebuilds the list; the
        // false still reaches the observer and hides loading.
        viewModel.dataRefreshed.postValue(false)
        RRHomeSdk.getInbox().getMessageConfig(RoomOrderCallback(viewModel, 9))
    }

    override fun viewName(): String {
        return if (this !is AgreementActivity) {
            "NotifySettingDeviceActivity"
        } else {
            ""
        }
    }

}
