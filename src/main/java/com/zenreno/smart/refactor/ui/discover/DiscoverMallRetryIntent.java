/*
 * Intent value asking for a retry in a given scene, with equality based on that scene.
 */
package com.zenreno.smart.refactor.ui.discover;

public final class DiscoverMallRetryIntent implements DiscoverMallIntent {
    public final RetryScene scene;

    public DiscoverMallRetryIntent(RetryScene retryScene) {
        // A null scene throws NullPointerException here, and hashCode relies on that check.
        retryScene.getClass();
        this.scene = retryScene;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoverMallRetryIntent)) {
            return false;
        }
        DiscoverMallRetryIntent discoverMallRetryIntent = (DiscoverMallRetryIntent) obj;
        // Scenes are compared by reference.
        return this.scene == discoverMallRetryIntent.scene;
    }

    public final int hashCode() {
        return this.scene.hashCode();
    }

    public final String toString() {
        return "Retry(scene=" + this.scene + ")";
    }
}
