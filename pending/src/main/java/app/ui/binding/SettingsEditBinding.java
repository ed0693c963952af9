package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.SimpleSettingItem;

/**
 * Holds a scrolling settings layout with two inputs, a container, one setting item and a switch.
 * getRoot returns the ScrollView, which is the view a caller attaches to a parent.
 */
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
}
