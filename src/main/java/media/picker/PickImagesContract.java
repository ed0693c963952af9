/*
 * Activity-result contract for picking several images or videos. It reuses the library's
 * multiple-media contract but replaces its photo picker intent with a document picker intent, and
 * returns intents with any other action as the superclass built them.
 */
package media.picker;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import checks.Failures;

public final class PickImagesContract extends ActivityResultContracts.PickMultipleVisualMedia {
    public PickImagesContract() {
        // Passes the library's own maximum item count as the limit.
        super(ActivityResultContracts.PickMultipleVisualMedia.Companion.getMaxItems$activity_release());
    }

    // Untyped entry point for callers holding the request as an Object.
    public final Intent parse(Context context, Object input) {
        return createIntent(context, (PickVisualMediaRequest) input);
    }

    @Override
    public final Intent createIntent(Context context, PickVisualMediaRequest input) {
        String mimeType;
        Intent intent = super.createIntent(context, input);
        String action = intent.getAction();
        // The photo picker actions are replaced by a document picker that allows several items.
        if ("com.google.android.gms.provider.action.PICK_IMAGES".equals(action) || "androidx.activity.result.contract.action.PICK_IMAGES".equals(action)) {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            // Maps the requested media type to a MIME pattern: image-only and video-only get their
            // wildcard, while image-and-video gets null and is handled below.
            ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = input.getMediaType();
            if (mediaType instanceof ActivityResultContracts.PickVisualMedia.ImageOnly) {
                mimeType = "image/*";
            } else if (mediaType instanceof ActivityResultContracts.PickVisualMedia.VideoOnly) {
                mimeType = "video/*";
            } else {
                if (mediaType instanceof ActivityResultContracts.PickVisualMedia.ImageAndVideo) {
                    mimeType = null;
                } else {
                    // Any other media type is reported through Failures.fail, and no intent is
                    // returned.
                    Failures.fail("Unknown visual media type: " + mediaType);
                    return null;
                }
            }
            intent.setType(mimeType);
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            if (intent.getType() == null) {
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "video/*"});
            }
        }
        return intent;
    }

    public PickImagesContract(int i) {
        super(i);
    }
}
