/*
 * Serves files from local asset directories to a WebView for requests on one fixed https origin.
 * Each intercepted request goes to resolve, which parses the URL and picks the mapping with the
 * longest matching prefix from the shared MappingsHolder list. It then resolves the target under a
 * root derived from the source URL's directory and classifies the outcome as found, missing,
 * rejected or not matched. Found files stream with a MIME type chosen from the extension. Missing
 * and rejected requests become 404 and 403 text replies, and unmatched ones give null so the
 * WebView loads them itself.
 */
package com.zenreno.smart.react.webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.recyclerview.widget.WhenBranches;

import com.facebook.react.uimanager.ThemedReactContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Result;
import kotlin.collections.builders.MapBuilder;
import kotlin.text.StringsKt;

import pathutils.SerialDescriptors;

public final class LocalResourceWebViewClient extends com.reactnativecommunity.webview.RNCWebViewClient {
    /**
     * Read on every request, so a list replaced in the holder applies from the next request on.
     */
    public final MappingsHolder mappingsHolder;
    /**
     * Supplies the current source URL; its parent directory is the base that each mapping's
     * rootPath is resolved against.
     */
    public final kotlin.jvm.functions.Function0<String> sourceUrlProvider;

    public LocalResourceWebViewClient(MappingsHolder mappingsHolder, kotlin.jvm.functions.Function0<String> sourceUrlProvider) {
        this.mappingsHolder = mappingsHolder;
        this.sourceUrlProvider = sourceUrlProvider;
    }

    /**
     * Maps the lower-cased extension to a MIME type, so "Index.HTML" gives text/html; Locale.US
     * keeps the lowering independent of the device locale.
     */
    public static String getMimeType(File file) {
        String extension = kotlin.io.FilesKt.getExtension(file);
        Locale locale = Locale.US;
        String lowerCase = extension.toLowerCase(locale);

        switch (lowerCase) {
            case "html":
            case "htm":
                return "text/html";
            case "css": {
                return "text/css";
            }
            case "js":
            case "mjs":
                return "application/javascript";

            case "json": {
                return "application/json";
            }
            case "svg": {
                return "image/svg+xml";
            }
            case "png": {
                return "image/png";
            }
            case "jpg":
            case "jpeg":
                return "image/jpeg";

            case "gif": {
                return "image/gif";
            }
            case "webp": {
                return "image/webp";
            }
            case "wasm": {
                return "application/wasm";
            }
            case "woff": {
                return "font/woff";
            }
            case "woff2": {
                return "font/woff2";
            }
            case "ttf": {
                return "font/ttf";
            }
            default: {
                // Unlisted extensions try the platform's name-based guess, then fall back to
                // application/octet-stream.
                String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                return mimeType == null ? "application/octet-stream" : mimeType;
            }
        }
    }

    /**
     * Builds a plain-text reply whose reason phrase is the message itself.
     */
    public static WebResourceResponse createTextResponse(int statusCode, boolean allowCors, String message) {
        Charset utf8 = StandardCharsets.UTF_8;
        byte[] bytes = message.getBytes(utf8);
        // Content-Length counts UTF-8 bytes, not characters; "Not Found" gives 9.
        long length = bytes.length;
        MapBuilder builder = new MapBuilder();
        builder.put("Content-Length", String.valueOf(length));
        if(allowCors){
            builder.put("Access-Control-Allow-Origin", "*");
        }

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        return new WebResourceResponse("text/plain", "UTF-8", statusCode, message, builder.build(), inputStream);
    }

    /**
     * Returns null for requests that no mapping covers; a covered request gets the file, a 404 or
     * a 403. isNavigation decides whether the SPA fallback may apply.
     */
    public final WebResourceResponse resolve(String url, boolean isNavigation) {
        resolution.AppSettings result;
        List values = this.mappingsHolder.mappings;
        String sourceUrl = this.sourceUrlProvider.invoke();
        NotMatchedResource notMatched = NotMatchedResource.INSTANCE;
        Object constructor_impl;
        // A URL that fails to parse is treated as not matched instead of throwing.
        try {
            constructor_impl = (new URI(url));
        } catch (Throwable exception) {
            constructor_impl = kotlin.ResultKt.createFailure(exception);
        }
        URI uri2 = (URI) ((constructor_impl instanceof Result.Failure) ? null : constructor_impl);

        match:
        {
            if (uri2 == null) {
                result = notMatched;
                break match;
            }
            String rawPath = uri2.getRawPath();
            // Trailing slashes are trimmed first, so "/docs/" and "/docs" resolve the same. The
            // result is treated as relative, since a '/' is prepended to it below.
            String path = SerialDescriptors.sanitizePath(StringsKt.trimEnd(rawPath == null ? "" : rawPath, new char[]{'/'}));
            if (path == null) {
                // An unusable path on a mapped origin is rejected rather than passed through
                Iterator it = ((Iterable) values).iterator();
                Object next;
                // Stops at the first mapping once the origin is the fixed https host; for any
                // other origin the loop runs out and the request counts as not matched.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!"https".equalsIgnoreCase(uri2.getScheme()) || !"webapp.example".equalsIgnoreCase(uri2.getHost()));
                LocalResourceMapping mapping = (LocalResourceMapping) next;
                if (mapping != null) {
                    result = new RejectedResource(mapping);
                } else {
                    result = notMatched;
                }
                break match;
            }

            // Collects every mapping on the fixed origin whose prefix is "/" or covers the path.
            ArrayList candidates = new ArrayList();
            for (Object next : (Iterable) values) {
                LocalResourceMapping mapping2 = (LocalResourceMapping) next;
                boolean sameOrigin = "https".equalsIgnoreCase(uri2.getScheme()) && "webapp.example".equalsIgnoreCase(uri2.getHost());
                if (!sameOrigin) {
                    continue;
                }
                String prefix = mapping2.pathPrefix;
                if (!prefix.equals("/")) {
                    String fullPath = "/".concat(path);
                    // With prefix "/docs/", path "docs" becomes "/docs" and matches the bare
                    // prefix, and "docs/a.css" matches by startsWith. "docsite/x" does not match,
                    // because the trailing slash is part of the prefix.
                    if (!fullPath.equals(StringsKt.dropLast(prefix, 1)) && !StringsKt.startsWith(fullPath, prefix, false)) {
                        continue;
                    }
                }
                candidates.add(next);
            }

            // The mapping with the longest path prefix wins
            Iterator it3 = candidates.iterator();
            // Only a strictly longer prefix replaces the current pick, so equal lengths keep list
            // order; "/docs/" beats "/" for "docs/a.css".
            LocalResourceMapping localResourceMapping;
            if (!it3.hasNext()) {
                localResourceMapping = null;
            } else {
                localResourceMapping = (LocalResourceMapping) it3.next();
                if (it3.hasNext()) {
                    int length = localResourceMapping.pathPrefix.length();
                    do {
                        LocalResourceMapping next2 = (LocalResourceMapping) it3.next();
                        int length2 = next2.pathPrefix.length();
                        if (length < length2) {
                            localResourceMapping = next2;
                            length = length2;
                        }
                    } while (it3.hasNext());
                }
            }
            if (localResourceMapping == null) {
                result = notMatched;
                break match;
            }

            String indexFile = localResourceMapping.indexFile;
            File baseDir;
            // The source must be an absolute path or a file: URI; a blank or any other source
            // leaves no base directory.
            if (sourceUrl != null && !StringsKt.isBlank(sourceUrl)) {
                File sourceFile;
                if (StringsKt.startsWith(sourceUrl, '/', false)) {
                    sourceFile = new File(sourceUrl);
                } else if (StringsKt.startsWith(sourceUrl, "file:", false)) {
                    Object fileResult;
                    try {
                        fileResult = (new File(new URI(sourceUrl)));
                    } catch (Throwable exception) {
                        fileResult = kotlin.ResultKt.createFailure(exception);
                    }
                    // A malformed file: URI yields no source file instead of an exception.
                    sourceFile = (File) ((fileResult instanceof Result.Failure) ? null : fileResult);
                } else {
                    sourceFile = null;
                }
                if (sourceFile != null) {
                    Object dirResult;
                    try {
                        // Canonical forms resolve ".." and symbolic links, so the base is the real
                        // parent directory path.
                        File parentFile = sourceFile.getCanonicalFile().getParentFile();
                        dirResult = (parentFile != null ? parentFile.getCanonicalFile() : null);
                    } catch (Throwable exception) {
                        dirResult = kotlin.ResultKt.createFailure(exception);
                    }
                    baseDir = (File) ((dirResult instanceof Result.Failure) ? null : dirResult);
                } else {
                    baseDir = null;
                }
            } else {
                baseDir = null;
            }
            // Without a base directory a matched request is refused with 403 rather than passed
            // through to the network.
            if (baseDir == null) {
                result = new RejectedResource(localResourceMapping);
                break match;
            }
            String assetPath = SerialDescriptors.sanitizePath(StringsKt.removePrefix(localResourceMapping.rootPath, "asset://"));
            if (assetPath == null) {
                result = new RejectedResource(localResourceMapping);
                break match;
            }
            // A null from resolveChild rejects the request with 403; the target and index lookups
            // below follow the same rule.
            File rootDir = fileutils.BoolByteConverter.resolveChild(baseDir, assetPath);
            if (rootDir == null) {
                result = new RejectedResource(localResourceMapping);
                break match;
            }
            String prefix = localResourceMapping.pathPrefix;
            String relativePath = "";
            // Prefix "/" uses the whole path; otherwise the prefix is removed, so "/docs/a/b.css"
            // gives "a/b.css" and the bare "/docs" gives "".
            if (prefix.equals("/")) {
                relativePath = path;
            } else {
                String fullPath = "/".concat(path);
                if (!fullPath.equals(StringsKt.dropLast(prefix, 1))) {
                    relativePath = StringsKt.removePrefix(fullPath, prefix);
                }
            }
            String targetPath;
            // An empty relative path, as for the prefix itself or the site root, serves the
            // sanitized index file.
            if (relativePath.length() == 0) {
                targetPath = SerialDescriptors.sanitizePath(indexFile);
                if (targetPath == null) {
                    result = new RejectedResource(localResourceMapping);
                    break match;
                }
            } else {
                targetPath = relativePath;
            }

            File confinedChild = fileutils.BoolByteConverter.resolveChild(rootDir, targetPath);
            if (confinedChild == null) {
                result = new RejectedResource(localResourceMapping);
                break match;
            } else if (confinedChild.isFile()) {
                result = new FoundResource(confinedChild, localResourceMapping);
                break match;
            } else {
                // SPA fallback: navigations to paths without an extension are served the index file
                if (localResourceMapping.spaFallback && isNavigation && relativePath.length() != 0) {
                    // The last segment decides: "users/42" gives "42", which has no dot and falls
                    // back to the index, while "app.js" keeps the 404. Without a '/', the whole
                    // path is the segment.
                    String lastSegment = StringsKt.substringAfterLast(relativePath, '/', relativePath);
                    if (lastSegment.length() > 0 && !StringsKt.contains(lastSegment, '.', false)) {
                        String indexPath = SerialDescriptors.sanitizePath(indexFile);
                        if (indexPath == null) {
                            result = new RejectedResource(localResourceMapping);
                            break match;
                        }
                        // The fallback index passes the same sanitize and resolveChild checks as a
                        // direct request.
                        File indexTarget = fileutils.BoolByteConverter.resolveChild(rootDir, indexPath);
                        if (indexTarget == null) {
                            result = new RejectedResource(localResourceMapping);
                            break match;
                        } else if (indexTarget.isFile()) {
                            result = new FoundResource(indexTarget, localResourceMapping);
                            break match;
                        }
                    }
                }
                // Reached when nothing was found, including when the fallback index file itself is
                // absent.
                result = new MissingResource(localResourceMapping);
            }
        }

        // Not matched maps to null, so the caller can let the WebView load the URL normally.
        if (result.equals(notMatched)) {
            return null;
        }
        if (result instanceof FoundResource) {
            File file2 = ((FoundResource) result).file;
            boolean allowCors = ((FoundResource) result).mapping.allowCors;
            Object responseResult;
            try {
                String fileMimeType = getMimeType(file2);
                // Text-like types get a UTF-8 charset; binary types such as images get none.
                boolean encoding2 = fileMimeType.startsWith("text/") ||
                        fileMimeType.equals("application/javascript") ||
                        fileMimeType.equals("application/json") ||
                        fileMimeType.equals("image/svg+xml");
                String encoding = encoding2 ? "UTF-8" : null;
                long length2 = file2.length();
                MapBuilder builder = new MapBuilder();
                builder.put("Content-Length", String.valueOf(length2));
                if (allowCors) {
                    builder.put("Access-Control-Allow-Origin", "*");
                }
                Map headers = builder.build();
                // Any failure while building the response, such as the file vanishing before it is
                // opened, is caught below instead of thrown.
                FileInputStream fileToInputStream = new FileInputStream(file2);
                responseResult = (new WebResourceResponse(fileMimeType, encoding, 200, "OK", headers, fileToInputStream));
            } catch (Throwable exception2) {
                responseResult = kotlin.ResultKt.createFailure(exception2);
            }
            Throwable exceptionOrNull = (responseResult instanceof Result.Failure ? ((Result.Failure) responseResult).exception : null);
            if (exceptionOrNull != null) {
                // A read failure is answered like a missing file.
                return createTextResponse(404, allowCors, "Not Found");
            }
            return (WebResourceResponse) responseResult;
        } else if (result instanceof MissingResource) {
            return createTextResponse(404, ((MissingResource) result).mapping.allowCors, "Not Found");
        } else if (result instanceof RejectedResource) {
            return createTextResponse(403, ((RejectedResource) result).mapping.allowCors, "Forbidden");
        } else {
            WhenBranches.noneMatched();
            return null;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Only main-frame GET requests count as navigations, so only they can receive the SPA
        // index fallback.
        boolean isNavigation = false;
        if (webResourceRequest == null) {
            return null;
        } else {
            if (webResourceRequest.isForMainFrame()) {
                String method = webResourceRequest.getMethod();
                if (StringsKt.equals(method, "GET", true)) {
                    isNavigation = true;
                }
            }
            Uri uri = webResourceRequest.getUrl();
            String url = uri.toString();
            // Returns resolve's result directly, so an unmatched request yields null here.
            return resolve(url, isNavigation);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse resolve;
        if (url == null || (resolve = resolve(url, false)) == null) {
            // Null URLs and unmatched requests go to the superclass's handling instead.
            return super.shouldInterceptRequest(webView, url);
        } else {
            return resolve;
        }
    }
}
