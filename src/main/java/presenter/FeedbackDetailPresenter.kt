package presenter

import com.zenreno.smart.view.IFeedbackDetailView
import java.lang.ref.WeakReference

/** The feedback detail's presenter: the screen it reports the loaded feedback to while attached. */
class FeedbackDetailPresenter {
    private var view: WeakReference<IFeedbackDetailView>? = null

    fun attachView(view: IFeedbackDetailView) {
        this.view = WeakReference(view)
    }

    fun detachView() {
        view = null
    }

    fun getView(): IFeedbackDetailView? = view?.get()
}
