package authlistener

import android.content.DialogInterface
import com.zenreno.smart.activity.TwoStepAuthActivity

/** The second step's refusal dialog: its button leaves the step (back to the sign-in). */
class AuthDialogClickListener(private val activity: TwoStepAuthActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
