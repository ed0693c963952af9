/*
 * Keeps the feedback form's sixteen views in final fields, set once by the public constructor from
 * views its caller found. Nothing is looked up, cast or checked here. getRoot returns the
 * ShadowableConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreno.smart.widget.ShadowableConstraintLayout;

/** View binding of the feedback form (layout activity_commit_feedback.xml), made by FeedbackCommitActivity's lookups. */
public final class FeedbackCommitBinding implements ViewBinding {
    @NonNull
    public final ShadowableConstraintLayout root;
    @NonNull
    public final View bgContent;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etContent;
    /**
     * ivDel1 to ivDel3 are three separate fields rather than an array. Code that handles them by
     * index must map each number to its field itself.
     */
    @NonNull
    public final ImageView ivDel1;
    @NonNull
    public final ImageView ivDel2;
    @NonNull
    public final ImageView ivDel3;
    /**
     * ivAvatar and ivPic1 to ivPic3 are Fresco SimpleDraweeViews, which take their picture as a
     * URI and load it through that library.
     */
    @NonNull
    public final SimpleDraweeView ivAvatar;
    @NonNull
    public final SimpleDraweeView ivPic1;
    @NonNull
    public final SimpleDraweeView ivPic2;
    @NonNull
    public final SimpleDraweeView ivPic3;
    @NonNull
    public final ImageView ivSelectPic;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvCount;

    /**
     * Parameter order is field order. The last four parameters (emptyView, tvTip, tvType, tvCount)
     * are all TextView, so a swapped pair compiles but shows text in the wrong view.
     */
    public FeedbackCommitBinding(@NonNull ShadowableConstraintLayout root, @NonNull View bgContent, @NonNull Button btnSubmit,
                                 @NonNull EditText etContent, @NonNull ImageView ivDel1, @NonNull ImageView ivDel2,
                                 @NonNull ImageView ivDel3, @NonNull SimpleDraweeView ivAvatar, @NonNull SimpleDraweeView ivPic1,
                                 @NonNull SimpleDraweeView ivPic2, @NonNull SimpleDraweeView ivPic3, @NonNull ImageView ivSelectPic,
                                 @NonNull TextView emptyView, @NonNull TextView tvTip, @NonNull TextView tvType,
                                 @NonNull TextView tvCount) {
        this.root = root;
        this.bgContent = bgContent;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.ivDel1 = ivDel1;
        this.ivDel2 = ivDel2;
        this.ivDel3 = ivDel3;
        this.ivAvatar = ivAvatar;
        this.ivPic1 = ivPic1;
        this.ivPic2 = ivPic2;
        this.ivPic3 = ivPic3;
        this.ivSelectPic = ivSelectPic;
        this.emptyView = emptyView;
        this.tvTip = tvTip;
        this.tvType = tvType;
        this.tvCount = tvCount;
    }

    /**
     * Returns the concrete root type, so callers need no cast.
     */
    @Override
    @NonNull
    public ShadowableConstraintLayout getRoot() {
        return root;
    }
}
