/*
 * Downloads a mall plugin zip for a given version, checks the RSA signature stored in its last 256
 * bytes, and unpacks it into the mall folder under the app's plugin_v2 directory. The download
 * state and the installed version are stored per user through SPDelegate, so they survive restarts
 * and are read back from storage on each access. downloadPlugin starts the transfer. Its success
 * callback runs on an IO coroutine under a mutex and moves the state from Downloading to
 * Downloaded to Unzipped by adding 2 to the stored value. One pending listener, set by
 * registerReadyListener while work is in progress, receives the final true or false and is then
 * cleared.
 */
package com.zenreno.smart.model

import account.UserProvider
import android.util.Log
import app.AppContext
import com.zenreno.smart.utils.SPDelegate
import com.zenreno.smart.utils.download.DownloadCacheUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import log.Logger
import registry.DeviceListenerRegistry
import security.PluginKeys
import state.DownloadState

object RNMallPluginDownloadManager : IMallPluginDownloadManager {

    /**
     * Turns the stored integer back into a state. For example, 3 decodes to Downloaded, any value
     * from 5 upward gives Unzipped, and zero or a negative value gives Idle.
     */
    private fun stateOf(value: Int) = when (value) {
        1 -> DownloadState.Downloading
        2 -> DownloadState.DownloadFailed
        3 -> DownloadState.Downloaded
        4 -> DownloadState.UnzipFailed
        in 5..Int.MAX_VALUE -> DownloadState.Unzipped
        else -> DownloadState.Idle
    }

    private val TAG = "RNMallPluginDownloadManager:"

    /**
     * 解压锁，防止同时处理多个下载完成的zip包
     * Lock to prevent handling several downloaded zip packages at the same time
     */
    private val downloadMutex = Mutex()

    /**
     * This is resolved when the object is first used. checkNotNull throws IllegalStateException if
     * there is no user, which makes the object's initialisation fail.
     */
    private val user = checkNotNull((DeviceListenerRegistry.getInstance() as UserProvider).user)

    /**
     * Everything under this directory is deleted at the start of each new download.
     */
    private val pluginDir = AppContext.getContext().filesDir.absolutePath + "/plugin_v2/"
    /**
     * downloadPlugin and registerReadyListener both treat the presence of this file as proof that
     * the plugin is installed.
     */
    private val bundlePath = pluginDir + File.separator + "mall/index.android.bundle"

    /**
     * The key is prefixed with the user id, so each account keeps its own state. The converter
     * stores the state's integer value as a string.
     */
    private val stateDelegate = SPDelegate<DownloadState>(
        user.uid + "@downloadState", DownloadState.Idle
    ).apply {
        typeConverter = object : SPDelegate.TypeConverter<DownloadState> {
            override fun decode(value: String): DownloadState = stateOf(value.toInt())

            override fun encode(t: DownloadState): String = t.value.toString()
        }
    }

    /**
     * The default is 0, so for a user with nothing stored, any positive version passes the version
     * check in downloadPlugin.
     */
    private val versionDelegate = SPDelegate(user.uid + "@version", 0)

    private var mState: DownloadState by stateDelegate
    private var mVersion: Int by versionDelegate
    /**
     * Only one listener is held at a time, and a later registration replaces an earlier one.
     */
    private var pendingListener: ((Boolean) -> Unit)? = null

    private fun setState(state: DownloadState) {
        mState = state
    }

    /**
     * The last 256 bytes of the file are the RSA signature of all bytes before them.
     */
    private fun verifySignature(zipFilePath: String): Boolean {
        // Data is fed to the verifier in chunks of at most 1024 bytes and never includes the final
        // 256 bytes, which are read separately as the signature. For example, with 1500 bytes
        // available the loop reads 1024 bytes, then 220, leaving exactly 256.
        val buffer = ByteArray(1024)
        val signatureBuffer = ByteArray(256)

        try {
            BufferedInputStream(FileInputStream(zipFilePath)).use { fis ->
                val publicKeyData = PluginKeys.PUBLIC_KEY
                val keySpec = X509EncodedKeySpec(publicKeyData)
                val keyFactory = KeyFactory.getInstance("RSA")
                val publicKey = keyFactory.generatePublic(keySpec)

                val verifier = Signature.getInstance("SHA256WithRSA")
                verifier.initVerify(publicKey)

                var bytesAvailable = fis.available()
                var bufferSize: Int

                // The loop ends once only the signature bytes remain, or earlier if the stream
                // ends.
                while (bytesAvailable > 256) {
                    bufferSize = if (bytesAvailable >= 1024 + 256) 1024 else bytesAvailable - 256
                    val bytesRead = fis.read(buffer, 0, bufferSize)
                    if (bytesRead == -1) {
                        break
                    }
                    verifier.update(buffer, 0, bytesRead)
                    bytesAvailable -= bytesRead
                }

                val signatureLength = fis.read(signatureBuffer)
                // A short trailing read means the file is too small or cut off, so the check
                // fails.
                if (signatureLength != 256) {
                    return false
                }

                return verifier.verify(signatureBuffer)
            }
        } catch (exception: Exception) {
            // Any key, algorithm or I/O error is reported as a failed check instead of being
            // thrown to the caller.
            exception.printStackTrace()
            return false
        }
    }

    override fun downloadPlugin(version: Int, url: String) {
        var filename = "pending_${version}.zip"
        val pendingZipFile = File(pluginDir, filename)
        val toFile = File(pluginDir, version.toString() + ".zip")

        // The download is skipped only when the requested version is not newer and the earlier
        // result is still on disk: the Downloaded state needs the numbered zip, and the Unzipped
        // state needs the bundle. For example, with stored version 3, state Unzipped and the
        // bundle present, a request for 3 returns here and a request for 4 downloads.
        if (version <= this.mVersion
            && (mState == DownloadState.Unzipped || mState == DownloadState.Downloaded)
            && (mState != DownloadState.Downloaded || toFile.exists())
            && (mState != DownloadState.Unzipped || File(bundlePath).exists())
        ) {
            return
        }

        // The state is written before the directory is cleared, so a reader sees Downloading while
        // the old files are removed.
        setState(DownloadState.Downloading)
        File(pluginDir).deleteRecursively()

        DownloadCacheUtil.Downloader.getInstance().download(
            url, pluginDir, filename,
            object : DownloadCacheUtil.OnDownloadListener {
                override fun onDownloadSuccess(path: String) {
                    // Verification and unzipping are file work, so they run on the IO dispatcher.
                    // The mutex stops two finished downloads from unpacking into the same folder
                    // at the same time.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            downloadMutex.lock()
                            if (pendingZipFile.exists()) {
                                pendingZipFile.renameTo(toFile)

                                // Downloading -> Downloaded
                                setState(stateOf(mState.value + 2))

                                val filePath = toFile.absolutePath

                                // On a mismatch the zip is deleted and the listener receives false
                                // on the main thread before the coroutine returns. The finally
                                // block still releases the mutex.
                                if (!verifySignature(filePath)) {
                                    Logger.e(TAG, "zip file signature mismatch")

                                    try {
                                        toFile.delete()
                                    } catch (e: Exception) {

                                    }

                                    setState(mState.failed())

                                    withContext(Dispatchers.Main) {
                                        pendingListener?.invoke(false)
                                        pendingListener = null
                                    }
                                    return@launch
                                }

                                ZipInputStream(
                                    BufferedInputStream(FileInputStream(toFile))
                                ).use { zipInputStream ->
                                    val stringBuffer = StringBuffer()
                                    while (true) {
                                        val zipEntry = zipInputStream.nextEntry ?: break
                                        val fileName = zipEntry.name ?: continue
                                        // Entries whose names contain ".." are skipped, so written
                                        // paths stay below the mall folder.
                                        if (fileName.contains("..")) {
                                            continue
                                        }
                                        // The same buffer is reused for every entry, so it is
                                        // cleared first.
                                        stringBuffer.setLength(0)

                                        stringBuffer.append(pluginDir)
                                            .append(File.separator)
                                            .append("mall")
                                            .append(File.separator)
                                            .append(zipEntry.name)
                                        val entryDestination = File(stringBuffer.toString())
                                        if (zipEntry.isDirectory) {
                                            entryDestination.mkdirs()
                                        } else {
                                            entryDestination.parentFile?.mkdirs()
                                            entryDestination.createNewFile()
                                            BufferedOutputStream(
                                                FileOutputStream(entryDestination)
                                            ).use { output ->
                                                zipInputStream.copyTo(output)
                                                output.flush()
                                            }
                                        }
                                    }
                                    // The archive is deleted after extraction, and only the
                                    // unpacked files remain.
                                    toFile.delete()
                                }

                                // Downloaded -> Unzipped
                                setState(stateOf(mState.value + 2))
                                // The version is recorded only after a full unpack.
                                mVersion = version

                                withContext(Dispatchers.Main) {
                                    pendingListener?.invoke(true)
                                    pendingListener = null
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from renaming, verifying or extracting ends up here.
                            // The state is marked failed and the listener receives false on the
                            // main thread.
                            Log.e(TAG, "onDownloadSuccess: ", e)

                            setState(mState.failed())

                            withContext(Dispatchers.Main) {
                                pendingListener?.invoke(false)
                                pendingListener = null
                            }
                        } finally {
                            downloadMutex.unlock()
                        }
                    }
                }

                // Unlike the success path, this callback and the cancel callback call the listener
                // directly, without switching dispatchers.
                override fun onDownloadFailed(message: String?) {
                    setState(mState.failed())

                    pendingListener?.invoke(false)
                    pendingListener = null
                }

                override fun onDownloadCancelled() {
                    setState(mState.failed())

                    pendingListener?.invoke(false)
                    pendingListener = null
                }

                override fun onDownloadProgress(progress: Int) {
                }
            })
    }

    override fun getState() = mState

    override fun getVersion() = mVersion

    /**
     * Answers at once when the state is settled, and otherwise keeps the listener until
     * downloadPlugin finishes. For the Unzipped state, the answer is whether the bundle file
     * actually exists.
     */
    override fun registerReadyListener(listener: (Boolean) -> Unit) {
        if (mState == DownloadState.Unzipped) {
            listener(File(bundlePath).exists())
        } else if (mState == DownloadState.DownloadFailed
            || mState == DownloadState.UnzipFailed
            || mState == DownloadState.Idle
        ) {
            listener(false)
        } else {
            // Only the Downloading and Downloaded states reach this branch.
            pendingListener = listener
        }
    }

    /**
     * This overwrites the stored version directly, which changes whether the next downloadPlugin
     * call returns early.
     */
    override fun setVersion(version: Int) {
        mVersion = version
    }
}
