/*
 * Callback for SystemPermissionActivity with two roles chosen by mFlags. With 0 it takes a
 * permission list and replaces the recycler adapter's items. With any other value it takes an
 * index and opens a system settings screen: index 7 opens notification settings, and every other
 * value, negative ones included, opens this app's details page built from a package URI.
 */
package com.zenreno.smart.refactor.ui.about

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zenreno.smart.utils.NotificationUtils

internal class PermissionActionHandler(
    val activity: SystemPermissionActivity,
    val mFlags: Int
) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        when (mFlags) {
            0 -> {
                val mFlags = SystemPermissionActivity.DEFAULT_FLAGS2
                // When mFlags is 0, p0 must be a List of SystemPermission, or this cast throws.
                val list = p0 as List<SystemPermission>
                val adapter = activity.mB.recyclerView.adapter as SystemPermissionAdapter
                // Clearing and then adding replaces the list outright, and notifyDataSetChanged
                // redraws every row.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            else -> {
                val mFlags = SystemPermissionActivity.DEFAULT_FLAGS2
                // For any nonzero mFlags, p0 must be an Int.
                val index = p0 as Int
                if (index > -1) {
                    when (index) {
                        // Index 7 opens this app's notification settings. Every other non-negative index opens this
                        // app's details page.
                        7 -> {
                            NotificationUtils.openNotificationSettings(activity)
                        }
                        else -> {
                            val packageUri: Uri =
                                Uri.parse("package:${activity.packageName}")
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    data = packageUri
                                }
                            activity.startActivity(intent)
                        }
                    }


                } else {
                    val packageUri: Uri = Uri.parse("package:${activity.packageName}")
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = packageUri
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
