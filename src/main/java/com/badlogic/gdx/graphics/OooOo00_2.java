package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

/**
 * The map code's texture: libGDX's Texture, built from a decoded image or an asset file, under the
 * name the map classes use.
 */
public class OooOo00_2 extends Texture {
    public OooOo00_2(Pixmap pixmap) {
        super(pixmap);
    }

    public OooOo00_2(FileHandle file) {
        super(file);
    }
}
