/*
 * Lets the user crop the image passed in the intent data and upload the crop as an avatar. A tap
 * on the right title control runs the crop and upload on the IO dispatcher between showLoading and
 * hideLoading. The crop is taken from the image view's drawing cache, scaled to 200 by 200, saved
 * as a JPEG in the cache directory and sent as the multipart part "avatar". On success, the
 * session user's avatar URL is updated, an event is posted and the activity finishes with the
 * saved file URI as its result. Errors are shown as toasts on the main thread.
 */
package com.zenreno.smart.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.coroutineScope
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnClickListenerSafe
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.exception.NetworkV1Exception
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.zenreno.smart.activity.MessageEvent
import app.sdkapi.ApiClient
import app.ui.binding.ClipImageBinding
import app.network.UserSession
import app.container.AppContainer

class ClipImageActivity : BaseActivity(), View.OnClickListener {
    val binding by lazy { ClipImageBinding.inflate(layoutInflater) }

    override fun viewName(): String {
        return "ClipImageActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleView.setOnClickListenerSafe(this)
        binding.contentView.setOnClickListenerSafe(this)
        // The source image is the intent's data URI, passed on as received.
        binding.clipView.setImageSrc(intent.data)
        binding.clipView.setOnTouchListener(ClipImageTouchListener(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_tv_right -> {
                // The lifecycle scope cancels this coroutine when the activity is destroyed, so
                // the loading indicator is tied to the activity's lifetime.
                lifecycle.coroutineScope.launch {
                    showLoading()
                    withContext(Dispatchers.IO) {
                        generateUriAndReturn()
                    }
                    hideLoading()
                }
            }

            R.id.img_back -> {
                finish()
            }
        }
    }

    private suspend fun generateUriAndReturn() {
        var uri: Uri?
        var out: OutputStream? = null
        try {
            val clipViewLayout = binding.clipView
            val clipView = clipViewLayout.imageView
            // The drawing cache holds the pixels as the view renders them, with any pan or zoom
            // applied, so the clip rectangle from the overlay can index it directly.
            clipView.isDrawingCacheEnabled = true
            clipView.buildDrawingCache()
            val clipRect = clipViewLayout.clipView.getClipRect()
            var cropBitmap: Bitmap? = null
            val zoomedCropBitmap = try {
                //根据矩形 从原图中抠图
                cropBitmap = Bitmap.createBitmap(
                    clipView.drawingCache,
                    clipRect.left,
                    clipRect.top,
                    clipRect.width(),
                    clipRect.height()
                )
                //修改宽高 这里会有一个拉伸
                val cropBitmapWidth = cropBitmap.width
                val cropBitmapHeight = cropBitmap.height
                val matrix2 = Matrix()
                // Each axis is scaled on its own to reach 200 pixels. For example, a 400 by 300
                // crop gets factors 0.5 and about 0.667 and comes out 200 by 200.
                matrix2.postScale(200f / cropBitmapWidth, 200f / cropBitmapHeight)
                Bitmap.createBitmap(
                    cropBitmap,
                    0,
                    0,
                    cropBitmapWidth,
                    cropBitmapHeight,
                    matrix2,
                    false
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // createBitmap can return its source when the matrix changes nothing, such as for a
            // crop that is already 200 by 200. The crop is recycled only when it is a separate
            // object.
            if (cropBitmap !== zoomedCropBitmap) cropBitmap?.recycle()
            clipView.destroyDrawingCache()
            val zoomedBitmap = zoomedCropBitmap
            if (zoomedBitmap == null) {
                Log.e("android", "zoomedCropBitmap == null")
                return
            }
            // The timestamp gives each attempt its own file name.
            val file = File(cacheDir, "cropped_" + System.currentTimeMillis() + ".jpg")
            uri = Uri.fromFile(file) ?: return
            try {
                // 将图像写入文件
                out = contentResolver.openOutputStream(uri)
                if (out != null) {
                    // Quality 90 on a 0 to 100 scale. The file must be fully written before it is
                    // read as the upload body below.
                    zoomedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                }

                // 读取转换后的文件并上传到服务器
                val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
                val apiResult = ApiClient.getMiscApi().uploadAvatar(body)
                // A success with no data is reported with code 400. A failure passes on the
                // server's code.
                if (apiResult.isSuccess && apiResult.data != null) {
                    showUploadedAvatar(uri, apiResult.data!!)
                } else if (apiResult.isSuccess) {
                    showUploadError(NetworkV1Exception(400))
                } else {
                    showUploadError(NetworkV1Exception(apiResult.code))
                }
            } catch (e: Exception) {
                // Toasts must be shown on the main thread, and this method runs on IO.
                withContext(Dispatchers.Main) {
                    ToastUtil.showShortToast(
                        this@ClipImageActivity,
                        R.string.save_file_failed
                    )
                }
                Log.e("android", "Cannot open file: $uri", e)
            }
        } finally {
            try {
                // The stream is closed in finally, so it is also closed when the upload fails or
                // an early return is taken.
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The result carries the local cropped file URI, while the server URL is stored on the session
     * user.
     */
    private suspend fun showUploadedAvatar(saveUri: Uri, url: String) = withContext(Dispatchers.Main) {
        val result = Intent()
        result.data = saveUri

        // update avatar url
        val user = (AppContainer.getInstance().userSession as UserSession).getUser()
        user?.avatarUrl = url
        // Event code 8 is posted so that other screens can react to the new avatar. The post is
        // skipped if the bus is null.
        SdkUtils.eventBus?.post(MessageEvent(8))

        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private suspend fun showUploadError(e: Throwable) = withContext(Dispatchers.Main) {
        if (e is NetworkV1Exception) {
            ToastUtil.showShortToast(
                this@ClipImageActivity,
                if (e.code == 9002) R.string.enter_password else AppUiUtils.errorCodeToStringRes(e.code)
            )
            return@withContext
        }

        // Any error that is not a NetworkV1Exception falls back to the generic save failure
        // message.
        ToastUtil.showShortToast(
            this@ClipImageActivity,
            R.string.save_file_failed
        )
    }
}
