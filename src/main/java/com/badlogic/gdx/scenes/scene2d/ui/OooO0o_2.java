package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.OooO00o_2;

/** A scene2d image showing one texture (libGDX's Image under its shrunk name), sized to it. */
public class OooO0o_2 extends OooO00o_2 {
    public final Texture texture;

    public OooO0o_2(Texture texture) {
        this.texture = texture;
        setSize(texture.getWidth(), texture.getHeight());
    }
}
