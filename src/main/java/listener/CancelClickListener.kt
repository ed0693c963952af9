package listener

import android.app.Activity
import android.app.Dialog
import android.view.View

/** Cancel button: closes the dialog, or finishes the activity, it belongs to. */
class CancelClickListener(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (owner) {
            is Dialog -> owner.dismiss()
            is Activity -> owner.finish()
        }
    }
}
