package app.gdx.model;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.OooO0OO_2;
import com.badlogic.gdx.graphics.g3d.Environment;

import app.gdx.scene.SceneNode;

/**
 * A placed copy of a built model: it shares the model's parts and starts from the model's
 * transform. Rendering is a stand-in: without a GL context here it only counts the frames it was
 * asked to draw.
 */
public class ModelBase {
    public final ModelInstance model;
    public final OooO0OO_2<SceneNode> nodes;
    public final Matrix4 transform;
    public int renderCount;

    public ModelBase(ModelInstance model) {
        this.model = model;
        this.nodes = model.nodes;
        this.transform = new Matrix4(model.transform);
    }

    public void render(OooO0OO_2 modelBatch, Environment environment) {
        renderCount++;
    }
}
