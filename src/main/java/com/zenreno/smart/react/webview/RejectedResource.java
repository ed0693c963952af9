/*
 * Marks a matched request that resolve refuses, such as an unusable path, no base directory, or a
 * target that resolveChild declines. It becomes a 403 reply that uses the mapping's CORS flag, and
 * equality follows the mapping alone.
 */
package com.zenreno.smart.react.webview;

public final class RejectedResource extends resolution.AppSettings {
    public final LocalResourceMapping mapping;

    public RejectedResource(LocalResourceMapping localResourceMapping) {
        this.mapping = localResourceMapping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RejectedResource) {
                return this.mapping.equals(((RejectedResource) obj).mapping);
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
        return "Rejected(mapping=" + this.mapping + ")";
    }
}
