package com.zenreno.smart.projector.camera2basic

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

/**
 * After a still capture: once [imageSaver] has written the picture (a task queued behind it on the background thread
 * runs), the capture screen returns the cropped file ("crop_file") and, with a key, its encrypted copy ("crop_encrypt").
 */
class OnImageAvailableCoroutine(val fragment: Camera2BasicFragment, val imageSaver: ImageCropSaver) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.backgroundHandler?.let { handler ->
            suspendCancellableCoroutine<Unit> { saved -> handler.post { saved.resume(Unit) } }
        }
        val data = Intent().putExtra("crop_file", File(imageSaver.directory, "p_pic_" + imageSaver.fileId + ".jpg").path)
        if (imageSaver.keyString != null) {
            data.putExtra("crop_encrypt", File(imageSaver.directory, "p_pic_" + imageSaver.fileId).path)
        }
        fragment.activity?.run {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
