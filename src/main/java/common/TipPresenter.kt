package common

import androidx.fragment.app.Fragment
import com.zenreno.smart.utils.ToastUtil

/** Shows a short message over a page. */
object TipPresenter {
    @JvmStatic
    fun showToast(fragment: Fragment, message: String) = ToastUtil.showToast(fragment.requireContext(), message)
}
