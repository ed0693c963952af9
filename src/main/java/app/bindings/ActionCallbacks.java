package app.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a scene link item (item_scene_link): the root, the tappable container, the scene icon,
 * the overlay shown while the scene runs, and the scene name.
 */
public final class ActionCallbacks implements ViewBinding {
    public final Object root;
    public final Object container;
    public final Object ivScenes;
    public final Object overlay;
    public final Object text;
    public final int kind;

    public ActionCallbacks(Object root, Object container, Object ivScenes, Object overlay, Object text, int kind) {
        this.root = root;
        this.container = container;
        this.ivScenes = ivScenes;
        this.overlay = overlay;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }
}
