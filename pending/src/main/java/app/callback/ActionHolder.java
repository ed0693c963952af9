/*
 * Unpacks a ResponseCallback pair, casting its head to a Function0 action and its tail to a
 * FileState helper.
 */
package app.callback;

import kotlin.jvm.functions.Function0;

import app.imageviewer.ResponseCallback;

public final class ActionHolder {
    public final Function0 action;
    public final FileState helper;

    public ActionHolder(ResponseCallback holder) {
        this.action = (Function0) holder.head;
        this.helper = (FileState) holder.tail;
    }
}
