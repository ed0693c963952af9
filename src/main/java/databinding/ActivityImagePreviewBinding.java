package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * View binding of the picture preview (ImagePreviewActivity, layout activity_image_preview.xml): the thumbnail shown
 * while the screen opens (shareImage, the shared element) and the zoomable full-size picture (sdvImgPre), in the
 * screen's frame (also named container).
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SubsamplingScaleImageView sdvImgPre;

    public ActivityImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView shareImage,
            @NonNull FrameLayout container, @NonNull SubsamplingScaleImageView sdvImgPre) {
        this.rootView = rootView;
        this.shareImage = shareImage;
        this.container = container;
        this.sdvImgPre = sdvImgPre;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
