/*
 * Holds typed references to a ScrollView-rooted settings form. It has twelve EditTexts, two
 * LinearLayout groups, nine SimpleSettingItem rows, ten RadioButtons with a RadioGroup, three
 * Switches and three title text views. The class does no lookups. Its constructor takes the root
 * plus forty views in field order and stores them, so every reference comes from whoever builds
 * the binding. getRoot exposes the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.SimpleSettingItem;

public final class ScrollSettingsBinding implements ViewBinding {

    @NonNull
    public final ScrollView root;

    /**
     * The EditText fields are live widgets and the binding keeps no copy of their values. Read
     * them with getText() at the moment they are needed.
     */
    @NonNull
    public final EditText inputName;

    @NonNull
    public final EditText inputAddress;

    @NonNull
    public final EditText inputPort;

    @NonNull
    public final EditText inputUser;

    @NonNull
    public final EditText inputPassword;

    @NonNull
    public final EditText inputHost;

    @NonNull
    public final EditText inputTimeout;

    @NonNull
    public final EditText inputRetry;

    @NonNull
    public final EditText inputInterval;

    @NonNull
    public final EditText inputThreshold;

    @NonNull
    public final EditText inputLimit;

    /**
     * groupOne and groupTwo are plain LinearLayouts. The binding gives them no behaviour, so
     * showing or hiding a group is left to the code holding the binding.
     */
    @NonNull
    public final LinearLayout groupOne;

    @NonNull
    public final LinearLayout groupTwo;

    /**
     * The nine SimpleSettingItem fields are split into a run of seven here and two more after
     * radioGroup, which matters when passing constructor arguments in order.
     */
    @NonNull
    public final SimpleSettingItem itemOne;

    @NonNull
    public final SimpleSettingItem itemTwo;

    @NonNull
    public final SimpleSettingItem itemThree;

    @NonNull
    public final SimpleSettingItem itemFour;

    @NonNull
    public final SimpleSettingItem itemFive;

    @NonNull
    public final SimpleSettingItem itemSix;

    @NonNull
    public final SimpleSettingItem itemSeven;

    /**
     * Declared after the seventh setting item rather than with the other EditTexts. It is
     * therefore the twenty-second constructor argument, counting root, between itemSeven and
     * radioOne.
     */
    @NonNull
    public final EditText inputEight;

    /**
     * The ten RadioButtons are stored separately from radioGroup. The binding does not record
     * which buttons belong to the group; that comes from the layout.
     */
    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioFour;

    @NonNull
    public final RadioButton radioFive;

    @NonNull
    public final RadioButton radioSix;

    @NonNull
    public final RadioButton radioSeven;

    @NonNull
    public final RadioButton radioEight;

    @NonNull
    public final RadioButton radioNine;

    @NonNull
    public final RadioButton radioTen;

    /**
     * getCheckedRadioButtonId() on this group reports the selected button's ID, or -1 when none is
     * checked. Compare that result with the IDs of the radio fields.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final SimpleSettingItem itemEight;

    @NonNull
    public final SimpleSettingItem itemNine;

    /**
     * The three switches are platform android.widget.Switch views. Read their state with
     * isChecked(); the binding attaches no listeners.
     */
    @NonNull
    public final Switch switchOne;

    @NonNull
    public final Switch switchTwo;

    @NonNull
    public final Switch switchThree;

    /**
     * The three title text views are stored last and are the final three constructor arguments.
     */
    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    /**
     * The constructor takes forty-one positional parameters with long runs of one type: eleven
     * EditTexts, seven SimpleSettingItems and ten RadioButtons. A misordered argument still
     * compiles and silently binds the wrong widget, so callers must match the field order exactly.
     */
    public ScrollSettingsBinding(@NonNull ScrollView root, @NonNull EditText inputName,
            @NonNull EditText inputAddress, @NonNull EditText inputPort,
            @NonNull EditText inputUser, @NonNull EditText inputPassword,
            @NonNull EditText inputHost, @NonNull EditText inputTimeout,
            @NonNull EditText inputRetry, @NonNull EditText inputInterval,
            @NonNull EditText inputThreshold, @NonNull EditText inputLimit,
            @NonNull LinearLayout groupOne, @NonNull LinearLayout groupTwo,
            @NonNull SimpleSettingItem itemOne, @NonNull SimpleSettingItem itemTwo,
            @NonNull SimpleSettingItem itemThree, @NonNull SimpleSettingItem itemFour,
            @NonNull SimpleSettingItem itemFive, @NonNull SimpleSettingItem itemSix,
            @NonNull SimpleSettingItem itemSeven, @NonNull EditText inputEight,
            @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree, @NonNull RadioButton radioFour,
            @NonNull RadioButton radioFive, @NonNull RadioButton radioSix,
            @NonNull RadioButton radioSeven, @NonNull RadioButton radioEight,
            @NonNull RadioButton radioNine, @NonNull RadioButton radioTen,
            @NonNull RadioGroup radioGroup, @NonNull SimpleSettingItem itemEight,
            @NonNull SimpleSettingItem itemNine, @NonNull Switch switchOne,
            @NonNull Switch switchTwo, @NonNull Switch switchThree, @NonNull TextView titleOne,
            @NonNull TextView titleTwo, @NonNull TextView titleThree) {
        this.root = root;
        this.inputName = inputName;
        this.inputAddress = inputAddress;
        this.inputPort = inputPort;
        this.inputUser = inputUser;
        this.inputPassword = inputPassword;
        this.inputHost = inputHost;
        this.inputTimeout = inputTimeout;
        this.inputRetry = inputRetry;
        this.inputInterval = inputInterval;
        this.inputThreshold = inputThreshold;
        this.inputLimit = inputLimit;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.inputEight = inputEight;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioSeven = radioSeven;
        this.radioEight = radioEight;
        this.radioNine = radioNine;
        this.radioTen = radioTen;
        this.radioGroup = radioGroup;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
