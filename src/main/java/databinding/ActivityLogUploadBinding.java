/*
 * Finds the date fields, device title, device list and submit button of the log upload screen
 * under a root LinearLayout, or inflates the layout first and then finds them. bind is the single
 * place that checks the views. It looks up the five views in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for activity_log_upload.xml: the start and end dates, the devices (their title and list) and submit. */
public final class ActivityLogUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTimeStart;

    @NonNull
    public final TextView tvTimeEnd;

    @NonNull
    public final TextView tvDeviceTitle;

    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final TextView btnSubmit;

    public ActivityLogUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeStart, @NonNull TextView tvTimeEnd, @NonNull TextView tvDeviceTitle, @NonNull RecyclerView rvDevice, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.tvTimeStart = tvTimeStart;
        this.tvTimeEnd = tvTimeEnd;
        this.tvDeviceTitle = tvDeviceTitle;
        this.rvDevice = rvDevice;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout root's own layout_ attributes get no LayoutParams, and the caller
     * must attach getRoot() to a container itself.
     */
    @NonNull
    public static ActivityLogUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_log_upload, null, false));
    }

    @NonNull
    public static ActivityLogUploadBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails, id still names that view for the
        // message.
        int id;
        missingId: {
            id = R.id.tv_time_start;
            TextView tvTimeStart = rootView.findViewById(id);
            if (tvTimeStart == null) {
                break missingId;
            }
            id = R.id.tv_time_end;
            TextView tvTimeEnd = rootView.findViewById(id);
            if (tvTimeEnd == null) {
                break missingId;
            }
            id = R.id.tv_device_title;
            TextView tvDeviceTitle = rootView.findViewById(id);
            if (tvDeviceTitle == null) {
                break missingId;
            }
            id = R.id.rv_device;
            RecyclerView rvDevice = rootView.findViewById(id);
            if (rvDevice == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            TextView btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Reached only when all five views were found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityLogUploadBinding((LinearLayout) rootView, tvTimeStart, tvTimeEnd, tvDeviceTitle, rvDevice, btnSubmit);
        }
        // If tv_device_title is missing, the two time fields were found, id is
        // R.id.tv_device_title, and its resource name ends the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
