/*
 * Hands the compressor's result to the feedback presenter: compressed files are submitted as JPEG
 * uploads with the text and device details kept since construction, and errors reach the view on
 * the main thread.
 */
package mvp

import android.os.Handler
import android.os.Looper
import com.zenreno.smart.presenter.FeedbackPresenter
import com.zenreno.smart.sdk.network.UploadFile
import com.zenreno.smart.sdk.util.luban.LubanBuilder
import com.zenreno.smart.view.IFeedbackCommitView
import java.io.File
import okhttp3.MediaType.Companion.toMediaType

/** The feedback's pictures compressed: the feedback is sent with them; a failure ends the loading with a message. */
class FeedbackUploadCallback(
    private val presenter: FeedbackPresenter,
    private val content: String,
    private val type: String,
    private val model: String,
    private val pv: String,
    private val did: String,
) : LubanBuilder.Listener {
    override fun onSuccess(files: List<File>) =
        presenter.submitFeedback(content, type, ArrayList(files.map {
            // Each file becomes an upload with its path, name and byte length, typed image/jpeg.
            UploadFile(it.absolutePath, null, null, "image/jpeg".toMediaType(), it.name, it.length())
        }), model, pv, did)

    override fun onError(error: Throwable) {
        // Posted to the main looper because hiding the loading and showing the toast are UI calls;
        // a null view is skipped.
        Handler(Looper.getMainLooper()).post {
            (presenter.view as IFeedbackCommitView?)?.let {
                it.hideLoading()
                it.showToastMessage(error.message)
            }
        }
    }
}
