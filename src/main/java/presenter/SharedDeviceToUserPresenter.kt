package presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zenreno.smart.view.IShareDeviceToUserView

/** The share-to-user page's presenter: the page's context while attached, and the handler of its search cool-down. */
class SharedDeviceToUserPresenter : ViewPresenter<IShareDeviceToUserView>() {
    @JvmField
    val mHandler = Handler(Looper.getMainLooper())

    fun getContext(): Context? = getView() as? Context

    override fun detachView() {
        mHandler.removeCallbacksAndMessages(null)
        super.detachView()
    }
}
