/*
 * Wires the buttons of a scene's options dialog once its view exists. Cancel closes the dialog.
 * Rename opens a text-input dialog prefilled with the scene name, and delete opens a confirmation
 * dialog; each hands the activity and scene to its own callback, then closes this dialog.
 */
package com.zenreno.smart.activity

import actions.DeleteSceneListener
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.R
import com.zenreno.smart.utils.DialogUtil
import popup.DialogView
import scenes.SceneRenameCallback

class EditSceneDialogListener(val activity: SceneListActivity, val scene: Scene) :
    Function2<View?, DialogView, Unit> {
    override fun invoke(view: View?, dialog: DialogView) {
        // A null view leaves nothing to wire, so no listener is set.
        if (view == null) return
        // Each lookup fails fast with an exception naming the missing resource ID, so a button is
        // never silently left without a click handler.
        val cancelButton = ViewBindings.findChildViewById<TextView>(view, android.R.id.button2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(android.R.id.button2))
        val deleteButton = ViewBindings.findChildViewById<TextView>(view, R.id.button3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button3))
        val renameButton = ViewBindings.findChildViewById<TextView>(view, R.id.button4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button4))
        val rootView = view as LinearLayout

        cancelButton.setOnClickListener { dialog.dismiss() }

        renameButton.setOnClickListener {
            DialogUtil.showInputDialog(activity, 2131755701, scene.name, activity.getString(2131755293), 20,
                SceneRenameCallback(activity, scene))
            dialog.dismiss()
        }
        deleteButton.setOnClickListener {
            DialogUtil.showConfirmDialog(activity, 2131755746, true, DeleteSceneListener(activity, scene))
            dialog.dismiss()
        }

    }
}
