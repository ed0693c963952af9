package imagerequest

import android.net.Uri
import com.facebook.imagepipeline.request.ImageRequestBuilder as PipelineRequestBuilder

/** Fresco's request builder under the name the picture preview calls it by. */
object ImageRequestBuilder {
    @JvmStatic
    fun fromUri(uri: Uri): PipelineRequestBuilder = PipelineRequestBuilder.newBuilderWithSource(uri)
}
