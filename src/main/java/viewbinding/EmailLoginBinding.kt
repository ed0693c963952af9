/*
 * Holds the email login page's views, each found once by id under the given root in bind and kept
 * as a field. setupLoginFields sets the two fields' input types, and bind never calls it, so until
 * it runs the fields keep the layout's types.
 */
package viewbinding

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R

/** The views of the email login page (layout email_login). */
class EmailLoginBinding(
    private val rootView: View,
    val edtEmail: EditText,
    val edtPassword: EditText,
    val btnClearEmail: View,
    val btnClearPassword: View,
    val tvLoginCodeForgetPassword: TextView,
    val btnLogin: TextView,
    val btnCodeLogin: TextView,
    val tvLoginSignupHint: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    /** The email field takes an address, the password field a password. */
    fun setupLoginFields() {
        // Text with the email-address variation asks the keyboard for an address layout.
        edtEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The password variation masks what is typed.
        edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = EmailLoginBinding(
            view, view.findViewById(R.id.edt_email), view.findViewById(R.id.edt_password),
            view.findViewById(R.id.btn_clear_email), view.findViewById(R.id.btn_clear_password),
            view.findViewById(R.id.tv_login_code_forget_password), view.findViewById(R.id.btn_login),
            view.findViewById(R.id.btn_code_login), view.findViewById(R.id.tv_login_signup_hint),
        )
    }
}

/**
 * Another name for the same class, not a separate type.
 */
typealias EmailLoginFragmentBinding = EmailLoginBinding
