package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Kotlin's listOf / arrayListOf under the shrunk names the map renderer calls. */
public final class OooOOOO_2 {
    private OooOOOO_2() {
    }

    /** Whether the app is in the foreground (app.events2.AppLifecycleObserver keeps it); the MQTT reconnect waits while it is not. */
    public static volatile boolean OooO0o;

    /** listOf(element): a read-only list of one. */
    public static List OooOOOo(Object element) {
        return Collections.singletonList(element);
    }

    /** listOf(elements): a list view of the array, empty for none. */
    public static List OooOOo0(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    /** arrayListOf(elements): a new growable list holding the elements. */
    public static ArrayList OooOo(Object[] elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    /** indices: the index range of the collection. */
    public static iteration.IndexCursor.Indices OooOO0o(java.util.Collection collection) {
        return new iteration.IndexCursor.Indices(collection.size());
    }
}
