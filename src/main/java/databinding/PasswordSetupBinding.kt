package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R
import com.zenreno.smart.widget.AgreementCheckView

/**
 * The views of password setup (layout password_setup): its title, the account ([textView]), the region of a
 * third-party sign-up, the password twice with their clear buttons ([newPasswordTrigger], [repeatPasswordTrigger]),
 * the store's notice, the agreements' box and commit.
 */
class PasswordSetupBinding(
    private val rootView: View,
    val titleTextView: TextView,
    val textView: TextView,
    val regionTextView: TextView,
    val dialingCodeTextView: TextView,
    val newPasswordEditText: EditText,
    val newPasswordTrigger: View,
    val passwordRepeatEditText: EditText,
    val repeatPasswordTrigger: View,
    val googlePlayNoticeView: View,
    val agreementCheckView: AgreementCheckView,
    val commitButton: Button,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = PasswordSetupBinding(
            view, view.findViewById(R.id.title_view), view.findViewById(R.id.tv_account), view.findViewById(R.id.tv_region),
            view.findViewById(R.id.tv_dialing_code), view.findViewById(R.id.et_new_password), view.findViewById(R.id.ib_clear_new_password),
            view.findViewById(R.id.et_password_repeat), view.findViewById(R.id.ib_clear_password_repeat), view.findViewById(R.id.tv_google_play_notice),
            view.findViewById(R.id.cb_agreement), view.findViewById(R.id.btn_commit),
        )
    }
}
