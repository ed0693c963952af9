/*
 * Holds a model image decoded from encoded bytes with its translation, rotation, scale and
 * bounding box, reports FirstFloorType as its render type, and frees the image on dispose.
 */
package com.zenreno.smart.react.mapv2.view;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector3;

import app.map.model.FirstFloorType;
import app.map.model.MapItemKind;

public final class ModelRenderAction implements RenderAction {
    public final Vector3 boundingBox;
    public final Pixmap model;
    public final FirstFloorType renderType = FirstFloorType.INSTANCE;
    public final Vector3 rotation;
    public final Vector3 scale;
    public final Vector3 translation;

    public ModelRenderAction(byte[] data, Vector3 translation, Vector3 rotation, Vector3 scale, Vector3 boundingBox) {
        Pixmap created;
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
        this.boundingBox = boundingBox;
        // Empty data means there is nothing to load.
        if (data.length == 0) {
            created = null;
        } else {
            // Pixmap decodes the whole byte array as an encoded image; decoding fails with an
            // exception if the bytes are not a supported image.
            created = new Pixmap(data, 0, data.length);
        }
        this.model = created;
    }

    @Override
    public final MapItemKind getType() {
        return this.renderType;
    }

    @Override
    public final void dispose() {
        // model is null when empty data was given, so dispose has nothing to free in that case.
        Pixmap loaded = this.model;
        if (loaded != null) {
            loaded.dispose();
        }
    }
}
