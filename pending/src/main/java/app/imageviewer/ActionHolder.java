/*
 * Unpacks a ResponseCallback pair, casting first to a Function0 action and second to
 * ImageViewerState.
 */
package app.imageviewer;

import kotlin.jvm.functions.Function0;

public final class ActionHolder {
    public final Function0 action;
    public final ImageViewerState state;

    public ActionHolder(ResponseCallback responseCallback) {
        this.action = (Function0) responseCallback.first;
        this.state = (ImageViewerState) responseCallback.second;
    }
}
