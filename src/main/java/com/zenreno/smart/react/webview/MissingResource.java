/*
 * Marks a request that matched a mapping but found no file, including after the SPA fallback.
 * resolve answers it with 404 and uses the mapping only for its CORS flag. Equality and hashing
 * follow the mapping alone.
 */
package com.zenreno.smart.react.webview;

public final class MissingResource extends resolution.AppSettings {

    public final LocalResourceMapping mapping;

    public MissingResource(LocalResourceMapping localResourceMapping) {
        this.mapping = localResourceMapping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MissingResource) {
                return this.mapping.equals(((MissingResource) obj).mapping);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.mapping.hashCode();
    }

    @Override
    public final String toString() {
        return "Missing(mapping=" + this.mapping + ")";
    }
}
