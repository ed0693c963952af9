package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** View-binding lookups: a required child view of a binding's root by id. */
public final class OooO00o {
    private OooO00o() {
    }

    /** The view with [id] among root's descendants, or null. */
    public static <T extends View> T OooOOOO(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
