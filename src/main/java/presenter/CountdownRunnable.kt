package presenter

/** The search cool-down is over: the share-to-user page offers its search again (kind 0). */
class CountdownRunnable(private val presenter: SharedDeviceToUserPresenter, private val kind: Int) : Runnable {
    override fun run() {
        presenter.getView()?.onUnshareSuccess()
    }
}
