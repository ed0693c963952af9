/*
 * Holder for one scene in SceneAdapter's horizontal list. bind draws the scene's name and picks
 * the icon and background by matching the scene against SceneAdapter's three placeholder scenes.
 * It takes its enabled and clickable state from flags on the owning adapter, which
 * ControlPanelHolder.showScenes can change.
 */
package app.adapters;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ActionCallbacks;

import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;

public final class SceneItemHolder extends RecyclerView.ViewHolder {

    public final ActionCallbacks binding;
    public final SceneAdapter owner;

    public SceneItemHolder(SceneAdapter owner, ActionCallbacks binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }

    public final void bind(Scene sceneItem, int i) {
        ActionCallbacks binding = this.binding;
        ConstraintLayout available = (ConstraintLayout) binding.overlay;
        ImageView ivScenes = (ImageView) binding.ivScenes;
        ConstraintLayout container = (ConstraintLayout) binding.container;
        available.setVisibility(8);
        ((AppCompatTextView) binding.text).setText(sceneItem.getName());
        // Placeholders are matched with equals: the third has its own icon and background, the
        // first two share an icon, and any other scene gets a default icon.
        if (sceneItem.equals(SceneAdapter.PLACEHOLDER_THIRD)) {
            ivScenes.setImageResource(2131231573);
            container.setBackgroundResource(2131231927);
        } else if (sceneItem.equals(SceneAdapter.PLACEHOLDER_FIRST) || sceneItem.equals(SceneAdapter.PLACEHOLDER_SECOND)) {
            ivScenes.setImageResource(2131231560);
            container.setBackgroundResource(2131231926);
        } else {
            ivScenes.setImageResource(2131231938);
            container.setBackgroundResource(2131231926);
        }
        SceneAdapter sceneAdapter = this.owner;
        // Full opacity needs both the adapter-wide flag and the scene's own flag; if either is
        // off, the row is dimmed to half.
        container.setAlpha(sceneAdapter.itemsEnabled && sceneItem.getEnabled() ? 1.0f : 0.5f);
        ((ConstraintLayout) binding.root).setEnabled(sceneAdapter.itemsEnabled);
        // A new listener is attached on every bind so it carries the current position and scene,
        // not those from an earlier bind of this recycled holder.
        BridgeExtensions.setClickAction(container, new SceneItemClickListener(sceneAdapter, i, sceneItem, this));
        container.setEnabled(sceneAdapter.itemsClickable);
    }
}
