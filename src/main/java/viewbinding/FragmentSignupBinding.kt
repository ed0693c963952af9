package viewbinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R
import com.zenreno.smart.widget.AgreementCheckView
import com.zenreno.smart.widget.KoreaCheckboxView

/**
 * The views of the sign-up page (layout fragment_signup): the back arrow ([submit]), the region (its row
 * [regionContainer], which is [changeMethod], and Taiwan's dialing-code field), the account field ([inputPhone], which is
 * [inputField]), the code with its send button ([title]), the error, the agreements' boxes and their hint, next
 * ([signupButton]), the other way to sign up and the sign-in link ([agreementText]).
 */
class FragmentSignupBinding(
    private val rootView: View,
    val submit: View,
    val regionBackground: View,
    val regionContainer: View,
    val regionText: TextView,
    val countryCodeInput: EditText,
    val inputPhone: AccountField,
    val inputSms: EditText,
    val title: TextView,
    val errorText: TextView,
    val agreement: AgreementCheckView,
    val koreaCheckboxView: KoreaCheckboxView,
    val signupButton: Button,
    val registerOther: TextView,
    val agreementText: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    val changeMethod get() = regionContainer
    val inputField get() = inputPhone

    /** An account field with its clear button. */
    class AccountField(val inputText: EditText, val clearButton: View) {
        val editText: EditText get() = inputText
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSignupBinding(
            view, view.findViewById(R.id.iv_back), view.findViewById(R.id.region_background), view.findViewById(R.id.region_container),
            view.findViewById(R.id.region_text), view.findViewById(R.id.country_code_input),
            AccountField(view.findViewById(R.id.et_account), view.findViewById(R.id.ib_account_clear)), view.findViewById(R.id.et_code),
            view.findViewById(R.id.tv_send_code), view.findViewById(R.id.tv_error), view.findViewById(R.id.cb_agreement),
            view.findViewById(R.id.cb_korea_agreement), view.findViewById(R.id.btn_signup), view.findViewById(R.id.tv_register_other),
            view.findViewById(R.id.tv_login_hint),
        )
    }
}
