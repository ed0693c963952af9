package imaging

import android.graphics.Bitmap

/**
 * Settings of one compression run: lower the quality from initialQuality by qualityStep down to
 * minQuality, then (if allowed) scale by scaleFactor but not below minDimension, until the output
 * fits targetBytes or maxIterations passes are used.
 */
class ImageCompressTask @JvmOverloads constructor(
    @JvmField val targetBytes: Int,
    @JvmField val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    @JvmField val initialQuality: Int = 90,
    @JvmField val qualityStep: Int = 20,
    @JvmField val minQuality: Int = 40,
    @JvmField val allowDownscale: Boolean = true,
    @JvmField val scaleFactor: Double = 0.8,
    @JvmField val minDimension: Int = 320,
    @JvmField val maxIterations: Int = 12,
)
