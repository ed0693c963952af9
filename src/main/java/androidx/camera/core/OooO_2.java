package androidx.camera.core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding lookup with the id first, as the generated bindings call it. */
public final class OooO_2 {

    private OooO_2() {
    }

    /** The descendant of {@code rootView} (or rootView itself) with {@code id}, or null. */
    public static View OooOO0o(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
