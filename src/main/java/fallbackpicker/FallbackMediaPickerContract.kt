package fallbackpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/**
 * Picks one image or video through the document picker, for devices whose Play services can't
 * host the photo picker. The request's media type becomes the document MIME filter.
 */
class FallbackMediaPickerContract : ActivityResultContract<PickVisualMediaRequest, Uri?>() {

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
        when (val type = input.mediaType) {
            is PickVisualMedia.ImageOnly -> intent.type = "image/*"
            is PickVisualMedia.VideoOnly -> intent.type = "video/*"
            is PickVisualMedia.SingleMimeType -> intent.type = type.mimeType
            else -> {
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.data
}
