/*
 * Handles each frame by taking the next image and wrapping it in an ImageCropSaver with the save
 * path, a millisecond timestamp, keyString and the preview's aspect ratio. That saver is posted to
 * the background handler and also passed to OnImageAvailableCoroutine in the fragment's lifecycle
 * scope.
 */
package com.zenreno.smart.projector.camera2basic

import android.media.ImageReader
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger2

class PreviewImageListener(val fragment: Camera2BasicFragment) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader?) {
        if (reader != null) {
            val timestamp = System.currentTimeMillis().toString()
            val width = fragment.textureView.width
            // Width over height of the texture view; for example, 1080 by 1920 gives 0.5625.
            val aspectRatio = (width * 1.0F / fragment.textureView.height)
            val imageSaver =
                    ImageCropSaver(
                        reader.acquireNextImage(),
                        fragment.savePath,
                        timestamp, fragment.keyString, aspectRatio
                    )
            // When backgroundHandler is null the post is skipped, but the coroutine below still
            // launches.
            fragment.backgroundHandler?.post(imageSaver)
            Logger2.d(Camera2BasicFragment.TAG, "onImageAvailableListener")
            fragment.lifecycle.coroutineScope.launch(
                block = OnImageAvailableCoroutine(
                    fragment,
                    imageSaver
                )
            )
        } else {
            Logger2.error(Camera2BasicFragment.TAG, "ImageReader is null")
        }
    }
}
