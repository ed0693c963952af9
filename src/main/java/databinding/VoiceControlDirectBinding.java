/*
 * Inflates the voice-control page layout without a parent and binds its RecyclerView. It throws a
 * NullPointerException naming recycler_view if the layout lacks that view. The root is cast to
 * LinearLayout, so the layout's root must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the voice assistants' page (layout voice_control_direct.xml). */
public final class VoiceControlDirectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public VoiceControlDirectBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceControlDirectBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are dropped; the caller's container
        // sizes it once the root is added.
        View root = inflater.inflate(R.layout.voice_control_direct, null, false);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            // getResourceName turns the numeric id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recycler_view));
        }
        return new VoiceControlDirectBinding((LinearLayout) root, recyclerView);
    }
}
