package presenter

/** A screen's presenter: holds the screen (its view) between attachView and detachView. */
open class ViewPresenter<V> {
    private var view: V? = null

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
    }

    /** The attached screen, or null once it has gone. */
    fun getView(): V? = view
}
