/*
 * Forwards TextureView surface events to Camera2BasicFragment, passing the view's width and
 * height. The camera is opened once the surface exists, and the preview transform is recomputed
 * whenever the surface size changes.
 */
package com.zenreno.smart.projector.camera2basic;

import android.graphics.SurfaceTexture;
import android.util.SparseIntArray;
import android.view.TextureView;

public final class CameraSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    public final Camera2BasicFragment fragment;

    public CameraSurfaceTextureListener(Camera2BasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        SparseIntArray orientations = Camera2BasicFragment.ORIENTATIONS;

        this.fragment.openCamera(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        SparseIntArray orientations = Camera2BasicFragment.ORIENTATIONS;

        this.fragment.configureTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    /**
     * Per-frame updates need no handling.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
