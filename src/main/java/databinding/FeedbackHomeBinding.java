/*
 * Inflates the layout and finds its views from the root inside the private constructor, so inflate
 * is the only way to get an instance. Two included sections are wrapped in the nested EmptyBinding
 * and SectionBinding, and each runs its own lookups under the view it is given. Top-level lookups
 * are not checked, so an id absent from the layout leaves that field null. An absent section view
 * instead makes the nested constructor throw NullPointerException when it calls findViewById on
 * null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;
import com.zenreno.smart.widget.SimpleSettingItem;

/** View binding of the feedback home (layout feedback_home.xml). */
public final class FeedbackHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /** The empty or offline state: its picture and text. */
    @NonNull
    public final EmptyBinding toolbarLayout;

    /** The devices' section: its title bar above the grid. */
    @NonNull
    public final SectionBinding toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleSettingItem rlFeedback;

    @NonNull
    public final View tvApp;

    @NonNull
    public final View tvOthers;

    @NonNull
    public final View tvPrivacy;

    private FeedbackHomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The nested bindings are built here, so their lookups run during inflate and search only
        // inside each section's own view.
        this.toolbarLayout = new EmptyBinding(rootView.findViewById(R.id.feedback_home_empty));
        this.toolbar = new SectionBinding(rootView.findViewById(R.id.feedback_home_devices));
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.rlFeedback = rootView.findViewById(R.id.rl_feedback);
        this.tvApp = rootView.findViewById(R.id.tv_app);
        this.tvOthers = rootView.findViewById(R.id.tv_others);
        this.tvPrivacy = rootView.findViewById(R.id.tv_privacy);
    }

    @NonNull
    public static FeedbackHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's root
        // unattached. With no parent, its layout parameters are not resolved here, so the
        // container it is later added to supplies them.
        return new FeedbackHomeBinding(inflater.inflate(R.layout.feedback_home, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static final class EmptyBinding {
        @NonNull
        public final View root;
        @NonNull
        public final ImageView ivEmpty;
        @NonNull
        public final TextView tvEmptyText;

        EmptyBinding(@NonNull View root) {
            this.root = root;
            this.ivEmpty = root.findViewById(R.id.iv_empty);
            this.tvEmptyText = root.findViewById(R.id.tv_empty_text);
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }

    public static final class SectionBinding {
        @NonNull
        public final View root;
        @NonNull
        public final View contentView;

        SectionBinding(@NonNull View root) {
            this.root = root;
            this.contentView = root.findViewById(R.id.content_view);
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }
}
