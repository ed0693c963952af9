package gdxbuilder;

import com.badlogic.gdx.graphics.g3d.Material;

import app.gdx.model.ModelInstance;

/**
 * Builds the map's models (rectangles, boxes, line sets) in the manner of libGDX's ModelBuilder.
 * Stand-in for the GL part: a model keeps its parts' extent and materials, no mesh is uploaded
 * (there is no GL context here), so hit tests and transforms work and nothing is drawn.
 */
public class ModelFactory {
    private ModelInstance building;

    public ModelFactory() {
    }

    /** Starts a model made of parts; end() returns it. */
    public void begin() {
        if (building != null) {
            throw new IllegalStateException("Call end() first");
        }
        building = new ModelInstance();
    }

    public MeshPartBuilder part(String id, int primitiveType, long attributes, Material material) {
        if (building == null) {
            throw new IllegalStateException("Call begin() first");
        }
        MeshPartBuilder part = new MeshPartBuilder(id, primitiveType, attributes, material);
        building.nodes.add(part.node);
        if (!building.materials.contains(material, true)) {
            building.materials.add(material);
        }
        return part;
    }

    public ModelInstance end() {
        if (building == null) {
            throw new IllegalStateException("Call begin() first");
        }
        ModelInstance model = building;
        building = null;
        return model;
    }

    /** A four-cornered face (corners 00, 10, 11, 01) with the given normal. */
    public ModelInstance createRect(float x00, float y00, float z00, float x10, float y10, float z10,
                                    float x11, float y11, float z11, float x01, float y01, float z01,
                                    float normalX, float normalY, float normalZ, Material material, long attributes) {
        begin();
        MeshPartBuilder part = part("rect", 4, attributes, material);
        part.vertex(x00, y00, z00);
        part.vertex(x10, y10, z10);
        part.vertex(x11, y11, z11);
        part.vertex(x01, y01, z01);
        return end();
    }

    /** A box of the given size centred on the origin. */
    public ModelInstance createBox(float width, float height, float depth, Material material) {
        begin();
        MeshPartBuilder part = part("box", 4, 9L, material);
        part.vertex(-width / 2f, -height / 2f, -depth / 2f);
        part.vertex(width / 2f, height / 2f, depth / 2f);
        return end();
    }
}
