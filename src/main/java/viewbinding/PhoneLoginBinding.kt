/*
 * Holds the phone login page's thirteen views, found by id under the given root in bind. The
 * password and SMS-code inputs each sit in their own row (llPassword, llSmsCode). setupListeners
 * attaches no listeners: it only sets the input types of the number, code and password fields, and
 * bind never calls it.
 */
package viewbinding

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R

/** The views of the phone login page (layout fragment_phone_login): region, number, password or SMS code, login. */
class PhoneLoginBinding(
    private val rootView: View,
    val tvCountryChoice: TextView,
    val etPhoneNumber: EditText,
    val ibPhoneNumberClearButton: View,
    val llPassword: View,
    val etPassword: EditText,
    val ibPasswordVisibilityToggle: View,
    val llSmsCode: View,
    val etSmsCode: EditText,
    val tvSendCode: TextView,
    val tvAgreements: TextView,
    val btnLogin: TextView,
    val tvSmsLoginMode: TextView,
    val ivWechatLogin: View,
) : ViewBinding {
    override fun getRoot() = rootView

    /** The number and code fields take digits, the password field a password. */
    fun setupListeners() {
        // The phone class lets the keyboard offer digits and dialing symbols.
        etPhoneNumber.inputType = InputType.TYPE_CLASS_PHONE
        // The number class limits the code field to digits.
        etSmsCode.inputType = InputType.TYPE_CLASS_NUMBER
        // Assigning the type replaces any earlier one, so the password variation here masks the
        // field.
        etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    companion object {
        /**
         * Arguments follow the constructor's order, so two swapped ids whose views share a type
         * bind the wrong view without any error.
         */
        @JvmStatic
        fun bind(view: View) = PhoneLoginBinding(
            view, view.findViewById(R.id.tv_country_choice), view.findViewById(R.id.et_phone_number),
            view.findViewById(R.id.ib_phone_number_clear_button), view.findViewById(R.id.ll_password),
            view.findViewById(R.id.et_password), view.findViewById(R.id.ib_password_visibility_toggle),
            view.findViewById(R.id.ll_sms_code), view.findViewById(R.id.et_sms_code), view.findViewById(R.id.tv_send_code),
            view.findViewById(R.id.tv_agreements), view.findViewById(R.id.btn_login), view.findViewById(R.id.tv_sms_login_mode),
            view.findViewById(R.id.iv_wechat_login),
        )
    }
}
