/*
 * Holds the reset page's views under one root, which getRoot returns. The companion's bind looks
 * each view up by id in the order of the constructor's parameters. The parameters are non-null
 * Kotlin types, so an id the layout lacks makes bind throw instead of building a binding with a
 * null view.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R

/** The views of the reset page (layout fragment_reset_password): title, region, account and its clear button, code, send-code, error, next. */
class FragmentResetPasswordBinding(
    private val rootView: View,
    val titleText: TextView,
    val regionGroup: View,
    val regionText: TextView,
    val accountInput: EditText,
    val toggleButton: View,
    val codeInput: EditText,
    val sendCodeButton: TextView,
    val errorText: TextView,
    val confirmButton: Button,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Lets Java code call bind as a plain static method on the class, without going through
         * the companion.
         */
        @JvmStatic
        fun bind(view: View) = FragmentResetPasswordBinding(
            view, view.findViewById(R.id.title_view), view.findViewById(R.id.group_region), view.findViewById(R.id.tv_region),
            view.findViewById(R.id.et_account), view.findViewById(R.id.ib_account_clear), view.findViewById(R.id.et_code),
            view.findViewById(R.id.tv_send_code), view.findViewById(R.id.tv_error), view.findViewById(R.id.btn_next),
        )
    }
}
