package gdxdata;

import app.gdx.model.ModelInstance;

/**
 * A model loaded once (an obstacle or furniture shape) and placed by several renders; it keeps
 * the parts and materials like any built model.
 */
public class ModelGroup extends ModelInstance {
    public final String name;

    public ModelGroup(String name) {
        this.name = name;
    }
}
