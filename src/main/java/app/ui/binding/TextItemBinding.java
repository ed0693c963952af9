/*
 * Inflates a one-label item layout under a given parent without attaching it and returns a binding
 * holding its LinearLayout root and the label, or reports the missing label by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import okio.OooO00o_2;

public final class TextItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView label;

    public TextItemBinding(LinearLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        final View root = inflater.inflate(2131493022, parent, false);
        // The cast runs before the label lookup, so a root of another type fails with
        // ClassCastException before the missing-view check is reached.
        LinearLayout layout = (LinearLayout) root;
        TextView label = ViewBindings.findChildViewById(root, 2131297281);
        if (label != null) {
            return new TextItemBinding(layout, label);
        }
        // If OooO00o_2.OooOO0 returns, inflate returns null.
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(root.getResources().getResourceName(2131297281)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
