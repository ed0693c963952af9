/*
 * Carries four Vector3 values plus an image decoded from a byte buffer, under the shared
 * SecondaryLaneType.INSTANCE kind. dispose frees that image once the action is finished with.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapItemKind;
import app.map.model.SecondaryLaneType;

import com.badlogic.gdx.math.Vector3;

public final class BufferVectorsAction implements RenderAction {

    public final Vector3 first;

    public final Vector3 second;

    public final Vector3 third;

    public final Vector3 fourth;

    public final com.badlogic.gdx.graphics.Pixmap mesh;


    public final SecondaryLaneType renderType;

    public BufferVectorsAction(byte[] bytes, Vector3 first, Vector3 second, Vector3 third, Vector3 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // an empty buffer yields no mesh
        com.badlogic.gdx.graphics.Pixmap mesh = null;
        // Reading length requires bytes to be non-null. Any non-empty array is decoded whole, from
        // offset 0 to its length, by libGDX's encoded-image Pixmap constructor.
        if (bytes.length != 0) {
            mesh = new com.badlogic.gdx.graphics.Pixmap(bytes, 0, bytes.length);
        }
        this.mesh = mesh;
        this.renderType = SecondaryLaneType.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final void dispose() {
        com.badlogic.gdx.graphics.Pixmap mesh = this.mesh;
        if (mesh != null) {
            mesh.dispose();
        }
    }
}
