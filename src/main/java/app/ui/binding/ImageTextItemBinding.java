/*
 * Inflates a small item layout with an image and a text label and wraps its LinearLayout root
 * together with those two views. inflate looks up each required child in turn and builds the
 * binding only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import okio.OooO00o_2;

public final class ImageTextItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;
    public final TextView label;

    public ImageTextItemBinding(LinearLayout rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the inflater size the root from the
        // parent's layout parameters while leaving it unattached, so the caller decides when to
        // add it.
        final View root = inflater.inflate(2131493021, parent, false);
        // id always holds the ID being looked up, so the error message names exactly the missing
        // view: with the icon present but no label, id is 2131297268 when the message is built.
        int id = 2131296757;
        ImageView icon = ViewBindings.findChildViewById(root, 2131296757);
        if (icon != null) {
            id = 2131297268;
            TextView label = ViewBindings.findChildViewById(root, 2131297268);
            if (label != null) {
                return new ImageTextItemBinding((LinearLayout) root, icon, label);
            }
        }
        // Reached only when a required view is missing; if OooO00o_2.OooOO0 returns, inflate
        // returns null.
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
