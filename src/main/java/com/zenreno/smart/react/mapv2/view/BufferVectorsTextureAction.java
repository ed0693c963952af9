/*
 * Carries four Vector3 values, a non-null libGDX Color and an optional image decoded from bytes,
 * all under the shared DefaultMapItemKind.INSTANCE kind. dispose releases the image if one was
 * made.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.DefaultMapItemKind;
import app.map.model.MapItemKind;

import com.badlogic.gdx.math.Vector3;

public final class BufferVectorsTextureAction implements RenderAction {

    public final Vector3 first;
    public final Vector3 second;
    public final Vector3 third;
    public final Vector3 fourth;
    public final com.badlogic.gdx.graphics.Color texture;
    public final com.badlogic.gdx.graphics.Pixmap mesh;
    public final DefaultMapItemKind renderType;

    public BufferVectorsTextureAction(byte[] bytes, Vector3 first, Vector3 second, Vector3 third, Vector3 fourth,
                                      com.badlogic.gdx.graphics.Color texture) {
        // getClass throws NullPointerException for a null texture before any field is set.
        texture.getClass();
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.texture = texture;
        // Only a null array leaves mesh null. Any non-null array, even a zero-length one, is
        // handed whole to the Pixmap decoding constructor.
        this.mesh = bytes == null ? null : new com.badlogic.gdx.graphics.Pixmap(bytes, 0, bytes.length);
        this.renderType = DefaultMapItemKind.INSTANCE;
    }

    @Override
    public final MapItemKind getType() {
        return this.renderType;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final void dispose() {
        // Copying the field to a local and null-checking it frees the native image only when
        // decoding took place.
        com.badlogic.gdx.graphics.Pixmap mesh = this.mesh;
        if (mesh != null) {
            mesh.dispose();
        }
    }
}
