/*
 * Wires up the device-page background picker dialog once its layout is inflated. It looks up six
 * child views in a fixed order and, if all are present, connects the close button and two choices,
 * plain and picture. Each choice changes the host activity's window background and status bar,
 * stores its code under "key_device_bg" (0 for plain, 1 for picture) and flips the two checkboxes.
 * The stored value, defaulting to 1, sets the initial checkbox state. If any view is missing, the
 * method throws instead of partly wiring the dialog.
 */
package com.zenreno.smart.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.BgDialogBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.R
import com.zenreno.smart.utils.SharedPrefUtil
import dialog.DialogView
import theme.ColorResolver
import viewutil.ChildViewFinder

/**
 * Called with the dialog's root view and the dialog itself; a null root returns at once and
 * nothing is wired.
 */
class BgDialogCallback(private val fragment: DevicesFragment) : (View?, DialogView) -> Unit {
    override fun invoke(view: View?, p2: DialogView) {
        val nonNullView = view ?: return
        // id of the first child view that could not be found
        var missingId = 2131296423
        val plainImage = ChildViewFinder.findChildViewById(nonNullView, 2131296423) as SimpleDraweeView?
        if (plainImage != null) {
            // Before each lookup, missingId is set to the id about to be searched, so the final
            // throw names the first view that was not found.
            missingId = 2131296424
            val pictureImage = ChildViewFinder.findChildViewById(nonNullView, 2131296424) as SimpleDraweeView?
            if (pictureImage != null) {
                missingId = 2131296428
                val closeView = ChildViewFinder.findChildViewById(nonNullView, 2131296428)
                if (closeView != null) {
                    missingId = 2131296482
                    val plainCheck = ChildViewFinder.findChildViewById(nonNullView, 2131296482) as CheckBox?
                    if (plainCheck != null) {
                        missingId = 2131296483
                        val pictureCheck = ChildViewFinder.findChildViewById(nonNullView, 2131296483) as CheckBox?
                        if (pictureCheck != null) {
                            missingId = 2131297380
                            val titleView = ChildViewFinder.findChildViewById(nonNullView, 2131297380) as TextView?
                            if (titleView != null) {
                                // The binding is built only after all six lookups succeed; the
                                // root must be a ConstraintLayout or the cast throws
                                // ClassCastException.
                                val binding = BgDialogBinding(
                                    nonNullView as ConstraintLayout, plainImage, pictureImage, closeView,
                                    plainCheck, pictureCheck, titleView
                                )
                                closeView.setOnClickListener {
                                    p2.dismiss()
                                }
                                // The stored value is read once, when the dialog is shown; the
                                // click handlers below set the checkboxes directly and do not
                                // re-read it.
                                val checkedId =
                                    SharedPrefUtil.getImportantInt(fragment.hostActivity, "key_device_bg", 1)
                                plainImage.setOnClickListener {
                                    fragment.hostActivity.apply {
                                        window.statusBarColor = Color.TRANSPARENT
                                        window.setBackgroundDrawable(
                                            ColorDrawable(ColorResolver.resolveColor(this, R.attr.color_bg, 0))
                                        )
                                        SharedPrefUtil.setImportantInt(this, "key_device_bg", 0)
                                        // Both boxes are set as a pair so that exactly one stays
                                        // checked after a tap; the dialog stays open.
                                        binding.cbPlain.isChecked = true
                                        binding.cbPicture.isChecked = false
                                    }
                                }
                                // A stored 0 checks the plain box and a stored 1 checks the
                                // picture box; any other stored value leaves both unchecked.
                                plainCheck.isChecked = checkedId == 0

                                pictureImage.setOnClickListener {
                                    fragment.hostActivity.apply {
                                        window.statusBarColor = Color.TRANSPARENT
                                        window.setBackgroundDrawableResource(R.drawable.fragment_devices_background_man)
                                        SharedPrefUtil.setImportantInt(this, "key_device_bg", 1)
                                        binding.cbPlain.isChecked = false
                                        binding.cbPicture.isChecked = true
                                    }
                                }
                                pictureCheck.isChecked = checkedId == 1
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // resource's full name for the message.
        throw NullPointerException("Missing required view with ID: " + nonNullView.resources.getResourceName(missingId))
    }
}
