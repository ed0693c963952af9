/*
 * Builds the set-password screen's binding in one expression. It looks up each view under the
 * given root and wraps the activityToolbar view with ToolbarBinding.bind.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R

/** The views of the set-password screen (layout activity_set_password, in the screen's container). */
class ActivitySetPasswordBinding(
    private val rootView: View,
    val toolbar: ToolbarBinding,
    val updatePasswordLlDeviceOldPassword: View,
    val updatePasswordLlDeviceNewPassword: View,
    val updatePasswordEtInput: EditText,
    val updatePasswordIbToggle: ImageView,
    val updatePasswordBtnOk: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * No null check is made here. Each lookup's type comes from the matching constructor
         * parameter, so a view of another type throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = ActivitySetPasswordBinding(
            view, ToolbarBinding.bind(view.findViewById(R.id.activityToolbar)),
            view.findViewById(R.id.update_password_ll_device_old_password), view.findViewById(R.id.update_password_ll_device_new_password),
            view.findViewById(R.id.update_password_et_input), view.findViewById(R.id.update_password_ib_toggle),
            view.findViewById(R.id.update_password_btn_ok),
        )
    }
}
