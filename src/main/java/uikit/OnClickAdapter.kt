package uikit

import android.content.DialogInterface

/** A dialog button that closes its dialog, then runs [action]. */
class OnClickAdapter(private val action: Runnable) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        action.run()
    }
}
