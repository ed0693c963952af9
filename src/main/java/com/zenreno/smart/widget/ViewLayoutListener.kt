/*
 * Runs a layout-time setup chosen by type. For type 0 it decodes an image from a Uri, downsamples
 * it, applies its EXIF rotation, and fits and centers it in a ClipViewLayout. For any other type
 * it caps the height of a view shown in a BaseDialogFragment. The context argument carries either
 * the Uri or the dialog, so it must match the type, or the cast fails with ClassCastException. The
 * image path opens the Uri three times, for bounds, pixels and EXIF, because each stream is closed
 * after use.
 */
package com.zenreno.smart.widget

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import basedialog.BaseDialogFragment
import kotlin.math.roundToInt as roundFloatToInt
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

class ViewLayoutListener(
    private val type: Int,
    private val target: View,
    private val context: Any?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val clipViewLayout = target as ClipViewLayout
                val uri = context as Uri?
                val matrix = clipViewLayout.imageMatrix
                if (uri != null) {
                    Log.d("tomas", "**********clip_view uri*******  $uri")
                    val context = clipViewLayout.context
                    val scheme = uri.scheme
                    var path: String? = null
                    // A missing or file scheme takes the Uri path directly, and a content Uri is
                    // looked up in the MediaStore DATA column. Any other scheme leaves path null.
                    if (scheme == null) path = uri.path else if (ContentResolver.SCHEME_FILE.equals(
                            scheme, ignoreCase = true
                        )
                    ) {
                        path = uri.path
                    } else if (ContentResolver.SCHEME_CONTENT.equals(scheme, ignoreCase = true)) {
                        val cursor = context.contentResolver.query(
                            uri, arrayOf(
                                MediaStore.Images.ImageColumns.DATA
                            ),
                            null,
                            null,
                            null
                        )
                        // A null cursor, an empty result or a missing column (index -1) all leave
                        // path null.
                        if (cursor != null) {
                            var index = -1
                            if (cursor.moveToFirst()) index =
                                cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                            if (index > -1) {
                                path = cursor.getString(index)
                            }
                            cursor.close()
                        }
                    }
                    Log.d("tomas", "**********clip_view path*******  $path")
                    var bitmap: Bitmap?
                    val opts = BitmapFactory.Options()
                    opts.inJustDecodeBounds = true
                    opts.inSampleSize = 1
                    // The try yields the second decode. The first decode, with inJustDecodeBounds
                    // set, only fills outWidth and outHeight.
                    bitmap = try {
                        openStream(clipViewLayout, uri)?.use {
                            BitmapFactory.decodeStream(
                                it, null, opts
                            )
                        }
                        openStream(clipViewLayout, uri)?.use {
                            val actualHeight = opts.outHeight
                            val actualWidth = opts.outWidth
                            // Images within 720 wide by 1280 high decode at full size. Otherwise
                            // each side's ratio is rounded and the smaller is taken; e.g. 4000
                            // wide by 3000 high gives round(2.34)=2 and round(5.56)=6, so 2.
                            val inSampleSize: Int = if (actualHeight <= 1280 && actualWidth <= 720) {
                                1
                            } else {
                                val scaleH: Int = (actualHeight.toFloat() / 1280).roundFloatToInt()
                                val scaleW: Int = (actualWidth.toFloat() / 720).roundFloatToInt()
                                val scale = if (scaleH < scaleW) scaleH else scaleW
                                // Ratios below 3 are kept, 3 to 6 become 4, 7 becomes 8, and 8 or
                                // more are kept. E.g. 6000 wide by 8000 high gives min(8, 6) = 6,
                                // which decodes at 4.
                                when {
                                    scale < 3 -> {
                                        scale
                                    }
                                    scale < 6.5 -> {
                                        4
                                    }
                                    scale < 8 -> {
                                        8
                                    }
                                    else -> {
                                        scale
                                    }
                                }
                            }
                            opts.inSampleSize = inSampleSize
                            opts.inJustDecodeBounds = false
                            BitmapFactory.decodeStream(it, null, opts)
                        }
                    } catch (e: Exception) {
                        // Any exception during either decode is logged and leaves bitmap null, as
                        // does a Uri that cannot be opened.
                        Log.e(clipViewLayout.logTag, "decodeSampledBitmap: ", e)
                        null
                    }
                    if (bitmap != null) {
                        var degree = 0
                        var orientation = ExifInterface.ORIENTATION_UNDEFINED
                        val exif = try {
                            // Only IOException is caught here; without EXIF data, degree stays 0.
                            openStream(clipViewLayout, uri)!!.use { ExifInterface(it) }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                        exif?.let {
                            orientation = it.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                -1
                            )
                            // Orientations other than the three rotations, including mirrored ones
                            // and the -1 default, leave degree 0 and give an unrotated copy.
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                            }
                        }
                        val matrixBitmap = Matrix()
                        matrixBitmap.setRotate(degree.toFloat())
                        bitmap = Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.width,
                            bitmap.height, matrixBitmap, true
                        )
                        val bitmapWidth = bitmap.width
                        val bitmapHeight = bitmap.height
                        val imageView = clipViewLayout.imageView
                        val clipView = clipViewLayout.clipView
                        var s1: Float
                        val s2: Float
                        // A landscape or square bitmap is fitted to the image view's width and a
                        // portrait one to its height. The scale never goes below minScale, at
                        // which the bitmap just covers the clip rect's height or width. E.g. a
                        // 2000 by 1000 bitmap in a 1080-wide view with an 800-high clip rect gives
                        // s1 0.54, which is raised to s2 0.8.
                        if (bitmapWidth >= bitmapHeight) {
                            s1 = (imageView.width.toFloat() / bitmap.width.toFloat())
                            s2 = clipView.getClipRect().height()
                                .toFloat() / bitmap.height.toFloat()
                            clipViewLayout.minScale = s2
                            if (s1 < s2) {
                                s1 = s2
                            }
                        } else {
                            s1 = (imageView.height.toFloat() / bitmap.height.toFloat())
                            s2 = clipView.getClipRect().width().toFloat() / bitmap.width.toFloat()
                            clipViewLayout.minScale = s2
                            if (s1 < s2) {
                                s1 = s2
                            }
                        }
                        matrix.reset()
                        matrix.postScale(s1, s1)
                        // Centers the scaled bitmap, with both halves truncated to Int; e.g.
                        // 1080/2 - 2000*0.8/2 = 540 - 800 = -260 on x.
                        matrix.postTranslate(
                            (imageView.width / 2 - (bitmap.width * s1 / 2).toInt()).toFloat(),
                            (imageView.height / 2 - (bitmap.height * s1 / 2).toInt()).toFloat()
                        )
                        // The MATRIX scale type is required for the image matrix to take effect.
                        imageView.scaleType = ImageView.ScaleType.MATRIX
                        imageView.setImageMatrix(matrix)
                        imageView.setImageBitmap(bitmap)
                    }
                }
                // Set from the clip rect's top edge whether or not a bitmap was loaded.
                clipViewLayout.verticalPadding =
                    clipViewLayout.clipView.getClipRect().top.toFloat()
                // Removing the listener makes this branch run only on the first layout.
                clipViewLayout.imageView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            else -> {
                val view = target
                val viewHeight = view.height
                val dm = DisplayMetrics()
                val dialog = context as BaseDialogFragment
                // If the activity is null, the metrics stay zero, so h is 0.
                dialog.activity?.windowManager?.defaultDisplay?.getMetrics(dm)
                // Cap the view height at the dialog's share of the screen height
                val h = (dm.heightPixels * dialog.maxHeightRatio).toInt()
                // The view only ever shrinks; e.g. heightPixels 2000 and a ratio of 0.6 give h
                // 1200, so a 1500-pixel view becomes 1200. The listener is removed only once the
                // cap applies, so smaller views are checked on every layout.
                if (viewHeight > h) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val widthParam = view.layoutParams.width
                    val heightParam = min(h, viewHeight)
                    // The new FrameLayout params keep the old width, but other fields such as
                    // margins return to their defaults.
                    view.layoutParams = FrameLayout.LayoutParams(widthParam, heightParam)
                }
            }
        }
    }

    /**
     * Only FileNotFoundException becomes null; other failures propagate to the caller.
     */
    private fun openStream(clipViewLayout: ClipViewLayout, uri: Uri): InputStream? {
        return try {
            clipViewLayout.context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        }
    }
}
