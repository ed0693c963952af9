// Stand-in for the messaging SDK's help-centre article viewer (no registry serves the SDK): a plain screen that reads
// the article a link names from the help centre at the channel's address and shows its title and page.
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.article.content.ArticleContentState.ArticleLoadingStatus
import app.article.content.ArticleData
import com.zenreno.internal.common.util.store.StoreUtils
import zendesk.android.internal.ConversationApiClient
import zendesk.guidekit.android.exception.InvalidGuideArticleUrl
import java.util.concurrent.Executors

/** The article named by the intent's [URL]; a link that names no article closes the viewer. */
class GuideArticleViewerActivity : Activity() {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor()
    private lateinit var title: TextView
    private lateinit var page: WebView

    private var status = ArticleLoadingStatus.IDLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val client = ConversationApiClient.current()
        val url = intent.getStringExtra(URL)
        val link = try {
            StoreUtils.parseArticleUrl(url.orEmpty())
        } catch (e: InvalidGuideArticleUrl) {
            null
        }
        if (client == null || link == null) {
            finish()
            return
        }
        title = TextView(this).apply { tag = "title" }
        page = WebView(this).apply { tag = "page" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(page, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        status = ArticleLoadingStatus.LOADING
        background.execute {
            val article = runCatching { client.article(link) }
            main.post {
                article.onSuccess {
                    val data = ArticleData(Uri.parse(it.htmlUrl ?: link.name), it.title.orEmpty(), it.htmlBody.orEmpty(), client.settings.baseUrl.android)
                    status = ArticleLoadingStatus.SUCCESS
                    title.text = data.title
                    page.loadDataWithBaseURL(data.baseUrl, data.htmlBody, "text/html", "UTF-8", data.htmlUrl.toString())
                }.onFailure {
                    Log.w("GuideArticleViewer", "the article can't be read", it)
                    status = ArticleLoadingStatus.FAILED
                    title.text = "The article can't be loaded"
                }
            }
        }
    }

    override fun onDestroy() {
        background.shutdown()
        super.onDestroy()
    }

    companion object {
        const val URL = "ARTICLE_URL"
    }
}
