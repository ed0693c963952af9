/*
 * Holds the detail page's views in final fields, together with a nested EmptyStateBinding. The
 * constructor assigns each once from views and bindings that were already found or built. Nothing
 * is looked up or checked here. getRoot returns the RelativeLayout root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/** View binding of the feedback detail (layout activity_feedback_detail.xml), made by FeedbackDetailActivity's lookups. */
public final class FeedbackDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SimpleDraweeView typeIcon;
    /**
     * image1 to image3 and replyImage1 to replyImage3 are six separate SimpleDraweeView fields of
     * one type. Only the constructor's argument order tells them apart.
     */
    @NonNull
    public final SimpleDraweeView image1;
    @NonNull
    public final SimpleDraweeView image2;
    @NonNull
    public final SimpleDraweeView image3;
    @NonNull
    public final SimpleDraweeView replyImage1;
    @NonNull
    public final SimpleDraweeView replyImage2;
    @NonNull
    public final SimpleDraweeView replyImage3;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView replyContentText;
    @NonNull
    public final TextView replyTimeText;
    /**
     * A child binding rather than a view. Its getRoot gives the empty state's root and its fields
     * give the picture and message, so it is passed in already built, for example by
     * EmptyStateBinding.bind.
     */
    @NonNull
    public final EmptyStateBinding emptyState;

    /**
     * Five TextView parameters sit together (contentText, timeText, typeText, replyContentText,
     * replyTimeText). A transposed pair compiles but puts text in the wrong place.
     */
    public FeedbackDetailBinding(@NonNull RelativeLayout root, @NonNull LinearLayout contentLayout, @NonNull SimpleDraweeView typeIcon,
                                 @NonNull SimpleDraweeView image1, @NonNull SimpleDraweeView image2, @NonNull SimpleDraweeView image3,
                                 @NonNull SimpleDraweeView replyImage1, @NonNull SimpleDraweeView replyImage2,
                                 @NonNull SimpleDraweeView replyImage3, @NonNull TextView contentText, @NonNull TextView timeText,
                                 @NonNull TextView typeText, @NonNull TextView replyContentText, @NonNull TextView replyTimeText,
                                 @NonNull EmptyStateBinding emptyState) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.typeIcon = typeIcon;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.replyImage1 = replyImage1;
        this.replyImage2 = replyImage2;
        this.replyImage3 = replyImage3;
        this.contentText = contentText;
        this.timeText = timeText;
        this.typeText = typeText;
        this.replyContentText = replyContentText;
        this.replyTimeText = replyTimeText;
        this.emptyState = emptyState;
    }

    /**
     * Exposes the root with its concrete type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
