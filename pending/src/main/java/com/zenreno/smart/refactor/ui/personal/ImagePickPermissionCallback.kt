/*
 * A permission callback that opens the system picker for external-storage images and reports the
 * pick through the activity's secondResultLauncher.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Intent
import android.provider.MediaStore

class ImagePickPermissionCallback(private val activity: PersonalInfoActivity) : (List<String>, Boolean) -> Unit {
    override fun invoke(perms: List<String>, allGranted: Boolean) {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.secondResultLauncher.launch(intent, null)
    }

}
