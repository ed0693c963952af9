/*
 * Keeps the latest image descriptor with its own mutable ARGB_8888 copy of the bitmap, and pushes
 * each new image to every overlay still registered as a key of the weak map.
 */
package com.solmevio.maps;

import mapmodel.ImageDescriptor;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class OverlayBitmapCache {
    public ImageDescriptor source;
    public Bitmap bitmap;
    /**
     * Weak keys let overlays be collected without having to unregister first.
     */
    public final WeakHashMap listeners = new WeakHashMap<>();
    public boolean dirty = false;

    public final synchronized void updateImage(ImageDescriptor descriptor, Bitmap bitmap) {
        this.source = descriptor;
        // The cache keeps a mutable copy, while registered overlays are handed the bitmap that was
        // passed in.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        if (this.listeners.isEmpty()) return;
        Iterator<Map.Entry> it = ((Set<Map.Entry>) this.listeners.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            // Keys cleared by the collector can still show up as null here, so they are skipped.
            if (entry.getKey() != null) {
                Oooo0_2 imageOverlay = (Oooo0_2) entry.getKey();
                imageOverlay.o0Oo0oo = descriptor;
                imageOverlay.o0OO00O = bitmap;
                imageOverlay.OooO0Oo(true);
            }
        }
    }
}
