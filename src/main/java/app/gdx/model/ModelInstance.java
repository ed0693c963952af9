package app.gdx.model;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.OooO0OO_2;

import app.gdx.scene.SceneNode;

/**
 * A model built for the 3D map: its parts (nodes), their materials, its world transform and the
 * textures it owns. It keeps the geometry's extent only; drawing it needs a GL context, which
 * this build does not have, so the map draws nothing of it.
 */
public class ModelInstance implements Disposable {
    public final Matrix4 transform = new Matrix4();
    public final OooO0OO_2<SceneNode> nodes = new OooO0OO_2<>();
    public final Array<Material> materials = new Array<>();
    public final Array<Disposable> disposables = new Array<>();
    public boolean disposed;

    public ModelInstance() {
    }

    /** A placed copy of a loaded model: it shares the model's parts and materials. */
    public ModelInstance(ModelInstance model, Object placement) {
        for (SceneNode node : model.nodes) {
            nodes.add(node);
        }
        materials.addAll(model.materials);
    }

    /** Frees the given resource together with this model. */
    public void manageDisposable(Disposable disposable) {
        if (!disposables.contains(disposable, true)) {
            disposables.add(disposable);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
