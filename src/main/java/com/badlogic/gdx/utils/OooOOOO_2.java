package com.badlogic.gdx.utils;

/** The app's foreground flag and the map renderer's index range of a collection. */
public final class OooOOOO_2 {
    private OooOOOO_2() {
    }

    /** Whether the app is in the foreground (app.events2.AppLifecycleObserver keeps it); the MQTT reconnect waits while it is not. */
    public static volatile boolean appInForeground;

    /** indices: the index range of the collection. */
    public static iteration.IndexCursor.Indices indices(java.util.Collection collection) {
        return new iteration.IndexCursor.Indices(collection.size());
    }
}
