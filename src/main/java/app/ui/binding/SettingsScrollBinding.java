/*
 * Binds a ScrollView-rooted layout with a Button, a LinearLayout, a Switch and four text views.
 * inflate creates the layout with no parent and calls bind. bind checks seven IDs in a fixed order
 * and keeps every view it finds. The first absent view causes a NullPointerException naming its
 * resource. The constructor only stores references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
     * The four consecutive TextView parameters are positional. Keep them aligned with the lookup
     * order in bind, which passes labelOne through labelFour as found.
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

    /** Inflates the plugin-package settings layout (as ViewBindingSupplier case 4 does). */
    @NonNull
    public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout parameters are not resolved against any
        // container. The caller attaches getRoot() afterwards.
        return bind(inflater.inflate(2131492900, null, false));
    }

    /**
     * Works on any already inflated view, as long as its root is a ScrollView that holds all seven
     * IDs.
     */
    @NonNull
    public static SettingsScrollBinding bind(@NonNull View rootView) {
        // id names the view being looked up at each step. For example, if 2131297269 is absent,
        // the thrown message carries that ID's resource name.
        int id = 2131296453;
        Button saveButton = rootView.findViewById(id);
        if (saveButton != null) {
            id = 2131296830;
            LinearLayout container = rootView.findViewById(id);
            if (container != null) {
                id = 2131297171;
                Switch toggleSwitch = rootView.findViewById(id);
                if (toggleSwitch != null) {
                    id = 2131297255;
                    TextView labelOne = rootView.findViewById(id);
                    if (labelOne != null) {
                        id = 2131297269;
                        TextView labelTwo = rootView.findViewById(id);
                        if (labelTwo != null) {
                            id = 2131297293;
                            TextView labelThree = rootView.findViewById(id);
                            if (labelThree != null) {
                                id = 2131297296;
                                TextView labelFour = rootView.findViewById(id);
                                if (labelFour != null) {
                                    // The nesting means the constructor runs only once all seven
                                    // lookups have returned non-null views.
                                    return new SettingsScrollBinding((ScrollView) rootView, saveButton, container, toggleSwitch, labelOne, labelTwo, labelThree, labelFour);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This method throws instead of returning null, so a successful return always yields a
        // complete binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
