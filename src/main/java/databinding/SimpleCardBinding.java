/*
 * Binds the six child views of a simple device card. Its only factory, inflate, creates the card
 * from its layout and optionally adds it to parent. It then finds each child by id in order,
 * throwing NullPointerException that names the first one absent. Finally it casts the found views
 * by array index into the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.R;

/** Binding of a plain small card (layout device_simple_card): the device's picture, name and online text. */
public final class SimpleCardBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout card;
    public final ImageView badge;
    public final TextView title;
    public final TextView statusBadge;
    public final TextView textSize;
    public final SimpleDraweeView image;

    /**
     * Private, so inflate is the one way to get an instance.
     */
    private SimpleCardBinding(FrameLayout rootView, ConstraintLayout card, ImageView badge, TextView title, TextView statusBadge,
            TextView textSize, SimpleDraweeView image) {
        this.rootView = rootView;
        this.card = card;
        this.badge = badge;
        this.title = title;
        this.statusBadge = statusBadge;
        this.textSize = textSize;
        this.image = image;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SimpleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_simple_card, parent, false);
        // parent must be non-null when attachToParent is true. The card is added before the
        // lookups, so a missing view still leaves it inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each index in this array is the index read in the constructor call below: card 0, badge
        // 1, title 2, status_badge 3, text_size 4, image 5.
        int[] ids = {R.id.card, R.id.badge, R.id.title, R.id.status_badge, R.id.text_size, R.id.image};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the layout uses another view type under that id.
        // The root must likewise be a FrameLayout.
        return new SimpleCardBinding((FrameLayout) root, (ConstraintLayout) views[0], (ImageView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (SimpleDraweeView) views[5]);
    }
}
