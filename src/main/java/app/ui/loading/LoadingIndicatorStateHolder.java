/*
 * Pulls a LoadingIndicatorState out of a MultiRoleHandler's delegate; a delegate of another type
 * throws ClassCastException here.
 */
package app.ui.loading;

import app.bluetooth.MultiRoleHandler;

public final class LoadingIndicatorStateHolder {
    public final LoadingIndicatorState loadingIndicatorState;

    public LoadingIndicatorStateHolder(MultiRoleHandler multiRoleHandler) {
        this.loadingIndicatorState = (LoadingIndicatorState) multiRoleHandler.delegate;
    }
}
