/*
 * Builds paths for cached home device JSON files under the app's internal files directory; neither
 * the file nor its folders are created here.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import android.content.Context;


import java.io.File;

public final class DeviceCacheFileProvider {
    public final Context context;

    public DeviceCacheFileProvider(Context context) {
        this.context = context;
    }

    // files/raw_cache/home_devices/<folderId>/<fileId>.json
    public final File getHomeDevicesFile(long folderId, long fileId) {
        // For folderId 12 and fileId 34 this gives raw_cache/home_devices/12/34.json inside the
        // files directory.
        return new File(this.context.getFilesDir(), "raw_cache/home_devices/" + folderId + "/" + fileId + ".json");
    }
}
