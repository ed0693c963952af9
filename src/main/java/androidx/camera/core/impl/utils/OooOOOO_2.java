package androidx.camera.core.impl.utils;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding lookup of the older binding screens: a required child view by id. */
public final class OooOOOO_2 {
    private OooOOOO_2() {
    }

    /** The view with id among root's descendants (or root itself), or null. */
    public static <T extends View> T OooOOO0(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
