package com.zenreno.smart.refactor.data.repo.devices;

import android.content.Context;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.compose.material3.o0000oo_2;

import java.io.File;

public final class DeviceCacheFileProvider {
    public final Context context;

    public DeviceCacheFileProvider(Context context) {
        this.context = context;
    }

    // files/raw_cache/home_devices/<folderId>/<fileId>.json
    public final File getHomeDevicesFile(long folderId, long fileId) {
        // Building the File does not touch the disk, and no parent folders are created here.
        return new File(this.context.getFilesDir(), OooOO0O_2.OooO(fileId, ".json", o0000oo_2.OooOo0O(folderId, "raw_cache/home_devices/", "/")));
    }
}
