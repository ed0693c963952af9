/*
 * Feeds a RecyclerView of scenes: one row per scene followed by one trailing tile, or two fixed
 * placeholder rows when the list is null or empty. getItemCount and getItemViewType decide the
 * layout for each position. onCreateViewHolder inflates the matching layout into a SceneItemHolder
 * or SceneCommandHolder, and onBindViewHolder fills it. Callers set scenes, clickHandler,
 * itemsEnabled and itemsClickable directly, and the click listener reads them back from the
 * adapter when a row is tapped.
 */
package app.adapters;

import com.zenreno.smart.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ActionCallbacks;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.messaging.ItemViewBinding;
import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;
import com.zenreno.smart.refactor.ui.devices.DevicesResultHandler;

import java.util.List;

import okio.OooO00o_2;

public final class SceneAdapter extends RecyclerView.Adapter {
    // Placeholders: the first two stand in for an empty list, the third is the trailing item.
    public static final Scene PLACEHOLDER_FIRST;
    public static final Scene PLACEHOLDER_SECOND;
    public static final Scene PLACEHOLDER_THIRD;

    /**
     * Null and empty are handled alike everywhere: both give the two-placeholder layout instead of
     * scene rows.
     */
    public List scenes;

    public SceneClickHandler clickHandler;

    /**
     * Dims the trailing tile (alpha 0.5 when false, 1.0 when true) and sets the enabled state of
     * its root view.
     */
    public boolean itemsEnabled;

    /**
     * Sets whether the trailing tile's content view is enabled; the click listener also checks it
     * before showing a scene row's overlay.
     */
    public boolean itemsClickable;

    static {
        // Each placeholder gets its own negative id and is marked enabled, so the enabled checks
        // made against it always pass.
        Scene scene = new Scene();
        scene.setId(-1L);
        scene.setEnabled(true);
        PLACEHOLDER_FIRST = scene;
        Scene scene2 = new Scene();
        scene2.setId(-2L);
        scene2.setEnabled(true);
        PLACEHOLDER_SECOND = scene2;
        Scene scene3 = new Scene();
        scene3.setId(-3L);
        scene3.setEnabled(true);
        PLACEHOLDER_THIRD = scene3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int missingId;
        // getItemViewType only returns 1 or 2, so this branch serves type 2, the trailing tile,
        // with the item_function layout.
        if (viewType != 1) {
            View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false);
            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
            ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.scene_icon);
            if (imageView != null) {
                TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.scene_name);
                if (textView != null) {
                    return new SceneCommandHolder(this, new ItemViewBinding(constraintLayout, constraintLayout, imageView, textView, 16));
                }
                missingId = R.id.scene_name;
            } else {
                missingId = R.id.scene_icon;
            }
            // Children are checked in order, and the first missing one names the message passed
            // on; no holder is returned in that case.
            OooO00o_2.OooOO0("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
            return null;
        }
        View viewInflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_link, parent, false);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) viewInflate2;
        ImageView imageView2 = ViewBindings.findChildViewById(viewInflate2, R.id.scene_icon);
        if (imageView2 != null) {
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(viewInflate2, R.id.scene_icon_overlay);
            if (constraintLayout3 != null) {
                LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(viewInflate2, R.id.scene_loading);
                if (lottieAnimationView != null) {
                    AppCompatTextView textView2 = ViewBindings.findChildViewById(viewInflate2, R.id.scene_name);
                    if (textView2 != null) {
                        return new SceneItemHolder(this, new ActionCallbacks(constraintLayout2, constraintLayout2, imageView2, constraintLayout3, textView2, 14));
                    }
                    missingId = R.id.scene_name;
                } else {
                    missingId = R.id.scene_loading;
                }
            } else {
                missingId = R.id.scene_icon_overlay;
            }
        } else {
            missingId = R.id.scene_icon;
        }
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final int getItemCount() {
        List list = this.scenes;
        if (list == null || list.isEmpty()) {
            // Two rows for the placeholders; otherwise one extra row for the trailing tile, so 3
            // scenes give 4 rows.
            return 2;
        }
        return list.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        List list = this.scenes;
        // Only the last row of a non-empty list is type 2. With 3 scenes the count is 4, so
        // positions 0 to 2 are type 1 and position 3 is type 2. An empty list makes both rows type
        // 1.
        return (list == null || list.isEmpty() || position < getItemCount() + (-1)) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The trailing tile is checked against this enabled placeholder, so its alpha depends only
        // on itemsEnabled.
        Scene scene = PLACEHOLDER_THIRD;
        if (getItemViewType(position) != 1) {
            SceneCommandHolder sceneCommandHolder = (SceneCommandHolder) holder;
            ItemViewBinding binding = sceneCommandHolder.binding;
            ((ConstraintLayout) binding.root).setTag(R.id.view_holder, Integer.valueOf(position));
            ImageView icon = (ImageView) binding.detail;
            View content = (ConstraintLayout) binding.content;
            icon.setImageResource(2131231573);
            content.setBackgroundResource(2131231927);
            SceneAdapter adapter = sceneCommandHolder.owner;
            content.setAlpha(adapter.itemsEnabled && scene.getEnabled() ? 1.0F : 0.5F);
            ((ConstraintLayout) binding.root).setEnabled(adapter.itemsEnabled);
            BridgeExtensions.setClickAction(content, new DevicesResultHandler(adapter, position, 1));
            content.setEnabled(adapter.itemsClickable);
            return;
        }
        SceneItemHolder sceneItemHolder = (SceneItemHolder) holder;
        ((ConstraintLayout) sceneItemHolder.binding.root).setTag(R.id.view_holder, Integer.valueOf(position));
        List list = this.scenes;
        if (list != null && !list.isEmpty()) {
            // Scene rows bind the scene at their own position from the current list.
            if (position < list.size()) {
                sceneItemHolder.bind((Scene) list.get(position), position);
                return;
            } else {
                sceneItemHolder.bind(scene, position);
                return;
            }
        }
        // With no scenes, position 0 shows PLACEHOLDER_FIRST and position 1 shows
        // PLACEHOLDER_SECOND, matching the two rows getItemCount reports.
        Scene scene2 = PLACEHOLDER_FIRST;
        if (position == 0) {
            sceneItemHolder.bind(scene2, position);
            return;
        }
        Scene scene3 = PLACEHOLDER_SECOND;
        if (position == 1) {
            sceneItemHolder.bind(scene3, position);
        }
    }
}
