package viewbinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R

/** The views of the second step (layout secondary_verification): its title bar, the code with its send button, the error and next. */
class SecondaryVerificationBinding(
    private val rootView: View,
    val titleBar: TitleBar,
    val codeEt: EditText,
    val tvValidateCode: TextView,
    val tvCodeError: TextView,
    val tvOldCode: TextView,
    val tvNext: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    class TitleBar(val titleView: TextView, val ivBack: View)

    companion object {
        @JvmStatic
        fun bind(view: View) = SecondaryVerificationBinding(
            view, TitleBar(view.findViewById(R.id.title_view), view.findViewById(R.id.iv_back)), view.findViewById(R.id.code_et),
            view.findViewById(R.id.tv_validate_code), view.findViewById(R.id.tv_code_error), view.findViewById(R.id.tv_old_code),
            view.findViewById(R.id.tv_next),
        )
    }
}
