/*
 * Pairs a file on disk with the mapping that led to it. LocalResourceWebViewClient.resolve
 * produces it when a request maps to a regular file, then streams that file using the mapping's
 * CORS flag.
 */
package com.zenreno.smart.react.webview;

import java.io.File;

public final class FoundResource extends resolution.AppSettings {

    public final File file;

    public final LocalResourceMapping mapping;

    public FoundResource(File file, LocalResourceMapping localResourceMapping) {
        this.file = file;
        this.mapping = localResourceMapping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FoundResource) {
                FoundResource foundResource = (FoundResource) obj;
                if (this.file.equals(foundResource.file) && this.mapping.equals(foundResource.mapping)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds the mapping hash to 31 times the file hash, so instances that equals accepts (same
        // file and mapping) always hash alike.
        return this.mapping.hashCode() + (this.file.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Found(file=" + this.file + ", mapping=" + this.mapping + ")";
    }
}
