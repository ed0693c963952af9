/*
 * Pairs the share-to-user page's root LinearLayout with the nested binding of its content. Both
 * arrive through the constructor, since no lookup is done here.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the share-to-user page (activity_shared_device_to_user.xml). */
public final class SharedDeviceToUserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final ContentBinding content;

    public SharedDeviceToUserBinding(@NonNull LinearLayout root, ContentBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
