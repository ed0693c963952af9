package pipeline

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequest

/** Fresco's image pipeline, as the picture preview calls it. */
object ImagePipelineHolder {
    @JvmStatic
    fun getImagePipeline(): Pipeline = Pipeline

    object Pipeline {
        /** Lets requests run again, should they have been paused (a list being flung pauses them). */
        fun OooO00o() = Fresco.getImagePipeline().resume()

        /** Fetches [request]'s picture into the disk cache (no decoding); its data source tells when it is there. */
        fun OooO0o0(request: ImageRequest?, callerContext: Any?, priority: Priority): DataSource<Void?> =
            Fresco.getImagePipeline().prefetchToDiskCache(request, callerContext, priority)
    }
}
