/*
 * Carries the views of the share-to-user content that its constructor receives; it does no lookup,
 * and only root is marked @NonNull.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the share-to-user page's content: the device, the search box and its button, and the accounts shared with before. */
public final class ContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * These fields are unannotated and unchecked, so each can be null if the caller passes null.
     */
    public final Button btnConfirm;
    public final EditText searchEdit;
    public final ImageView deviceImage;
    public final TextView deviceName;
    public final RecyclerView recyclerView;
    /**
     * The only RelativeLayout here, held apart from root.
     */
    public final RelativeLayout layout;
    public final TextView historyTitle;
    public final TextView searchTip;

    /**
     * Assigns each argument to the field of the same name, in argument order; nothing is checked.
     */
    public ContentBinding(@NonNull LinearLayout root, Button btnConfirm, EditText searchEdit, ImageView deviceImage, TextView deviceName, RecyclerView recyclerView, RelativeLayout layout, TextView historyTitle, TextView searchTip) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.searchEdit = searchEdit;
        this.deviceImage = deviceImage;
        this.deviceName = deviceName;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.historyTitle = historyTitle;
        this.searchTip = searchTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
