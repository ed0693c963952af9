/*
 * Runnable that passes three files to one of two static copyFile helpers, choosing the helper by
 * the kind value fixed at construction. The constructor's first, second and third file arguments
 * reach copyFile in the order first, pluginFolder, file2.
 */
package com.zenreno.smart.model;

import java.io.File;

public final class PluginFileTask implements Runnable {
    public final int kind;
    public final File this$0;
    public final File val$file2;
    public final File val$pluginFolder;

    public PluginFileTask(File file, File pluginFolder, File file2, int kind) {
        this.kind = kind;
        this.this$0 = file;
        this.val$pluginFolder = pluginFolder;
        this.val$file2 = file2;
    }

    @Override
    public final void run() {
        // Kind 0 selects the $1$2 helper, and any other value, including negative ones, falls
        // through to the $2$2 helper.
        switch (this.kind) {
            case 0:
                DeviceManipulator$clickDevice$1$2.copyFile(this.this$0, this.val$pluginFolder, this.val$file2);
                return;
            default:
                DeviceManipulator$clickDevice$2$2.copyFile(this.this$0, this.val$pluginFolder, this.val$file2);
                return;
        }
    }
}
