package com.badlogic.gdx.graphics;

/**
 * The map code's image buffer: libGDX's Pixmap decoded from encoded image bytes (PNG/JPEG) that
 * the map data carries, under the name the map classes use.
 */
public class OooOOO_2 extends Pixmap {
    public OooOOO_2(byte[] encodedData, int len) {
        super(encodedData, 0, len);
    }
}
