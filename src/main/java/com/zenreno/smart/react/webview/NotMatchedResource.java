/*
 * Shared singleton result for requests that no mapping covers; resolve returns null for it.
 */
package com.zenreno.smart.react.webview;

public final class NotMatchedResource extends resolution.AppSettings {
    public static final NotMatchedResource INSTANCE = new NotMatchedResource();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NotMatchedResource;
    }

    @Override
    public final int hashCode() {
        // A constant hash, consistent with equals treating every instance as equal.
        return 1012235413;
    }

    @Override
    public final String toString() {
        return "NotMatched";
    }
}
