package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;

/**
 * The file calls of the RRPluginSDK module, rooted at the plugin storage path.
 */
public interface PluginFS {

    String getStoragePath();

    void writeFileToPath(String filePath, String content, Promise promise);

    void readFile(String file, Callback callback);
}
