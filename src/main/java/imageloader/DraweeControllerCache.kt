package imageloader

import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.request.ImageRequest

/** Hands out builders of picture controllers over Fresco's pipeline. */
object DraweeControllerCache {

    @JvmField
    val builderSupplier: Supplier<ControllerBuilder> = Supplier { ControllerBuilder() }

    /** A picture controller to be: the picture's request, and whether an animated one plays once loaded. */
    class ControllerBuilder {
        var imageRequest: ImageRequest? = null
        var autoPlayAnimations = false

        fun build(): DraweeController =
            Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(autoPlayAnimations).build()
    }
}
