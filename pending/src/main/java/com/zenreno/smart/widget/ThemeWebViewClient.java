/*
 * Intercepts WebView loads for two jobs. When injectStyles is set, HTML requests over http are
 * fetched again with OkHttp, and file URLs are read through the content resolver. The page is
 * returned with a dark or light stylesheet link placed at its closing head tag, chosen by the
 * current night mode. When cacheFonts is set, requests for the six listed font URLs are served
 * from a file in the external cache directory. That file is downloaded again when it is missing or
 * fails its checksum. Any failure hands the request back to the default WebView handling.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenreno.smart.AppHolder;

import interceptor.AppInterceptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.Pair;

import kotlinx.coroutines.o00000_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import streamutil.StreamUtils;

/**
 * webView 拦截页面加载，注入明暗主题文件
 **/
public class ThemeWebViewClient extends WebViewClient {
    /**
     * Set from the constructors; turns on stylesheet injection into HTML pages.
     */
    public final boolean injectStyles;
    public final boolean cacheFonts; // 是否缓存业务字体
    public final String headCloseTag = "</head>";
    // 字体URL -> 文件校验值
    public static final Map fontChecksums = kotlin.collections.o0OO00O.Oooo0(
            new Pair<>("https://static.cdn.example/AppFaq/fonts/cn/NotoSansSC-Medium.otf",
                    "c58ae9b586e2923c6fb4f11208a2a23b"),
            new Pair<>("https://static.cdn.example/AppFaq/fonts/cn/NotoSansSC-DemiLight.otf",
                    "7df4dc6fe6c627e6c3acf52f494be7ee"),
            new Pair<>("https://static.cdn.example/AppFaq/fonts/common/NotoSans-Medium.ttf",
                    "4e9401185a9b347a3fbffc5a01923273"),
            new Pair<>("https://static.cdn.example/AppFaq/fonts/common/NotoSans-Regular.ttf",
                    "21f6235482ecdf67217dfa18483f7716"),
            new Pair<>("https://static.cdn.example/AppFaq/fonts/zh_hant/NotoSansTC-Medium.otf",
                    "6a78463b29dfbcdcfdc3d78f1592e2b4"),
            new Pair<>("https://static.cdn.example/AppFaq/fonts/zh_hant/NotoSansTC-DemiLight.otf",
                    "6b8ad9989a0140d69b2f4e7544198bbd"));
    /**
     * Both stylesheet strings end with the same "</head>" text as headCloseTag, so putting one in
     * place of that tag keeps the head closed after the link.
     */
    public final String darkCss = "<link rel=\"stylesheet\" href=\"https://static" +
            ".cdn.example/AppSupport/css/dark.css\" type=\"text/css\"/></head>";
    public final String lightCss =
            "<link rel=\"stylesheet\" href=\"https://static.cdn.example/AppSupport/css/light.css\"" + " " +
                    "type=\"text/css\"/></head>";

    public ThemeWebViewClient() {
        // Mask 3 sets both bits, so the no-argument client both injects styles and caches fonts.
        this(false, 3);
    }

    /**
     * @param injectStyles 是否注入主题样式（defaultsMask 第 0 位置位时取 true）
     * @param defaultsMask 第 1 位置位时缓存业务字体，否则不缓存
     */
    public ThemeWebViewClient(boolean injectStyles, int defaultsMask) {
        // Bit 0 forces injectStyles to true, and otherwise the passed value is used. Bit 1 alone
        // decides cacheFonts. For example, (false, 2) gives no injection with font caching, and
        // (false, 1) gives injection without caching.
        this((defaultsMask & 1) != 0 ? true : injectStyles, (defaultsMask & 2) != 0);
    }

    /**
     * @param injectStyles 是否注入主题样式
     * @param cacheFonts   是否缓存业务字体
     */
    public ThemeWebViewClient(boolean injectStyles, boolean cacheFonts) {
        this.injectStyles = injectStyles;
        this.cacheFonts = cacheFonts;
    }

    public final String injectThemeCss(Context context, String content) {
        // Night mode is read from the view's current configuration on each request, so the
        // stylesheet follows a theme change on the next load.
        if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            return kotlin.text.oo000o_2.Oooooo(content, headCloseTag, darkCss);
        } else {
            return kotlin.text.oo000o_2.Oooooo(content, headCloseTag, lightCss);
        }
    }

    /**
     * 注入css、缓存下载字体
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Empty URLs and a false injectStyles skip straight to the font check.
        if (injectStyles && !url.isEmpty()) {
            String urlPath = Uri.parse(url).getPath();
            if (urlPath != null && kotlin.text.oo000o_2.OoooOoo(urlPath, "html", false)) {
                if (kotlin.text.oo000o_2.Ooooooo(url, "http", true)) {
                    // 加载网络 html
                    try {
                        AppHolder.getApplication();
                        // Each HTML request builds its own client with a fixed mobile user agent.
                        // Try-with-resources closes the response even when this branch returns
                        // early.
                        try (Response response = new OkHttpClient.Builder().addInterceptor(new AppInterceptor())
                                .build()
                                .newCall(new Request.Builder().url(url).header("user-agent",
                                        "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537" +
                                                ".36 (KHTML, like Gecko) Chrome/78.0.3887.7 Mobile Safari/537.36").build())
                                .execute()) {
                            // An unsuccessful response or any exception falls through to the font
                            // check and then to the default handling.
                            if (response.isSuccessful()) {
                                String responseBody =
                                        response.body() != null ? response.body().string() : "";
                                Context context = view.getContext();
                                // The bytes are encoded as UTF-8 to match the "utf-8" charset
                                // declared in the response.
                                byte[] resBodyByte = injectThemeCss(context, responseBody).getBytes(StandardCharsets.UTF_8);
                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(resBodyByte);
                                return new WebResourceResponse("text/html", "utf-8", byteArrayInputStream);
                            }
                        }
                    } catch (Exception ignore) {
                    }
                } else if (kotlin.text.oo000o_2.Ooooooo(url, "file", false)) {
                    // 加载本地 html
                    try (InputStream inputStream =
                                 view.getContext().getContentResolver().openInputStream(Uri.parse(url))) {
                        if (inputStream != null) {
                            ByteArrayOutputStream byteArrayOutputStream =
                                    new ByteArrayOutputStream(inputStream.available());
                            StreamUtils.copyTo(inputStream, byteArrayOutputStream, 8192);
                            String localHtmlString =
                                    byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
                            Context context = view.getContext();
                            String modHtmlStr = injectThemeCss(context, localHtmlString != null ? localHtmlString : "");
                            byte[] modHtmlByte = modHtmlStr.getBytes(StandardCharsets.UTF_8);
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(modHtmlByte);
                            return new WebResourceResponse("text/html", "utf-8", byteArrayInputStream);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        // Only exact matches with the six keys are served from the cache, so a URL with an extra
        // query string is loaded normally.
        if (cacheFonts && fontChecksums.containsKey(url)) {
            Context context = view.getContext();
            // A null context or a null external cache directory leaves the file name as a path
            // with no parent directory.
            File cacheDir = context != null ? context.getExternalCacheDir() : null;
            File fontFile = new File(cacheDir, o00000_2.Oooo0OO(url.getBytes()));
            try {
                // 检查文件是否存在并验证校验值
                boolean isValid = fontFile.exists() && androidx.camera.core.impl.utils.executor.OooOOO0_2.OooO0o0(o00000_2.Oooo0(fontFile),
                        fontChecksums.get(url));
                // Deleting first removes a stale or partial file, so a failed download leaves
                // nothing to validate, and the next request tries again.
                if (!isValid) {
                    // 文件不存在或校验失败，删除旧文件并重新下载
                    fontFile.delete();
                    AppHolder.getApplication();
                    try (Response response = new OkHttpClient.Builder().addInterceptor(new AppInterceptor()).build().newCall(new Request.Builder().url(url).header("user-agent", "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/78.0.3887.7 Mobile Safari/537.36").build()).execute()) {
                        ResponseBody body = response.body();
                        // When the download fails or has no body, the request goes to the default
                        // handling right away, and the cache stays empty.
                        if (response.isSuccessful() && body != null) {
                            // The body is written to the cache file in chunks of up to 1024 bytes
                            // until the stream reports -1.
                            byte[] buf = new byte[1024];
                            try (FileOutputStream fos = new FileOutputStream(fontFile)) {
                                while (true) {
                                    int len = body.byteStream().read(buf);
                                    if (len == -1) break;
                                    fos.write(buf, 0, len);
                                }
                            }
                        } else
                            return super.shouldInterceptRequest(view, request);
                    }
                }
                // 读取cache
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("otf");
                // The stream is handed to the WebView response and is not closed here. A failure
                // to open it falls through to the default handling.
                InputStream inputStream = new FileInputStream(fontFile);
                return new WebResourceResponse(mime, "UTF-8", inputStream);
            } catch (Exception ignored) {
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
