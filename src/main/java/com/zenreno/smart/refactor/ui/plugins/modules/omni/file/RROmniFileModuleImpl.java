/*
 * Runs the plugin file calls that come in from React Native as background tasks. Each bridge
 * method asks RROmniFileTasks for a task built from this module and the call's arguments. It then
 * hands that task and the caller's Promise to launchWithPromise. Tasks receive the module itself,
 * so they can reach the public service field. downloadFile is the only method that does work
 * before launching: it picks a file name when none is given.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file;

import com.facebook.react.bridge.Promise;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service.RROmniFileService;

import java.net.URI;

import kotlin.ResultKt;


import kotlin.Result;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;


public final class RROmniFileModuleImpl implements RROmniFileModule {

    public final RROmniFileService service;

    public RROmniFileModuleImpl(RROmniFileService service) {
        this.service = service;
    }

    /**
     * This is the single route for starting a task, so RROmniFileTasks alone decides how each task
     * runs and settles the promise.
     */
    public static void launchWithPromise(Promise promise, Function1 block) {
        RROmniFileTasks.launchTask(promise, block);
    }

    @Override
    public final void getFileFullPath(String pluginId, String targetPath, Promise promise) {
        launchWithPromise(promise, RROmniFileTasks.getFileFullPathTask(this, pluginId, targetPath));
    }

    @Override
    public final void deleteFileAsync(String plugId, String fileName, Promise promise) {
        launchWithPromise(promise, RROmniFileTasks.deleteFileTask(this, plugId, fileName));
    }

    @Override
    public final void readDirectoryAsync(String pluginId, Promise promise) {
        launchWithPromise(promise, RROmniFileTasks.readDirectoryTask(this, pluginId));
    }

    @Override
    public final void readAsStringAsync(String pluginId, String fileName, Promise promise) {
        launchWithPromise(promise, RROmniFileTasks.readAsStringTask(this, pluginId, fileName));
    }

    @Override
    public final void writeFileAsync(String pluginId, String fileName, String content, Promise promise) {
        launchWithPromise(promise, RROmniFileTasks.writeFileTask(this, pluginId, fileName, content));
    }

    @Override
    public final void writeEncryptedFileAsync(String pluginId, String fileName, String content, Promise promise) {
        launchWithPromise(promise, RROmniFileTasks.writeEncryptedFileTask(this, pluginId, fileName, content));
    }

    @Override
    public final void readEncryptedFileAsStringAsync(String pluginId, String fileName, Promise promise) {
        launchWithPromise(promise, RROmniFileTasks.readEncryptedFileAsStringTask(this, pluginId, fileName));
    }

    @Override
    public final void downloadFile(String pluginId, String url2, String fileName, Promise promise) {
        Object obj;
        // Trimming first makes a name of only spaces count as empty, so a name is generated for
        // it. A non-blank name is passed on trimmed.
        String name = StringsKt.trim((CharSequence) fileName).toString();
        String name2 = name;
        if (name.length() <= 0) {
            // No file name given: derive one from the timestamp and the URL's extension
            try {
                // The URI path is used when the URL parses, and a null path becomes empty. If
                // parsing throws, the failure result is swapped for the whole raw URL string.
                String path = new URI(url2).getPath();
                if (path == null) {
                    path = "";
                }
                obj = path;
            } catch (Throwable th) {
                obj = ResultKt.createFailure(th);
            }
            if (obj instanceof Result.Failure) {
                obj = url2;
            }
            // Takes the text after the last slash, or the whole string when there is no slash. For
            // example, /files/report.pdf gives report.pdf.
            String suffix = StringsKt.substringAfterLast((String) obj, '/', (String) obj);
            int dotIndex = suffix.lastIndexOf('.');
            // A dot at index 0 or at the end gives no extension. So report.pdf gives pdf, while
            // .env and file. give none.
            String extension = (dotIndex <= 0 || dotIndex == suffix.length() - 1) ? null : suffix.substring(dotIndex + 1);
            // The generated name is the current millisecond count, followed by a dot and the
            // extension when there is one.
            String extension2 = String.valueOf(System.currentTimeMillis());
            if (!(extension == null || extension.length() == 0)) {
                extension2 = extension2 + "." + extension;
            }
            name2 = extension2;
        }
        launchWithPromise(promise, RROmniFileTasks.downloadFileTask(this, pluginId, url2, name2));
    }
}
