/*
 * Extracts and checks downloaded plugin packages through stateless static helpers. unzipPluginFile
 * unpacks a zip into a folder and refuses entries whose resolved path leaves it. verifyBundle
 * checks an unpacked bundle against a detached .sign file beside it. verifySignature checks a
 * stream that carries its content followed by a trailing signature. Both checks use SHA256WithRSA
 * over 1024-byte chunks and expect a 256-byte signature.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.service.PackageDownloadListener
import com.zenreno.smart.utils.FileUtils
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.X509EncodedKeySpec
import java.util.zip.ZipFile
import app.logging.Logger

class PluginVerifier {
    companion object {
        @JvmStatic
        fun unzipPluginFile(plugin: File, pluginPath: String): Boolean {
            return try {
                val output = File(pluginPath)
                output.mkdirs()
                var success = true
                // The inner catch turns any extraction error into false without logging. The outer
                // catch only sees failures raised outside that block.
                FileUtils.runSynchronized {
                    try {
                        // Canonical paths resolve ".." and links, so an entry named ../x resolves
                        // outside root and fails the prefix check.
                        val root = File(pluginPath).canonicalFile
                        ZipFile(plugin).use { zip ->
                            for (entry in zip.entries()) {
                                val target = File(root, entry.name).canonicalFile
                                // Reject entries that would land outside the target folder.
                                if (!target.path.startsWith(root.path + File.separator)) {
                                    success = false
                                    // Leaves the use block at the first bad entry. Entries already
                                    // written stay on disk, and the call reports false.
                                    return@use
                                }
                                if (entry.isDirectory) {
                                    target.mkdirs()
                                } else {
                                    target.parentFile?.mkdirs()
                                    zip.getInputStream(entry).use { input ->
                                        target.outputStream().use { input.copyTo(it) }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        success = false
                    }
                }
                success
            } catch (e: Exception) {
                GeneralUtils.logMessage("unzipPluginFile exception: ", e.message.toString(), "PluginVerify")
                false
            }
        }

        @JvmStatic
        fun verifyBundle(filePath: String): Boolean {
            return try {
                val file = File(filePath)
                // The signature is expected beside the bundle: a.bundle needs a.bundle.sign.
                val signFile = File("$filePath.sign")
                if (!file.isFile()) {
                    Logger.error("PluginVerify", "verifyBundle bundle file not found path=$filePath exists=${file.exists()}")
                    return false
                }
                if (!signFile.isFile()) {
                    Logger.error(
                        "PluginVerify",
                        "verifyBundle signature file not found path=${signFile.absolutePath} exists=${signFile.exists()}"
                    )
                    return false
                }
                if (!file.canRead()) {
                    Logger.error("PluginVerify", "verifyBundle bundle not readable path=$filePath")
                    return false
                }
                val contentBuffer = ByteArray(1024)
                val signBuffer = ByteArray(256)
                FileInputStream(file).buffered().use { contentStream ->
                    FileInputStream(signFile).buffered().use { signStream ->
                        val publicKey = X509EncodedKeySpec(PackageDownloadListener.keyBytes).let {
                            KeyFactory.getInstance("RSA").generatePublic(it)
                        }
                        val signature = Signature.getInstance("SHA256WithRSA").apply {
                            initVerify(publicKey)
                        }
                        while (true) {
                            val read = contentStream.read(contentBuffer, 0, 1024)
                            if (read == -1) {
                                break
                            }
                            signature.update(contentBuffer, 0, read)
                        }
                        // A single read must return exactly 256 bytes. A shorter signature file,
                        // or a read that returns fewer bytes, is reported as a mismatch, and bytes
                        // beyond 256 are ignored.
                        val len = signStream.read(signBuffer)
                        var matched = false
                        if (len == 256) {
                            if (signature.verify(signBuffer)) {
                                matched = true
                            }
                        }
                        if (!matched) {
                            Logger.error(
                                "PluginVerify",
                                "verifyBundle signature mismatch path=$filePath signLen=$len"
                            )
                        }
                        matched
                    }
                }
            } catch (e: Exception) {
                // Key, algorithm and I/O errors all end here and yield false.
                GeneralUtils.logMessageWithThree("verifyBundle failed path=", filePath, " message=", e.message.toString(), "PluginVerify")
                false
            }
        }

        @JvmStatic
        @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
        fun verifySignature(
            stream: BufferedInputStream,
            length: Long,
            key: PublicKey
        ): Boolean {
            // Closing the DataInputStream also closes the caller's stream.
            DataInputStream(stream).use { dataStream ->
                var remaining = length
                // length is the total byte count. With 1280, the first 1024 bytes are hashed and
                // the last 256 are the signature; 256 or less leaves no content to hash.
                if (remaining <= 256L) return false  // 至少要有签名本身

                val signature = Signature.getInstance("SHA256WithRSA")
                signature.initVerify(key)

                val readBlock = ByteArray(1024)
                remaining -= 256L
                while (remaining > 0) {
                    val read = dataStream.read(
                        readBlock,
                        0,
                        Math.min(1024L, remaining).toInt()
                    )
                    // A stream that ends before length bytes makes the check fail instead of
                    // verifying partial content.
                    if (read <= 0) return false
                    signature.update(readBlock,0, read)
                    remaining -= read.toLong()
                }

                val sig = ByteArray(256)
                // readFully throws EOFException if fewer than 256 signature bytes remain, and that
                // reaches the caller as an IOException.
                dataStream.readFully(sig)

                // Any byte after the signature means length did not match the stream, so the
                // stream is rejected.
                if (dataStream.read() != -1) {
                    return false
                }

                return signature.verify(sig)
            }
        }
    }
}
