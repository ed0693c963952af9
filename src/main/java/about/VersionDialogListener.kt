package about

import android.content.Intent
import android.net.Uri

/** The new-version dialog's buttons (DialogButtonListener's codes): 1 opens the version's download page, 2 closes. */
class VersionDialogListener(private val presenter: AboutPresenter, private val kind: Int) {
    fun onButton(code: Int) {
        val url = presenter.appVersion.url
        if (code == 1 && !url.isNullOrEmpty()) {
            presenter.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
