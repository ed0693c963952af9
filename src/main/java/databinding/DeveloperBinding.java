/*
 * Binds the developer settings layout in one of two ways: inflate() and bind() lead to the private
 * constructor, which finds each view with require() and throws on the first one missing, while the
 * public constructor takes every view already found. Both fill the same final fields and differ
 * only in titleOne, which the lookup path leaves null. The root stays a plain View, so bind()
 * accepts any root type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.Switch;
import com.zenreno.smart.widget.SimpleSettingItem;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the developer settings screen (layout developer.xml).
 */
public final class DeveloperBinding implements ViewBinding {
    /**
     * Typed View rather than a layout class, so neither constructor casts the root and getRoot()
     * returns it as given.
     */
    @NonNull
    private final View rootView;

    /**
     * groupOne and groupTwo are LinearLayouts; require() infers its type from the field, so a view
     * of another type fails at the assignment.
     */
    @NonNull
    public final LinearLayout groupOne;

    @NonNull
    public final LinearLayout groupTwo;

    /**
     * Nine SimpleSettingItem fields follow; the public constructor takes itemEight and itemNine
     * apart from itemOne to itemSeven, after radioGroup.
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

    @NonNull
    public final SimpleSettingItem itemEight;

    @NonNull
    public final SimpleSettingItem itemNine;

    /**
     * Twelve EditText fields run from here through inputAddress; the lookup constructor finds all
     * of them, but the public one lists inputAddress apart from the rest.
     */
    @NonNull
    public final EditText inputName;

    @NonNull
    public final EditText inputRetry;

    @NonNull
    public final EditText inputPassword;

    @NonNull
    public final EditText inputUser;

    @NonNull
    public final EditText inputTimeout;

    @NonNull
    public final EditText inputThreshold;

    @NonNull
    public final EditText inputLimit;

    @NonNull
    public final EditText inputInterval;

    @NonNull
    public final EditText inputHost;

    @NonNull
    public final EditText inputEight;

    @NonNull
    public final EditText inputDelay;

    @NonNull
    public final EditText inputAddress;

    /**
     * Three fields of the platform Switch type; require() finds each by its own id.
     */
    @NonNull
    public final Switch switchOne;

    @NonNull
    public final Switch switchTwo;

    @NonNull
    public final Switch switchThree;

    /**
     * radioGroup is bound separately from the ten radio buttons; nothing here checks that the
     * buttons sit inside it.
     */
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Ten RadioButton fields follow, radioOne to radioTen; the lookup constructor finds them in
     * that order.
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

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    /** Set only by the view-by-view constructor; bind() leaves it null. */
    @Nullable
    public final TextView titleOne;

    /**
     * Lookups run in assignment order, so the first missing id in this list is the one reported;
     * title_one is never looked up, so a layout without it still binds.
     */
    private DeveloperBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Assigned null explicitly, since a final field must be set in every constructor.
        this.titleOne = null;
        // require() returns a generic T inferred from the field, so a view whose type does not
        // match throws ClassCastException at this assignment rather than the NullPointerException
        // require() throws for a missing view.
        this.groupOne = require(rootView, R.id.group_one);
        this.groupTwo = require(rootView, R.id.group_two);
        this.itemOne = require(rootView, R.id.item_one);
        this.itemTwo = require(rootView, R.id.item_two);
        this.itemThree = require(rootView, R.id.item_three);
        this.itemFour = require(rootView, R.id.item_four);
        this.itemFive = require(rootView, R.id.item_five);
        this.itemSix = require(rootView, R.id.item_six);
        this.itemSeven = require(rootView, R.id.item_seven);
        this.itemEight = require(rootView, R.id.item_eight);
        this.itemNine = require(rootView, R.id.item_nine);
        this.inputName = require(rootView, R.id.input_name);
        this.inputRetry = require(rootView, R.id.input_retry);
        this.inputPassword = require(rootView, R.id.input_password);
        this.inputUser = require(rootView, R.id.input_user);
        this.inputTimeout = require(rootView, R.id.input_timeout);
        this.inputThreshold = require(rootView, R.id.input_threshold);
        this.inputLimit = require(rootView, R.id.input_limit);
        this.inputInterval = require(rootView, R.id.input_interval);
        this.inputHost = require(rootView, R.id.input_host);
        this.inputEight = require(rootView, R.id.input_eight);
        this.inputDelay = require(rootView, R.id.input_delay);
        this.inputAddress = require(rootView, R.id.input_address);
        this.switchOne = require(rootView, R.id.switch_one);
        this.switchTwo = require(rootView, R.id.switch_two);
        this.switchThree = require(rootView, R.id.switch_three);
        this.radioGroup = require(rootView, R.id.radio_group);
        this.radioOne = require(rootView, R.id.radio_one);
        this.radioTwo = require(rootView, R.id.radio_two);
        this.radioThree = require(rootView, R.id.radio_three);
        this.radioFour = require(rootView, R.id.radio_four);
        this.radioFive = require(rootView, R.id.radio_five);
        this.radioSix = require(rootView, R.id.radio_six);
        this.radioSeven = require(rootView, R.id.radio_seven);
        this.radioEight = require(rootView, R.id.radio_eight);
        this.radioNine = require(rootView, R.id.radio_nine);
        this.radioTen = require(rootView, R.id.radio_ten);
        this.titleTwo = require(rootView, R.id.title_two);
        // title_three is the last lookup, so it is reported only when every other view exists.
        this.titleThree = require(rootView, R.id.title_three);
    }

    /** Takes the views in the order ViewBindingSupplier looks them up. */
    public DeveloperBinding(@NonNull View rootView, @NonNull EditText inputName, @NonNull EditText inputRetry,
            @NonNull EditText inputPassword, @NonNull EditText inputUser, @NonNull EditText inputTimeout,
            @NonNull EditText inputThreshold, @NonNull EditText inputLimit, @NonNull EditText inputInterval,
            @NonNull EditText inputHost, @NonNull EditText inputEight, @NonNull EditText inputDelay,
            @NonNull LinearLayout groupOne, @NonNull LinearLayout groupTwo, @NonNull SimpleSettingItem itemOne,
            @NonNull SimpleSettingItem itemTwo, @NonNull SimpleSettingItem itemThree, @NonNull SimpleSettingItem itemFour,
            @NonNull SimpleSettingItem itemFive, @NonNull SimpleSettingItem itemSix, @NonNull SimpleSettingItem itemSeven,
            @NonNull EditText inputAddress, @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree, @NonNull RadioButton radioFour, @NonNull RadioButton radioFive,
            @NonNull RadioButton radioSix, @NonNull RadioButton radioSeven, @NonNull RadioButton radioEight,
            @NonNull RadioButton radioNine, @NonNull RadioButton radioTen, @NonNull RadioGroup radioGroup,
            @NonNull SimpleSettingItem itemEight, @NonNull SimpleSettingItem itemNine, @NonNull Switch switchOne,
            @NonNull Switch switchTwo, @NonNull Switch switchThree, @NonNull TextView titleOne,
            @NonNull TextView titleTwo, @NonNull TextView titleThree) {
        // Assigns each argument as given with no lookup or null check, so the caller answers for
        // every view's presence and type.
        this.rootView = rootView;
        this.inputName = inputName;
        this.inputRetry = inputRetry;
        this.inputPassword = inputPassword;
        this.inputUser = inputUser;
        this.inputTimeout = inputTimeout;
        this.inputThreshold = inputThreshold;
        this.inputLimit = inputLimit;
        this.inputInterval = inputInterval;
        this.inputHost = inputHost;
        this.inputEight = inputEight;
        this.inputDelay = inputDelay;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.inputAddress = inputAddress;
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
        // The only place titleOne gets a view.
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root as the View it was given, with no cast.
        return rootView;
    }

    @NonNull
    public static DeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, returning a root the caller must add itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the next step adds it by hand, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.developer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeveloperBinding bind(@NonNull View rootView) {
        // All lookups happen in the constructor, so a missing view throws from here.
        return new DeveloperBinding(rootView);
    }

    /**
     * Generic so one helper serves every field type; the cast to the field's type happens at the
     * caller's assignment.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // Throws at the first missing id, naming its full resource name; fields assigned
            // before it are lost with the unfinished object.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
