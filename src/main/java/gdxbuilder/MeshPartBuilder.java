package gdxbuilder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Material;

import app.gdx.scene.SceneNode;

/**
 * Collects one part of a model being built (lines or triangles). The points go into the part's
 * node, so the built model knows its extent; no vertex buffer is made here.
 */
public class MeshPartBuilder {
    public final String id;
    public final int primitiveType;
    public final long attributes;
    public final Material material;
    public final SceneNode node;
    public final Color color = new Color(1f, 1f, 1f, 1f);
    public int vertexCount;

    public MeshPartBuilder(String id, int primitiveType, long attributes, Material material) {
        this.id = id;
        this.primitiveType = primitiveType;
        this.attributes = attributes;
        this.material = material;
        this.node = new SceneNode(id);
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void vertex(float x, float y, float z) {
        node.addPoint(x, y, z);
        vertexCount++;
    }

    public void line(float x1, float y1, float z1, float x2, float y2, float z2) {
        vertex(x1, y1, z1);
        vertex(x2, y2, z2);
    }
}
