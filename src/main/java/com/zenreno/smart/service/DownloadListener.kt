/*
 * Checks a downloaded zip's RSA signature, then extracts the zip next to itself and reports the
 * result to the listener on the main dispatcher. decompress streams every byte except the last 256
 * into a SHA256WithRSA verifier built from PackageDownloadListener.keyBytes, and it checks those
 * final bytes as the signature. On a mismatch it deletes the file and sends event -21025. On
 * success it runs unzipFile inside FileUtils.runSynchronized. unzipFile writes the entries,
 * deletes the archive and renames a _tmp directory to _READY. An IOException during extraction
 * deletes the file and sends event -21026.
 */
package com.zenreno.smart.service

import com.zenreno.smart.utils.FileUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2

internal suspend fun PackageDownloadListener.decompress(
    filePath: String,
) {
    val mainDispatcher = Dispatchers.Main
    val rainBowTextBuffer = ByteArray(1024)
    val signBuffer = ByteArray(256)
    // The last 256 bytes of the file hold the RSA signature over everything before them
    val sign: Boolean = try {
        BufferedInputStream(FileInputStream(filePath)).use { inputStream ->
            val pubX509 = X509EncodedKeySpec(PackageDownloadListener.keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val pubKey = keyFactory.generatePublic(pubX509)
            val sig = Signature.getInstance("SHA256WithRSA")
            sig.initVerify(pubKey)
            // The value from available() is taken as the number of bytes left in the file, so the
            // loop reads only up to the point where 256 bytes remain.
            var available = inputStream.available()
            while (available> signBuffer.size) {
                // For example, with 2000 bytes available, the first read takes 1024 because 2000 ≥
                // 1280. That leaves 976, so the next read takes 720, and the loop ends with
                // exactly 256 bytes left.
                val bufferLength = if(available >= signBuffer.size + rainBowTextBuffer.size) rainBowTextBuffer.size
                                    else (available - signBuffer.size)
                val readLength = inputStream.read(rainBowTextBuffer, 0, bufferLength)
                if(readLength == -1) break
                sig.update(rainBowTextBuffer, 0, readLength)
                available -= readLength
            }
            val readLength = inputStream.read(signBuffer)
            // A tail shorter than 256 bytes counts as a mismatch and is never passed to verify.
            if(readLength != signBuffer.size) {
                false
            } else {
                sig.verify(signBuffer)
            }
        }
    } catch (e: Exception) {
        // Any failure while reading the file or building the key or verifier also leaves sign
        // false.
        e.printStackTrace()
        false
    }

    if (!sign) {
        Logger2.log("DownloadListener", "zip file signature mismatch")
        try {
            File(filePath).delete()
        } catch (Ignore: Exception) {

        }
        withContext(mainDispatcher) {
            listener.onEvent(-21025, payload, notifyFlag)
        }
        return
    }
    // Extraction goes into the archive's own directory, so /a/pkg_tmp/x.zip extracts into
    // /a/pkg_tmp.
    val targetPath = filePath.substring(0, filePath.lastIndexOf(File.separatorChar))
    //unzip
    try {
        // Holding FileUtils' lock keeps extraction and the later directory rename from running
        // alongside other file work done through the same lock.
        FileUtils.runSynchronized {
            unzipFile(filePath, targetPath)
        }
        withContext(mainDispatcher) {
            listener.onComplete2(payload, notifyFlag)
        }
    } catch (e: IOException) {
        File(filePath).delete()
        withContext(mainDispatcher) {
            listener.onEvent(-21026, payload, notifyFlag)
        }
    }
}

private fun unzipFile (
    filePath: String,
    targetPath: String,

    ) {
    ZipInputStream(BufferedInputStream(FileInputStream(filePath))).use {
        while (true) {
            val ze = it.nextEntry ?: break
            // Skip entries that could escape the target directory
            if(ze.name.contains("..")) {
                continue
            }
            val finalFilePath = targetPath + File.separator + ze.name
            val file = File(finalFilePath)
            if (ze.isDirectory) {
                file.mkdirs()
            } else {
                file.parentFile?.mkdirs()
                file.createNewFile()
                BufferedOutputStream(FileOutputStream(file)).use { output ->
                    it.copyTo(output)
                    output.flush()
                }
            }
        }
        File(filePath).delete()
        // A "_tmp" directory is renamed to "_READY" once fully extracted
        if (targetPath.endsWith("_tmp")) {
            val tmpDir = File(targetPath)
            // For /a/pkg_tmp the ready path is /a/pkg_READY. Any existing ready directory is
            // deleted first so that the rename does not collide with it.
            val readyPath = targetPath.substring(0, targetPath.lastIndexOf("_tmp")) + "_READY"
            val readyDir = File(readyPath)
            FileUtils.deleteFile(readyDir, true)
            tmpDir.renameTo(readyDir)
        }
    }
}
