/*
 * Shows one image full screen in two stages. While the shared-element enter transition runs, the
 * cached thumbnail is shown in a plain ImageView. When the transition ends, or at once if there is
 * none, the full-size image is loaded into a zoomable view. The full-size image is read from the
 * main disk cache when an entry for originUrl exists. Otherwise a high-priority pipeline request
 * is issued under a loading dialog, and a FullSizeImageSubscriber is attached on a shared
 * background pool. Both URLs are read from the intent before either load path runs, because the
 * cache keys depend on them.
 */
package com.zenreno.smart.activity

import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.transition.Transition
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.facebook.binaryresource.FileBinaryResource as FileCacheResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.cache.disk.FileCache
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.zenreno.smart.refactor.extensions.setOnSingleClickListener
import com.zenreno.smart.utils.DialogUtils
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import databinding.ActivityImagePreviewBinding
import imagerequest.ImageRequestBuilder
import imagesource.ImageSource
import java.util.concurrent.Executors
import kotlin.reflect.full.OooO00o
import pipeline.ImagePipelineHolder

class ImagePreviewActivity : AppCompatActivity() {

    /**
     * Set in onCreate to an empty string when the extra is missing, so it is never left
     * uninitialised after that point.
     */
    lateinit var thumbnailUrl: String
    lateinit var originUrl: String
    /**
     * Built on first access: it inflates the layout, resolves the two child views and throws if
     * either is absent.
     */
    val binding: ActivityImagePreviewBinding by lazy {
        val view = layoutInflater.inflate(2131492920, null, false)
        var missingId = 2131296862
        val shareImage: ImageView? = OooO00o.OooOOOO(2131296862, view)
        if (shareImage != null) {
            val root = view as FrameLayout
            val sdvImgPre: SubsamplingScaleImageView? = OooO00o.OooOOOO(2131297177, view)
            if (sdvImgPre != null) {
                // The FrameLayout root is passed twice because it fills both the root slot and a
                // view slot of the binding.
                return@lazy ActivityImagePreviewBinding(root, shareImage, root, sdvImgPre)
            }
            missingId = 2131297177
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.sdvImgPre.orientation = -1
        // Allows zooming up to twelve times the base scale.
        binding.sdvImgPre.maxScale = 12f
        // Tapping swaps the views back before leaving, so the return transition animates the
        // thumbnail rather than the zoomable view.
        binding.sdvImgPre.setOnSingleClickListener {
            binding.shareImage.visibility = View.VISIBLE
            binding.sdvImgPre.visibility = View.GONE
            onBackPressed()
        }
        ViewCompat.setTransitionName(binding.shareImage, "share_image")
        thumbnailUrl = intent?.getStringExtra("thumbnailUrl") ?: ""
        originUrl = intent?.getStringExtra("originUrl") ?: ""
        // When an enter transition exists, the full-size load waits until it ends; the listener
        // removes itself so the load runs only once.
        window.sharedElementEnterTransition?.let {
            it.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                    transition?.removeListener(this)
                    loadFullSizeImage()
                }

                override fun onTransitionResume(transition: Transition?) {

                }

                override fun onTransitionPause(transition: Transition?) {

                }

                override fun onTransitionCancel(transition: Transition?) {

                }

                override fun onTransitionStart(transition: Transition?) {

                }
            })
            // The thumbnail is looked up by thumbnailUrl; on a miss the shared view stays empty
            // during the transition.
            val file = (ImagePipelineFactory.getInstance().mainFileCache.getResource(
                SimpleCacheKey(
                    thumbnailUrl
                )
            ) as FileCacheResource?)?.file
            if (file != null) {
                binding.shareImage.setImageURI(Uri.fromFile(file))
            }
        } ?: let {
            loadFullSizeImage()
        }
    }

    fun loadFullSizeImage() {
        val fileCache: FileCache = ImagePipelineFactory.getInstance().mainFileCache
        // Cache hit: the image is shown straight from disk, and no request, dialog or subscriber
        // is created.
        val file = (fileCache.getResource(SimpleCacheKey(originUrl)) as FileCacheResource?)?.file
        if (file != null) {
            binding.sdvImgPre.setImage(ImageSource.fromPath(file.absolutePath))
            binding.shareImage.visibility = View.GONE
            return
        }
        ImagePipelineHolder.getImagePipeline().OooO00o()
        val imagePipeline = ImagePipelineHolder.getImagePipeline()
        // This is null when originUrl is empty or cannot be parsed, and it is passed to the
        // pipeline as is.
        val imageRequest = originUrl.takeIf { it.isNotEmpty() }?.let {
            val imageUri = Uri.parse(it)
            imageUri?.let {
                ImageRequestBuilder.fromUri(it).build()
            }
        }
        val dataSource = imagePipeline.OooO0o0(imageRequest, null, Priority.HIGH)
        // The lambda closes the activity, so dismissing the loading dialog this way abandons the
        // preview.
        DialogUtils.show(this, null) {
            finish()
        }
        val dataSubscriber = FullSizeImageSubscriber(this, fileCache)
        // The subscriber is notified on the shared background executor
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        Executors.newFixedThreadPool(
            2,
            PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "FrescoIoBoundExecutor", true)
        )
        Executors.newFixedThreadPool(availableProcessors, PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "FrescoDecodeExecutor", true))
        // One pool shared by every instance, because it lives in the companion object.
        val executorSupplier = backgroundExecutor
        Executors.newFixedThreadPool(1, PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "FrescoLightWeightBackgroundExecutor", true))
        Executors.newScheduledThreadPool(
            availableProcessors,
            PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "FrescoBackgroundExecutor", true)
        )

        // The subscriber gets the activity and the same fileCache, so it can read the downloaded
        // file under the originUrl key.
        dataSource.subscribe(dataSubscriber, executorSupplier)
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Created on first use and sized to the processor count at that moment.
         */
        private val backgroundExecutor by lazy {
            Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors(),
                PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "FrescoBackgroundExecutor", true)
            )
        }
    }
}
