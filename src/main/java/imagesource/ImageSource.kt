package imagesource

import com.davemorrissey.labs.subscaleview.ImageSource as LargeImageSource

/** The large-image view's sources as the preview names them. */
object ImageSource {
    /** The picture in the file at [path]. */
    @JvmStatic
    fun fromPath(path: String): LargeImageSource = LargeImageSource.uri(path)
}
