/*
 * Runnable that deletes one file by calling FileUtils.deleteFile with true as the second argument;
 * kind is stored, but each of its values leads to that same call.
 */
package com.zenreno.smart.refactor.workers;

import com.zenreno.smart.utils.FileUtils;

import java.io.File;

public final class FileDeleteTask implements Runnable {
    public final int kind;
    public final File file;

    public FileDeleteTask(File file, int i) {
        this.kind = i;
        this.file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FileUtils.deleteFile(this.file, true);
                return;
            default:
                FileUtils.deleteFile(this.file, true);
                return;
        }
    }
}
