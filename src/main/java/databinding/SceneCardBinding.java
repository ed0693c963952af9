/*
 * Binds the twenty child views of a device scene card to typed fields. inflate creates the card
 * from its layout, optionally adds it to a parent and hands it to bind. bind looks up every id and
 * stops at the first absent one with a NullPointerException naming it. Otherwise it casts the
 * views by array position into the private constructor. The primary and secondary button groups
 * are both required, so the layout must contain all of their views at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.R;

/**
 * Binding of a wide small card (layout device_scene_card), a device with scenes: its name, picture and state, its
 * battery, its scene row (primary) or its action and more buttons (secondary).
 */
public final class SceneCardBinding implements ViewBinding {
    /**
     * The root that was passed to bind, returned unchanged by getRoot.
     */
    public final FrameLayout rootView;
    public final ConstraintLayout card;
    public final ConstraintLayout cardBody;
    public final ImageView editCheck;
    public final TextView nameText;
    public final TextView statusLabel;
    public final SimpleDraweeView icon;
    public final LinearLayout stateGroup;
    public final TextView stateText;
    public final ImageView statusIcon;
    public final TextView batteryText;
    public final ImageView batteryIcon;
    public final LinearLayout primaryButton;
    public final RecyclerView presetList;
    public final LinearLayout secondaryButton;
    public final FrameLayout playButton;
    public final ImageView actionIcon;
    public final TextView actionText;
    /**
     * pauseButton and overlay are typed as plain View, so any widget type under those ids is
     * accepted.
     */
    public final View pauseButton;
    public final ImageView moreButton;
    public final View overlay;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private SceneCardBinding(FrameLayout rootView, ConstraintLayout card, ConstraintLayout cardBody, ImageView editCheck,
            TextView nameText, TextView statusLabel, SimpleDraweeView icon, LinearLayout stateGroup, TextView stateText,
            ImageView statusIcon, TextView batteryText, ImageView batteryIcon, LinearLayout primaryButton, RecyclerView presetList,
            LinearLayout secondaryButton, FrameLayout playButton, ImageView actionIcon, TextView actionText, View pauseButton,
            ImageView moreButton, View overlay) {
        this.rootView = rootView;
        this.card = card;
        this.cardBody = cardBody;
        this.editCheck = editCheck;
        this.nameText = nameText;
        this.statusLabel = statusLabel;
        this.icon = icon;
        this.stateGroup = stateGroup;
        this.stateText = stateText;
        this.statusIcon = statusIcon;
        this.batteryText = batteryText;
        this.batteryIcon = batteryIcon;
        this.primaryButton = primaryButton;
        this.presetList = presetList;
        this.secondaryButton = secondaryButton;
        this.playButton = playButton;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.pauseButton = pauseButton;
        this.moreButton = moreButton;
        this.overlay = overlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SceneCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes become layout params of the
        // parent's type. Attaching is done separately below, so inflate hands back the card's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.device_scene_card, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The card is added before bind runs, so a missing child view still
        // leaves it attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SceneCardBinding bind(View root) {
        // Position in this array is the index used in the casts of the constructor call: card is 0
        // and overlay is 19. The two lists must stay in step.
        int[] ids = {R.id.card, R.id.card_body, R.id.edit_check, R.id.name_text, R.id.status_label, R.id.icon, R.id.state_group,
                R.id.state_text, R.id.status_icon, R.id.battery_text, R.id.battery_icon, R.id.primary_button, R.id.preset_list,
                R.id.secondary_button, R.id.play_button, R.id.action_icon, R.id.action_text, R.id.pause_button, R.id.more_button,
                R.id.overlay};
        View[] views = new View[ids.length];
        // Lookups run in array order, so when several ids are absent only the first (card before
        // overlay, for example) appears in the exception message.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // views[17] and views[19] go in uncast because pauseButton and overlay are typed View.
        // Every other entry is cast, and the root must be a FrameLayout, so a different widget
        // type throws ClassCastException.
        return new SceneCardBinding((FrameLayout) root, (ConstraintLayout) views[0], (ConstraintLayout) views[1], (ImageView) views[2],
                (TextView) views[3], (TextView) views[4], (SimpleDraweeView) views[5], (LinearLayout) views[6], (TextView) views[7],
                (ImageView) views[8], (TextView) views[9], (ImageView) views[10], (LinearLayout) views[11], (RecyclerView) views[12],
                (LinearLayout) views[13], (FrameLayout) views[14], (ImageView) views[15], (TextView) views[16], views[17],
                (ImageView) views[18], views[19]);
    }
}
