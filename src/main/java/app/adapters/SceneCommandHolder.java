package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.o00Ooo_2;

/**
 * Keeps the owning SceneAdapter and the binding whose o0OoOo0 view is the item root.
 */
public final class SceneCommandHolder extends RecyclerView.ViewHolder {

    public final o00Ooo_2 binding;
    public final SceneAdapter owner;

    public SceneCommandHolder(SceneAdapter owner, o00Ooo_2 binding) {
        super((ConstraintLayout) binding.o0OoOo0);
        this.owner = owner;
        this.binding = binding;
    }
}
