/*
 * Binds a ScrollView-rooted layout with two EditTexts, a LinearLayout, a SimpleSettingItem and a
 * Switch. inflate builds the layout without a parent and passes it to bind. bind looks up six IDs
 * in order and keeps five of them. It throws NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.SimpleSettingItem;

public final class SettingsEditBinding implements ViewBinding {

    @NonNull
    public final ScrollView root;

    @NonNull
    public final EditText inputOne;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SimpleSettingItem settingItem;

    @NonNull
    public final Switch toggleSwitch;

    /**
     * Stores references only. It is also callable directly, bypassing the lookups in bind.
     */
    public SettingsEditBinding(@NonNull ScrollView root, @NonNull EditText inputOne,
            @NonNull EditText inputTwo, @NonNull LinearLayout container,
            @NonNull SimpleSettingItem settingItem, @NonNull Switch toggleSwitch) {
        this.root = root;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.container = container;
        this.settingItem = settingItem;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Inflates the ODM developer settings layout (as ViewBindingSupplier's default case does). */
    @NonNull
    public static SettingsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131492906, null, false));
    }

    /** The LinearLayout 2131297048 must be present but is not kept. */
    @NonNull
    public static SettingsEditBinding bind(@NonNull View rootView) {
        // id advances before each lookup. For example, with the settings item found but 2131297048
        // absent, the exception names 2131297048 even though that view is never stored.
        int id = 2131296570;
        EditText inputOne = rootView.findViewById(id);
        if (inputOne != null) {
            id = 2131296574;
            EditText inputTwo = rootView.findViewById(id);
            if (inputTwo != null) {
                id = 2131296831;
                LinearLayout container = rootView.findViewById(id);
                if (container != null) {
                    id = 2131296835;
                    SimpleSettingItem settingItem = rootView.findViewById(id);
                    if (settingItem != null) {
                        id = 2131297048;
                        // The result is only compared with null and then dropped, but a miss here
                        // still stops the switch lookup below.
                        if (rootView.findViewById(id) != null) {
                            id = 2131297170;
                            Switch toggleSwitch = rootView.findViewById(id);
                            if (toggleSwitch != null) {
                                // Reached only after all six lookups succeed. The cast requires
                                // rootView to be a ScrollView.
                                return new SettingsEditBinding((ScrollView) rootView, inputOne, inputTwo, container, settingItem, toggleSwitch);
                            }
                        }
                    }
                }
            }
        }
        // Resources.getResourceName turns the failing id into a package:type/name string for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
