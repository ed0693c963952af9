/*
 * Shows a bottom-gravity dialog with alpha 0.9 for choosing an avatar. Its layout callback looks
 * up the button2 view and the gallery button. It wires the first to dismiss the dialog and the
 * second to launch the system image picker through the activity's imagePickLauncher before
 * dismissing. If either view is absent from the inflated layout, the callback throws.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import viewutils.ViewFinder
import com.google.common.reflect.CircleDialogBuilder
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.widget.circledialog.DialogParams

 class PersonalInfoInitView7(val activity: PersonalInfoActivity) : (View) -> Unit {

     override fun invoke(it: View) {
        val activity = activity
        val builder = CircleDialogBuilder(activity)
        builder.setGravity(Gravity.BOTTOM)
        builder.setRadius()
        builder.setAlpha(0.9f)
        builder.setLayout(R.layout.dialog_select_avatar) { view: View?, p: DialogParams ->
                val dialogView = view ?: return@setLayout
                // missingId always holds the id about to be looked up, so a failed lookup falls
                // through to the throw with that view's resource name.
                var missingId = android.R.id.button2
                val btnOk = ViewFinder.findViewById<TextView>(dialogView, android.R.id.button2)
                if (btnOk != null) {
                    missingId = R.id.btn_gallery
                    val btnGallery = ViewFinder.findViewById<TextView>(dialogView, R.id.btn_gallery)
                    if (btnGallery != null) {
                        val root = dialogView as LinearLayout
                        btnOk.onClick {
                            p.dismiss()
                        }
                        btnGallery.onClick {
                            val intent =
                                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"
                            )
                            //将intent跳转到图片选择列表
                            activity.imagePickLauncher.launch(intent, null)
                            p.dismiss()
                        }
                        // Returning here skips the throw below, which runs only when a lookup
                        // failed.
                        return@setLayout
                    }
                }
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        builder.create()
        builder.show()
    }


}
