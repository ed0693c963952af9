/*
 * Picks the output stream by API level. From 26 a MediaStore image row is inserted and written
 * through the content resolver, with the DCIM/zenreno relative path set only from 29. Below 26 the
 * file is created directly in public DCIM and handed to the media scanner once written.
 */
package com.zenreno.smart.react.module

import android.content.ContentValues
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Optional

/**
 * Writes a 640x480 planar frame as a JPEG under DCIM/zenreno and reports the file name, or empty
 * on any failure inside the try. The frame is converted to NV21 in place.
 */
fun RRMediaRecorder.saveFrameAsJpeg(frame: ByteArray, callback: (Optional<String>) -> Unit) {
    // The millisecond time serves as title, display name, description and base file name, so two
    // saves in the same millisecond share a name.
    val current: String = System.currentTimeMillis().toString()
    val filename: String
    val outputStream: OutputStream?
    val file: File?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val cv = ContentValues()
        cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cv.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/zenreno")
        }
        cv.put(MediaStore.Images.ImageColumns.TITLE, current)
        cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, current)
        cv.put(MediaStore.Images.ImageColumns.DESCRIPTION, current)

        val uri = videoModule.context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv
        )
        // The stream is opened before the try, so an exception here, including a null uri, reaches
        // the caller instead of producing the empty callback.
        outputStream = videoModule.context.contentResolver.openOutputStream(uri!!, "rw")
        filename = "$current.jpg"
        file = null
    } else {
        val parent = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        )
        val dcim = File(parent, "zenreno")
        if (!dcim.isDirectory) {
            dcim.mkdirs()
        }
        file = File(dcim, "$current.jpg")
        outputStream = BufferedOutputStream(FileOutputStream(file))
        filename = "$current.jpg"
    }

    var success = false
    try {
        // interleaveSamples throws unless the frame is 460800 bytes, which leads to the empty
        // callback.
        RRMediaRecorder.interleaveSamples(frame, 640, 480)
        val image = YuvImage(frame, ImageFormat.NV21, 640, 480, null)
        // use closes the stream after compression, including on failure.
        outputStream.use {
            image.compressToJpeg(Rect(0, 0, 640, 480), 100, it)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(file)
            videoModule.context.sendBroadcast(intent)
        }
        callback(Optional.of(filename))
        success = true
    } catch (e: Exception) {
    }

    if (!success) {
        callback(Optional.empty())
    }
}
