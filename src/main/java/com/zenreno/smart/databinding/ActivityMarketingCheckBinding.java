/*
 * Binds the inbox check page's views. bind looks up both text views by id under the given root and
 * returns a binding that holds them with that root, or throws when either is missing.
 */
package com.zenreno.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the inbox check test page root (R.id.ll_root).
 */
public final class ActivityMarketingCheckBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvSendInbox;

    @NonNull
    public final TextView tvUpdateStatus;

    public ActivityMarketingCheckBinding(@NonNull View rootView, @NonNull TextView tvSendInbox, @NonNull TextView tvUpdateStatus) {
        this.rootView = rootView;
        this.tvSendInbox = tvSendInbox;
        this.tvUpdateStatus = tvUpdateStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMarketingCheckBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break to one shared error path, with id left
        // at the view that was missing.
        missingId: {
            id = R.id.tv_send_inbox;
            TextView tvSendInbox = rootView.findViewById(id);
            if (tvSendInbox == null) {
                break missingId;
            }
            id = R.id.tv_update_status;
            TextView tvUpdateStatus = rootView.findViewById(id);
            if (tvUpdateStatus == null) {
                break missingId;
            }
            // Reached only when both views were found.
            return new ActivityMarketingCheckBinding((View) rootView, tvSendInbox, tvUpdateStatus);
        }
        // The message names the missing resource, so a layout without tv_update_status fails here
        // at bind time, not later when the view is first used.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
