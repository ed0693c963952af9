/*
 * Inflates the voice-control layout with no parent and binds its three row views and its included
 * divider. inflate() checks each required view in turn, recording the id being sought, and throws
 * a NullPointerException naming the first one that is absent. Otherwise it wraps the root, which
 * must be a LinearLayout, in a holder whose fields are all non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the voice-assistant tutorials (layout voice_control.xml). */
public final class VoiceControlBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View rlSpeakerConnection;

    @NonNull
    public final View rlSpeakerDesignateCleaningRoom;

    @NonNull
    public final View bindAlexa;

    @NonNull
    public final IncludeDividerBinding includeDivider;

    public VoiceControlBinding(@NonNull LinearLayout root, @NonNull View rlSpeakerConnection, @NonNull View rlSpeakerDesignateCleaningRoom,
                               @NonNull View bindAlexa, @NonNull IncludeDividerBinding includeDivider) {
        this.root = root;
        this.rlSpeakerConnection = rlSpeakerConnection;
        this.rlSpeakerDesignateCleaningRoom = rlSpeakerDesignateCleaningRoom;
        this.bindAlexa = bindAlexa;
        this.includeDivider = includeDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceControlBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes from the XML are not applied; the
        // container the caller adds it to decides its size.
        View root = inflater.inflate(R.layout.voice_control, null, false);
        // id is reassigned before each lookup, so the exception at the end names the view that was
        // not found, for example bind_alexa when the two speaker rows exist but it does not.
        int id = R.id.rl_speaker_connection;
        View connection = root.findViewById(id);
        if (connection != null) {
            id = R.id.rl_speaker_designate_cleaning_room;
            View cleaningRoom = root.findViewById(id);
            if (cleaningRoom != null) {
                id = R.id.bind_alexa;
                View bindAlexa = root.findViewById(id);
                if (bindAlexa != null) {
                    id = R.id.include_divider;
                    View divider = root.findViewById(id);
                    if (divider != null) {
                        // The divider view found above is passed as both arguments when the nested
                        // IncludeDividerBinding is built.
                        return new VoiceControlBinding((LinearLayout) root, connection, cleaningRoom, bindAlexa, new IncludeDividerBinding(divider, divider));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
