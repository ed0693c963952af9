package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a scrolling settings layout: the ScrollView root, a save button, a container, a switch and
 * four labels.
 */
public final class SettingsScrollBinding implements ViewBinding {

    @NonNull
    public final ScrollView root;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    /**
     * The four TextView parameters share a type, so only the caller's argument order decides which
     * label goes where.
     */
    public SettingsScrollBinding(@NonNull ScrollView root, @NonNull Button saveButton,
            @NonNull LinearLayout container, @NonNull Switch toggleSwitch,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull TextView labelFour) {
        this.root = root;
        this.saveButton = saveButton;
        this.container = container;
        this.toggleSwitch = toggleSwitch;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
