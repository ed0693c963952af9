/*
 * Decodes one Pixmap per byte array, in the given order, and keeps the left, top, right and bottom
 * edges as given; its render type is VirtualWallType, and dispose frees every decoded Pixmap.
 */
package com.zenreno.smart.react.mapv2.view;

import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;

import app.map.model.MapItemKind;
import app.map.model.VirtualWallType;

public final class TextureRenderAction implements RenderAction {
    public final float bottom;
    public final float left;
    public final VirtualWallType renderType = VirtualWallType.INSTANCE;
    public final float right;
    public final ArrayList textures;
    public final float top;

    public TextureRenderAction(byte[][] data, float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        // An empty outer array gives an empty list, and dispose then does nothing.
        ArrayList arrayList = new ArrayList(data.length);
        for (byte[] bArr : data) {
            // Each inner array is decoded as a whole encoded image; one bad entry throws and stops
            // construction.
            arrayList.add(new Pixmap(bArr, 0, bArr.length));
        }
        this.textures = arrayList;
    }

    @Override
    public final MapItemKind getType() {
        return this.renderType;
    }

    @Override
    public final void dispose() {
        for (Pixmap texture : (ArrayList<Pixmap>) this.textures) {
            texture.dispose();
        }
    }
}
