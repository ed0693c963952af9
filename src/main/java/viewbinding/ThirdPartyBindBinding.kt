/*
 * Holds the third-party binding page's views, all passed in by the caller because there is no bind
 * method. The root is a ShadowableLinearLayout, but getRoot declares View, so callers of getRoot
 * see only a plain View.
 */
package viewbinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.widget.ShadowableLinearLayout

/** The views of the third-party binding page (layout third_party_bind), as ThirdPartyBindFragment looks them up. */
class ThirdPartyBindBinding(
    private val rootView: ShadowableLinearLayout,
    val areaCodeImageView: ImageView,
    val areaCodeSelectorLayout: ConstraintLayout,
    val bindButton: Button,
    val countryCodeTextView: TextView,
    val sendValidateCodeButton: TextView,
    val hintTextView: TextView,
    val accountEditText: EditText,
    val accountClearButton: ImageButton,
    val validateCodeEditText: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
