/*
 * Holder for a scene-command row in SceneAdapter; it keeps only the row binding, whose root
 * becomes the item view, and the owning adapter.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.ItemViewBinding;

public final class SceneCommandHolder extends RecyclerView.ViewHolder {

    public final ItemViewBinding binding;
    public final SceneAdapter owner;

    public SceneCommandHolder(SceneAdapter owner, ItemViewBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
