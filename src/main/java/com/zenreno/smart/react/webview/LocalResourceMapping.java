/*
 * Holds one validated mapping from a URL path prefix on the fixed https origin to an asset root,
 * plus an index file name and two flags. ResourceMappingParser.parse builds it, and
 * LocalResourceWebViewClient.resolve picks among a list of them by longest prefix. Equality over
 * all five fields lets the result types compare by mapping.
 */
package com.zenreno.smart.react.webview;

public final class LocalResourceMapping {
    /**
     * resolve drops this prefix's last character to also match a request for the prefix itself, as
     * "/docs" for "/docs/".
     */
    public final String pathPrefix;
    public final String rootPath;
    /**
     * Stored as configured; resolve sanitizes it again each time it uses it.
     */
    public final String indexFile;
    public final boolean spaFallback;
    public final boolean allowCors;

    public LocalResourceMapping(String pathPrefix, String rootPath, String indexFile, boolean spaFallback, boolean allowCors) {
        this.pathPrefix = pathPrefix;
        this.rootPath = rootPath;
        this.indexFile = indexFile;
        this.spaFallback = spaFallback;
        this.allowCors = allowCors;
    }

    /** Mappings are told apart by their path prefix; a list may hold each prefix once. */
    public final String getKey() {
        return pathPrefix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LocalResourceMapping) {
                LocalResourceMapping localResourceMapping = (LocalResourceMapping) obj;
                if (this.pathPrefix.equals(localResourceMapping.pathPrefix) && this.rootPath.equals(localResourceMapping.rootPath) && this.indexFile.equals(localResourceMapping.indexFile) && this.spaFallback == localResourceMapping.spaFallback && this.allowCors == localResourceMapping.allowCors) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = androidx.camera.core.impl.OooO0o_2.hashBoolean(androidx.camera.core.impl.OooO0o_2.hashString(androidx.camera.core.impl.OooO0o_2.hashString(androidx.camera.core.impl.OooO0o_2.hashString(475623743, 31, this.pathPrefix), 31, this.rootPath), 31, this.indexFile), 31, this.spaFallback);
        return Boolean.hashCode(this.allowCors) + hash;
    }

    @Override
    public final String toString() {
        // Prints the fixed scheme and host, which are not stored because parse accepts no other
        // origin.
        return androidx.camera.camera2.internal.OooOO0O_2.OooOOoo(androidx.camera.camera2.internal.OooOO0O_2.OooOo("LocalResourceMapping(scheme=https, host=webapp.example, pathPrefix=", this.pathPrefix, ", rootPath=", this.rootPath, ", indexFile=").append(this.indexFile).append(", spaFallback=").append(this.spaFallback).append(", allowCors="), this.allowCors, ")");
    }
}
