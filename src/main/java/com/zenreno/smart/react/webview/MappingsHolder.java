/*
 * Holds the current mapping list; volatile makes a reassignment visible to the thread running
 * resolve.
 */
package com.zenreno.smart.react.webview;

import java.util.List;

public final class MappingsHolder {
    public volatile List<LocalResourceMapping> mappings;
}
