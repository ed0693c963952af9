package presenters

import com.zenreno.smart.view.IFeedbackHomeView
import java.lang.ref.WeakReference

/** The feedback home's presenter: the screen it reports to while attached. */
class FeedbackHomePresenter {
    private var view: WeakReference<IFeedbackHomeView>? = null

    fun attachView(view: IFeedbackHomeView) {
        this.view = WeakReference(view)
    }

    fun detachView() {
        view = null
    }

    fun getView(): IFeedbackHomeView? = view?.get()
}
