/*
 * Holds a single non-null libGDX Color under the shared DefaultMapItemKind.INSTANCE render kind.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.DefaultMapItemKind;
import app.map.model.MapItemKind;

public final class TextureAction implements RenderAction {
    public final DefaultMapItemKind renderType;
    public final com.badlogic.gdx.graphics.Color texture;

    public TextureAction(com.badlogic.gdx.graphics.Color texture) {
        // getClass throws NullPointerException for a null texture, so the field is never null.
        texture.getClass();
        this.texture = texture;
        this.renderType = DefaultMapItemKind.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }
}
