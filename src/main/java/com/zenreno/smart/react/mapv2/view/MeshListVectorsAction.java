/*
 * Turns a list of encoded image buffers into libGDX Pixmaps and stores them with four Vector3
 * values under the shared PrimaryLaneType.INSTANCE kind. dispose frees every decoded image.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapItemKind;
import app.map.model.PrimaryLaneType;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Iterator;

public final class MeshListVectorsAction implements RenderAction {

    public final PrimaryLaneType renderType;

    public final Vector3 first;

    public final Vector3 second;

    public final Vector3 third;

    public final Vector3 fourth;

    public final ArrayList<com.badlogic.gdx.graphics.Pixmap> meshes;

    public MeshListVectorsAction(ArrayList<byte[]> arrayList, Vector3 first, Vector3 second, Vector3 third, Vector3 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        // collectionSizeOrDefault yields the collection's size, so the result list is presized
        // exactly; three buffers give capacity 3.
        ArrayList<com.badlogic.gdx.graphics.Pixmap> meshes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator<byte[]> it = arrayList.iterator();
        while (it.hasNext()) {
            byte[] bytes = (byte[]) it.next();
            // Each buffer is decoded whole, from offset 0 to its length, keeping input order. A
            // null element throws when its length is read, and a buffer that fails to decode
            // aborts the constructor.
            meshes.add(new com.badlogic.gdx.graphics.Pixmap(bytes, 0, bytes.length));
        }
        this.meshes = meshes;
        this.renderType = PrimaryLaneType.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final void dispose() {
        Iterator<com.badlogic.gdx.graphics.Pixmap> it = this.meshes.iterator();
        while (it.hasNext()) {
            it.next().dispose();
        }
    }
}
