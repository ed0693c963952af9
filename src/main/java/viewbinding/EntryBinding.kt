/*
 * Holds the account entry page's four views, found by id under the given root in bind. The root is
 * kept only so getRoot can return it. A view missing from the layout stops bind instead of leaving
 * a null field.
 */
package viewbinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.R

/** The views of the account entry page (layout entry). */
class EntryBinding(
    private val rootView: View,
    val group: View,
    val tvRegisterButton: TextView,
    val tvLoginButton: TextView,
    val tvVersion: TextView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = EntryBinding(
            view, view.findViewById(R.id.group), view.findViewById(R.id.tv_register_button),
            view.findViewById(R.id.tv_login_button), view.findViewById(R.id.tv_version),
        )
    }
}
