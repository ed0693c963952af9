/*
 * A WebViewClient that rewrites HTML pages to link a dark or light stylesheet, and serves a fixed
 * set of font files from a checksum-verified disk cache. shouldInterceptRequest tries the HTML
 * branch first: it fetches GET pages over OkHttp or reads file URLs through the content resolver,
 * then passes the text through applyTheme. Font URLs listed in fontChecksums are downloaded into
 * externalCacheDir when missing or mismatched, then streamed from there. Each branch swallows its
 * exceptions and falls through to the default handling, and each constructor flag turns one branch
 * off.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenreno.internal.common.util.getFileMD5
import com.zenreno.internal.common.util.toMD5
import app.interceptor.RequestInterceptor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import okhttp3.OkHttpClient
import okhttp3.Request

open class ThemedWebViewClient(
    private val themeEnabled: Boolean = true,
    private val fontCacheEnabled: Boolean = true,
) : WebViewClient() {

    private val headCloseTag = "</head>"
    /**
     * Each tag ends with the closing head tag it replaces, so the stylesheet link becomes the last
     * element inside head.
     */
    private val darkCssTag =
        "<link rel=\"stylesheet\" href=\"https://files.vendor.example/AppSupport/css/dark.css\" type=\"text/css\"/></head>"
    private val lightCssTag =
        "<link rel=\"stylesheet\" href=\"https://files.vendor.example/AppSupport/css/light.css\" type=\"text/css\"/></head>"

    /**
     * Chooses the sheet from the night bits of the current uiMode and replaces every occurrence of
     * the closing head tag. HTML without that exact lowercase tag comes back unchanged.
     */
    fun applyTheme(context: Context, oldHtml: String): String {
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            // 暗黑模式
            oldHtml.replace(headCloseTag, darkCssTag)
        } else {
            oldHtml.replace(headCloseTag, lightCssTag)
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val routeUrl = request.url.toString()

        // html主题拦截
        if (themeEnabled && routeUrl.isNotEmpty() && Uri.parse(routeUrl).path?.endsWith("html") == true) {
            // Reached only for paths ending in html, judged on the parsed path so a query string
            // does not hide the suffix. Http(s) GET requests are fetched here and file URLs below;
            // anything else, such as POST, falls through.
            if (routeUrl.startsWith("http", true) && request.method.equals("GET", true)) {
                try {
                    val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build()
                    val builder = okhttp3.Request.Builder().url(routeUrl)
                    // The WebView's own headers and cookie string are copied so the server sees
                    // the same session. user-agent is set afterwards, and header() replaces any
                    // copied value.
                    request.requestHeaders?.forEach { (name, value) -> builder.header(name, value) }
                    CookieManager.getInstance().getCookie(routeUrl)?.let { builder.header("Cookie", it) }
                    val request = builder
                        .header(
                            "user-agent",
                            "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3887.7 Mobile Safari/537.36"
                        )
                        .build()
                    val response = client.newCall(request).execute()
                    // use closes the response on every exit. A non-successful status leaves the
                    // block, and the request then falls to default handling. The rewritten page is
                    // declared UTF-8, which matches toByteArray's default charset.
                    response.use { res ->
                        if (res.isSuccessful) {
                            val oldHtml = res.body?.string() ?: ""
                            val newHtml = applyTheme(view.context, oldHtml)
                            return WebResourceResponse("text/html", "utf-8", ByteArrayInputStream(newHtml.toByteArray()))
                        }
                    }
                } catch (e: Exception) {
                    // 拦截失败时交给默认处理
                }
            } else if (routeUrl.startsWith("file")) {
                try {
                // A null stream skips the branch. available() only sizes the initial buffer, and
                // copyTo reads to the end regardless.
                view.context.contentResolver.openInputStream(Uri.parse(routeUrl))?.use { inputStream ->
                    val output = ByteArrayOutputStream(inputStream.available())
                    inputStream.copyTo(output)
                    val text = output.toString(StandardCharsets.UTF_8.name()) ?: ""
                    val newHtml = applyTheme(view.context, text)
                    return WebResourceResponse("text/html", "utf-8", ByteArrayInputStream(newHtml.toByteArray()))
                }
                } catch (e: Exception) {
                    // 拦截失败时交给默认处理
                }
            }
        }

        // 字体拦截
        if (fontCacheEnabled && routeUrl in fontChecksums) {
            // Only exact URLs in fontChecksums get here. The cache file name is the MD5 of the
            // URL, so each font maps to one file in externalCacheDir.
            val parent: File? = view.context?.externalCacheDir
            val key = routeUrl.toByteArray().toMD5()
            val cacheFile = File(parent, key)

            try {
                // The lock lives in the companion, so it keeps every instance from verifying or
                // rewriting the same cache file at the same time.
                synchronized(fontCacheLock) {
                // A cached file is reused only when its MD5 equals the expected checksum.
                // Otherwise it is deleted and downloaded again in 1024-byte chunks.
                if (cacheFile.exists() && cacheFile.getFileMD5() == fontChecksums[routeUrl]) {
                    // 文件合法可读，继续读取缓存，直接跳到最后一步
                } else {
                    // 文件损坏，请求最新文件并写入缓存文件中，写入完成后继续读取缓存
                    cacheFile.delete()
                    val buffer = ByteArray(1024)
                    val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build()
                    val httpRequest =
                        Request.Builder()
                            .url(routeUrl)
                            .header(
                                "user-agent",
                                "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3887.7 Mobile Safari/537.36"
                            )
                            .build()
                    val response = client.newCall(httpRequest).execute()
                    response.use {
                        val body = response.body
                        if (response.isSuccessful && body != null) {
                            FileOutputStream(cacheFile).use { writer ->
                                var read = body.byteStream().read(buffer)
                                while (read != -1) {
                                    writer.write(buffer, 0, read)
                                    read = body.byteStream().read(buffer)
                                }
                            }
                        } else {
                            // Returning from inside use and synchronized still closes the response
                            // and releases the lock.
                            return super.shouldInterceptRequest(view, request)
                        }
                    }
                }

                // 有缓存就读取缓存文件
                val typeName = MimeTypeMap.getSingleton().getMimeTypeFromExtension("otf")
                return WebResourceResponse(typeName, "UTF-8", FileInputStream(cacheFile))
                }
            } catch (e: Exception) {
                // 拦截失败时交给默认处理
            }
        }

        // Reached when a branch is disabled, does not match, or has thrown or fallen through.
        return super.shouldInterceptRequest(view, request)
    }

    companion object {

        /**
         * One lock for all instances, since they all share the same cache directory.
         */
        private val fontCacheLock = Any()

        /**
         * Maps each font URL to the hex MD5 string its cached copy must have. getFileMD5 output is
         * compared against these as plain strings.
         */
        private val fontChecksums = mapOf(
            Pair(
                "https://files.vendor.example/AppFaq/fonts/cn/NotoSansSC-Medium.otf",
                "c58ae9b586e2923c6fb4f11208a2a23b"
            ),
            Pair(
                "https://files.vendor.example/AppFaq/fonts/cn/NotoSansSC-DemiLight.otf",
                "7df4dc6fe6c627e6c3acf52f494be7ee"
            ),
            Pair(
                "https://files.vendor.example/AppFaq/fonts/common/NotoSans-Medium.ttf",
                "4e9401185a9b347a3fbffc5a01923273"
            ),
            Pair(
                "https://files.vendor.example/AppFaq/fonts/common/NotoSans-Regular.ttf",
                "21f6235482ecdf67217dfa18483f7716"
            ),
            Pair(
                "https://files.vendor.example/AppFaq/fonts/zh_hant/NotoSansTC-Medium.otf",
                "6a78463b29dfbcdcfdc3d78f1592e2b4"
            ),
            Pair(
                "https://files.vendor.example/AppFaq/fonts/zh_hant/NotoSansTC-DemiLight.otf",
                "6b8ad9989a0140d69b2f4e7544198bbd"
            )
        )
    }
}
