/*
 * Answers a web page's file input by opening a system chooser: a content picker filtered by the
 * page's accepted types, plus camera intents for image and video that write into temp files
 * exposed through a FileProvider. onShowFileChooser keeps the page's callback and the capture
 * files in fields. handleFileChooserResult must then be given the activity result with the same
 * request code to answer that callback and reset those fields. The activity is held weakly, so
 * launching and URI creation stop once it has been collected.
 */
package com.zenreno.smart.widget

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import androidx.core.content.ContextCompat as PermissionHelper
import launcher.ActivityLauncher

/**
 * When fragment is non-null the chooser is started from it, so the result is delivered to that
 * fragment rather than to the activity.
 */
open class PhotoPickerWebViewClient(
    activity: Activity,
    private val fragment: Fragment?
) : WebChromeClient() {
    enum class MimeType(val value: String) {
        DEFAULT("*/*"),
        IMAGE("image"),
        VIDEO("video");
    }

    companion object {
        const val IMAGE_PREFIX = "image-"
        const val VIDEO_PREFIX = "video-"

        const val IMAGE_SUFFIX = ".jpg"
        const val VIDEO_SUFFIX = ".mp4"
    }

    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * handleFileChooserResult ignores results that carry any other request code.
     */
    private val requestCode = 4097
    /**
     * Capture targets from the latest opening; they stay at length 0 until the camera writes into
     * them.
     */
    private var imageFile: File? = null
    private var videoFile: File? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private fun containsMimeType(mimeTypes: Array<String?>, target: String): Boolean =
        mimeTypes.any { it!!.contains(target) }

    private fun resolveMimeTypes(acceptTypes: Array<String?>): Array<String?> {
        if (acceptTypes.isEmpty() || (acceptTypes.size == 1 && acceptTypes[0]?.isEmpty() == true)) {
            return arrayOf<String?>(MimeType.DEFAULT.value)
        }
        return acceptTypes
            .copyOf().apply {
                for (i in acceptTypes.indices) {
                    // matches() tests the whole string, so ".tar.gz" is not converted and is kept
                    // as given.
                    if (acceptTypes[i]?.matches("\\.\\w+".toRegex()) == true) {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            acceptTypes[i]!!.replace(".", "")
                        )?.let { mimeType ->
                            this[i] = mimeType
                        } ?: run { this[i] = acceptTypes[i] }
                    } else {
                        this[i] = acceptTypes[i]
                    }
                }
            }
    }
    @Throws(IOException::class)
    private fun createMediaFile(type: MimeType): File? {
        val activity = activityRef.get() ?: return null
        // Only IMAGE and VIDEO are passed here, giving for example a name like
        // "image-<random>.jpg".
        val (prefix, suffix) = when(type) {
            MimeType.IMAGE -> IMAGE_PREFIX to IMAGE_SUFFIX
            MimeType.VIDEO -> VIDEO_PREFIX to VIDEO_SUFFIX
            else -> "" to ""
        }
        // Falls back to the internal files directory when app-specific external storage is
        // unavailable.
        val storageDir = activity.applicationContext.getExternalFilesDir(null)
            ?: activity.applicationContext.filesDir
        // The file is created empty, which is how the empty-file checks elsewhere tell an unused
        // capture from a written one.
        return File.createTempFile(prefix, suffix, storageDir)
    }

    private fun getUriForFile(file: File?): Uri? {
        val activity = activityRef.get() ?: return null
        // This authority must match a FileProvider declared in the manifest. getUriForFile throws
        // IllegalArgumentException for files outside its configured paths, and the capture code
        // catches that.
        val fileProviderName = "${activity.packageName}.fileprovider"
        return file?.let {
            FileProvider.getUriForFile(activity, fileProviderName, it)
        }
    }


    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        val acceptTypes = fileChooserParams.acceptTypes
        val allowMultiple = fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        this.filePathCallback = filePathCallback
        // Capture files from an earlier opening that were never written to are removed.
        imageFile?.takeIf { it.length() == 0L }?.delete()
        videoFile?.takeIf { it.length() == 0L }?.delete()
        var intentList = ArrayList<Parcelable>()
        // Set when the camera permission is declared but not granted; capture intents are skipped then
        var acceptsImages = false
        activityRef.get()?.let { activity ->
            try {
                val packageInfo =
                    activity.packageManager.getPackageInfo(
                        activity.packageName,
                        PackageManager.GET_PERMISSIONS
                    )
                val permissionsInPackage = packageInfo.requestedPermissions?.toList().orEmpty()
                // An undeclared CAMERA permission leaves this false, so capture intents are still
                // offered.
                acceptsImages = when {
                    permissionsInPackage.contains(Manifest.permission.CAMERA) -> {
                        PermissionHelper.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    }
                    else -> false
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package info cannot be read, capture is skipped.
                acceptsImages = true
            }
        }
        if (!acceptsImages) {

            // Check for image
            val acceptImage = resolveMimeTypes(acceptTypes).let {
                containsMimeType(it, MimeType.DEFAULT.value) || containsMimeType(
                    it,
                    MimeType.IMAGE.value,
                )
            }
            if (acceptImage) {
                var takePictureIntent: Intent? = null
                try {
                    // Any failure leaves the intent null, so only the picker is offered; imageFile
                    // may still point at a file created before the failure.
                    imageFile = createMediaFile(MimeType.IMAGE)
                    val captureImageOutputUri = getUriForFile(imageFile)
                    takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, captureImageOutputUri)
                    }
                } catch (e: IOException) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", e)
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", e)
                    e.printStackTrace()
                }
                takePictureIntent?.let { intent ->
                    intentList.add(intent)
                }
            }

            // Check for video
            val acceptVideo = resolveMimeTypes(acceptTypes).let {
                containsMimeType(it, MimeType.DEFAULT.value) || containsMimeType(
                    it,
                    MimeType.VIDEO.value,
                )
            }
            if (acceptVideo) {
                var takeVideoIntent: Intent? = null
                try {
                    videoFile = createMediaFile(MimeType.VIDEO)
                    val captureVideoOutputUri =  getUriForFile(videoFile)
                    takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, captureVideoOutputUri)
                    }
                } catch (e: IOException) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", e)
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    Log.e("CREATE FILE", "Error occurred while creating the File", e)
                    e.printStackTrace()
                }
                takeVideoIntent?.let { intent ->
                    intentList.add(intent)
                }
            }
        }
        val pickMediaIntent =
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = MimeType.DEFAULT.value
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    resolveMimeTypes(acceptTypes),
                )
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            }

        var chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, pickMediaIntent)
        }
        // Capture intents appear next to the picker as extra choices in the same chooser.
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            intentList.toTypedArray(),
        )

        // Returning true tells WebView that this client will answer filePathCallback. Returning
        // false when the activity is gone leaves that to WebView.
        activityRef.get()?.let { activity ->
            if (chooserIntent.resolveActivity(activity.packageManager) != null) {
                this.fragment?.let {
                    it.startActivityForResult(chooserIntent, requestCode)
                } ?: activity.startActivityForResult(chooserIntent, requestCode)
                ActivityLauncher.setTransition(activity, 0)
            } else {
                Log.w("RNCWebViewModule", "there is no Activity to handle this Intent")
            }
            return true
        }
        return false
    }

    /**
     * Answers the file input with the chooser's result: a capture the camera wrote, else the picked
     * files, and null when cancelled. Capture files left empty are removed.
     */
    fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns early unless a callback is pending and the request code is this client's own.
        val callback = filePathCallback?.takeIf { requestCode == this.requestCode } ?: return
        // A written image is preferred over a written video. A picker result leaves both files
        // empty, so the intent data is used instead.
        val captured = imageFile?.takeIf { it.length() > 0 } ?: videoFile?.takeIf { it.length() > 0 }
        callback.onReceiveValue(when {
            // Passing null tells the page that the chooser was cancelled.
            resultCode != Activity.RESULT_OK -> null
            captured != null -> getUriForFile(captured)?.let { arrayOf(it) }
            // Multiple selections arrive as clipData, one URI per item (three picked files give
            // three URIs). Otherwise parseResult reads the single URI from data.
            data?.clipData != null -> Array(data.clipData!!.itemCount) { data.clipData!!.getItemAt(it).uri }
            else -> FileChooserParams.parseResult(resultCode, data)
        })
        // Unused capture files are deleted before the fields are cleared, because afterwards
        // nothing would refer to them.
        imageFile?.takeIf { it.length() == 0L }?.delete()
        videoFile?.takeIf { it.length() == 0L }?.delete()
        // Clearing the callback makes any later result for this request return early.
        filePathCallback = null
        imageFile = null
        videoFile = null
    }
}
