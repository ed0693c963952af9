/*
 * Builds the view-binding object, or in one case runs a UI side effect, for one of several
 * activities, with the branch chosen by the index given at construction. Each branch casts the
 * stored host to the activity type it expects and inflates a layout through that activity's
 * inflater, with no parent. It then checks the required child views one at a time in a fixed order
 * with ViewBindings.findChildViewById. If every view is found, they are wrapped in the branch's
 * binding class; otherwise the ID of the view that was missing goes into a message passed to
 * OooO00o_2.OooOO0, and invoke returns null.
 */
package com.zenreno.smart.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding.CheckboxDialogBinding;
import app.ui.binding.ClipImageBinding;
import databinding.DeveloperBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.SettingsEditBinding;
import app.ui.binding.SettingsScrollBinding;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.WebPageBinding;
import databinding.ToolbarBinding;
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2;
import com.zenreno.smart.refactor.ui.home.HomeUiState;
import com.zenreno.smart.widget.ClipViewLayout;
import com.zenreno.smart.widget.SimpleSettingItem;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import okio.OooO00o_2;

/**
 * Implements Kotlin's Function0 so one class can serve as the supplier for many activities.
 * Because the index picks the branch, the pairing of index and host matters: building it with
 * index 3 and a host that is not a ClipImageActivity makes invoke throw ClassCastException at the
 * cast.
 */
public final class ViewBindingSupplier implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 8 have their own cases, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int index;
    /**
     * Activity whose layout inflater and fields each branch uses; it is declared as BaseActivity
     * and cast to the concrete subclass inside each case.
     */
    public final BaseActivity host;

    /**
     * Stores both values with no checks, so a mismatched index and activity is only detected when
     * invoke runs its cast.
     */
    public ViewBindingSupplier(BaseActivity activity, int i) {
        this.index = i;
        this.host = activity;
    }

    // Builds the lazily created value for the activity selected by index.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call inflates a new layout, except the index 7 branch, so the result is not cached
        // here; keeping a single instance is left to whatever calls invoke.
        switch (this.index) {
            // The Alexa authorization screen uses the generated inflate helper of
            // CheckboxDialogBinding rather than inline lookups.
            case 0:
                AlexaAuthActivity alexaAuthActivity = (AlexaAuthActivity) this.host;
                KProperty[] kPropertyArr = AlexaAuthActivity.$$delegatedProperties;
                // The same binding class is produced here and for index 2, so both activities
                // share one layout.
                return CheckboxDialogBinding.inflate(alexaAuthActivity.getLayoutInflater());
            // Builds the web page binding: a progress bar, a toolbar include and a web view must
            // all exist under a ConstraintLayout root.
            case 1:
                AuthorizeWebViewActivity authorizeWebViewActivity = (AuthorizeWebViewActivity) this.host;
                int i;
                // Inflating with a null parent and attachToRoot false returns a detached root
                // view; the activity is expected to attach it, for example by passing it to
                // setContentView.
                View inflate = authorizeWebViewActivity.getLayoutInflater().inflate(2131492895, null, false);
                // i2 is set to the ID of each view just before that view is looked up, so when a
                // lookup fails and control falls out of the nested ifs, i2 names exactly the view
                // that was missing.
                int i2 = 2131297009;
                // findChildViewById searches the inflated hierarchy for a view with this ID and
                // returns null when none exists, which the next condition tests.
                ProgressBar progressBar = ViewBindings.findChildViewById(inflate, 2131297009);
                if (progressBar != null) {
                    i2 = 2131297222;
                    // The toolbar slot is an included layout, so it is fetched as a plain View and
                    // then bound separately.
                    View findChildViewById = ViewBindings.findChildViewById(inflate, 2131297222);
                    if (findChildViewById != null) {
                        // ToolbarBinding.bind runs its own required-view checks on the included
                        // toolbar before the web view lookup goes ahead; its result is not kept by
                        // WebPageBinding.
                        ToolbarBinding.bind(findChildViewById);
                        i2 = 2131297345;
                        WebView webView = ViewBindings.findChildViewById(inflate, 2131297345);
                        if (webView != null) {
                            // The root is cast to ConstraintLayout; if the layout's root element
                            // were another type, this cast would throw instead of returning null.
                            return new WebPageBinding((ConstraintLayout) inflate, progressBar, webView);
                        }
                    }
                }
                // Worked case: the progress bar is found, but the toolbar lookup with 2131297222
                // returns null, so i2 still holds 2131297222 when it is copied here, and the
                // message names that resource.
                i = i2;
                // getResourceName turns the numeric ID into its package:type/name form, so the
                // message shows a readable view name instead of a bare integer.
                OooO00o_2.OooOO0("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                // Callers get null when a required view is missing, so whatever consumes this
                // supplier must handle a null binding.
                return null;
            // The Alexa binding screen takes the same path as index 0 and inflates the checkbox
            // dialog layout.
            case 2:
                BindAlexaActivity bindAlexaActivity = (BindAlexaActivity) this.host;
                BindAlexaActivity.Companion companion = BindAlexaActivity.Companion;
                return CheckboxDialogBinding.inflate(bindAlexaActivity.getLayoutInflater());
            // Builds the image clipping binding: a RelativeLayout, two text views and a
            // ClipViewLayout under a LinearLayout root.
            case 3:
                ClipImageActivity clipImageActivity = (ClipImageActivity) this.host;
                Class<?> i3 = ClipImageActivity.class;
                View inflate2 = clipImageActivity.getLayoutInflater().inflate(2131492898, null, false);
                // i4 follows the same pattern as i2 in case 1 and holds the ID of the view
                // currently being looked up.
                int i4 = 2131296396;
                // The RelativeLayout is only checked for presence; it is not passed to
                // ClipImageBinding, but its absence still makes the branch fail with its own ID.
                if (((RelativeLayout) ViewBindings.findChildViewById(inflate2, 2131296396)) != null) {
                    i4 = 2131296418;
                    // The two text views are looked up in this order, and ClipImageBinding
                    // receives them in the same order, so swapping lookups without swapping
                    // constructor arguments would bind the wrong view to each field.
                    TextView textView = ViewBindings.findChildViewById(inflate2, 2131296418);
                    if (textView != null) {
                        i4 = 2131296422;
                        TextView textView2 = ViewBindings.findChildViewById(inflate2, 2131296422);
                        if (textView2 != null) {
                            i4 = 2131296505;
                            // The custom ClipViewLayout is resolved by ID just like a framework
                            // widget; the generic findChildViewById return type lets it be
                            // assigned without a cast.
                            ClipViewLayout clipViewLayout = ViewBindings.findChildViewById(inflate2, 2131296505);
                            if (clipViewLayout != null) {
                                // The root is cast to LinearLayout, so the layout's outer element
                                // must be a LinearLayout or this line throws ClassCastException.
                                return new ClipImageBinding((LinearLayout) inflate2, textView, textView2, clipViewLayout);
                            }
                        }
                    }
                }
                // If, for example, both text views are found but the clip view is missing, i4 is
                // 2131296505 and the message names that view.
                OooO00o_2.OooOO0("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i4)));
                return null;
            // Builds a settings screen binding with a button, a LinearLayout, a switch and four
            // text views, all required, under a ScrollView root.
            case 4:
                DevPluginPackageActivity devPluginPackageActivity = (DevPluginPackageActivity) this.host;
                Class<?> i5 = DevPluginPackageActivity.class;
                // This layout is inflated detached, like the other cases, so the root must be
                // attached by the activity.
                View inflate3 = devPluginPackageActivity.getLayoutInflater().inflate(2131492900, null, false);
                int i6 = 2131296453;
                // Lookups run in order: button, LinearLayout, switch, then four text views, and
                // the first null stops the chain.
                Button button = ViewBindings.findChildViewById(inflate3, 2131296453);
                if (button != null) {
                    i6 = 2131296830;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(inflate3, 2131296830);
                    if (linearLayout != null) {
                        i6 = 2131297171;
                        // The Switch type here is android.widget.Switch, imported at the top; a
                        // layout using a different switch class would cause a ClassCastException
                        // at this assignment, not a null.
                        Switch switchView = ViewBindings.findChildViewById(inflate3, 2131297171);
                        if (switchView != null) {
                            i6 = 2131297255;
                            TextView textView3 = ViewBindings.findChildViewById(inflate3, 2131297255);
                            if (textView3 != null) {
                                i6 = 2131297269;
                                TextView textView4 = ViewBindings.findChildViewById(inflate3, 2131297269);
                                if (textView4 != null) {
                                    i6 = 2131297293;
                                    TextView textView5 = ViewBindings.findChildViewById(inflate3, 2131297293);
                                    if (textView5 != null) {
                                        i6 = 2131297296;
                                        TextView textView6 = ViewBindings.findChildViewById(inflate3, 2131297296);
                                        if (textView6 != null) {
                                            // Constructor arguments follow the lookup order, with
                                            // the ScrollView root first.
                                            return new SettingsScrollBinding((ScrollView) inflate3, button, linearLayout, switchView, textView3, textView4, textView5, textView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // i6 holds whichever of the seven IDs failed first; with all seven found this line
                // is never reached.
                OooO00o_2.OooOO0("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i6)));
                return null;
            // Builds the developer settings binding, the largest chain in this method. Every view
            // below must be present, and the first missing one ends the branch.
            case 5:
                DeveloperActivity developerActivity = (DeveloperActivity) this.host;
                Class<?> i7 = DeveloperActivity.class;
                // This layout is inflated detached, with a null parent.
                View inflate4 = developerActivity.getLayoutInflater().inflate(2131492905, null, false);
                // i8 starts at the first EditText ID and advances before each lookup, so on
                // failure it names the first absent view in this order: eleven text fields, two
                // layouts, seven setting items, one more field, ten radio buttons, a radio group,
                // two layouts checked only for presence, two setting items, three switches and
                // three text views.
                int i8 = 2131296570;
                // The eleven EditText lookups use consecutive IDs, and the results are passed to
                // DeveloperBinding in the same order.
                EditText editText = ViewBindings.findChildViewById(inflate4, 2131296570);
                if (editText != null) {
                    i8 = 2131296571;
                    EditText editText2 = ViewBindings.findChildViewById(inflate4, 2131296571);
                    if (editText2 != null) {
                        i8 = 2131296572;
                        EditText editText3 = ViewBindings.findChildViewById(inflate4, 2131296572);
                        if (editText3 != null) {
                            i8 = 2131296573;
                            EditText editText4 = ViewBindings.findChildViewById(inflate4, 2131296573);
                            if (editText4 != null) {
                                i8 = 2131296574;
                                EditText editText5 = ViewBindings.findChildViewById(inflate4, 2131296574);
                                if (editText5 != null) {
                                    i8 = 2131296575;
                                    EditText editText6 = ViewBindings.findChildViewById(inflate4, 2131296575);
                                    if (editText6 != null) {
                                        i8 = 2131296576;
                                        EditText editText7 = ViewBindings.findChildViewById(inflate4, 2131296576);
                                        if (editText7 != null) {
                                            i8 = 2131296577;
                                            EditText editText8 = ViewBindings.findChildViewById(inflate4, 2131296577);
                                            if (editText8 != null) {
                                                i8 = 2131296578;
                                                EditText editText9 = ViewBindings.findChildViewById(inflate4, 2131296578);
                                                if (editText9 != null) {
                                                    i8 = 2131296579;
                                                    EditText editText10 = ViewBindings.findChildViewById(inflate4, 2131296579);
                                                    if (editText10 != null) {
                                                        i8 = 2131296580;
                                                        EditText editText11 = ViewBindings.findChildViewById(inflate4, 2131296580);
                                                        if (editText11 != null) {
                                                            i8 = 2131296831;
                                                            // These two LinearLayouts are kept in the binding,
                                                            // unlike the two at the presence checks further
                                                            // down.
                                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflate4, 2131296831);
                                                            if (linearLayout2 != null) {
                                                                i8 = 2131296833;
                                                                LinearLayout linearLayout3 = ViewBindings.findChildViewById(inflate4, 2131296833);
                                                                if (linearLayout3 != null) {
                                                                    i8 = 2131296835;
                                                                    // SimpleSettingItem is a custom widget from
                                                                    // com.zenreno.smart.widget; seven are looked up here
                                                                    // in sequence, and two more come later.
                                                                    SimpleSettingItem simpleSettingItem = ViewBindings.findChildViewById(inflate4, 2131296835);
                                                                    if (simpleSettingItem != null) {
                                                                        i8 = 2131296838;
                                                                        SimpleSettingItem simpleSettingItem2 = ViewBindings.findChildViewById(inflate4, 2131296838);
                                                                        if (simpleSettingItem2 != null) {
                                                                            i8 = 2131296839;
                                                                            SimpleSettingItem simpleSettingItem3 = ViewBindings.findChildViewById(inflate4, 2131296839);
                                                                            if (simpleSettingItem3 != null) {
                                                                                i8 = 2131296840;
                                                                                SimpleSettingItem simpleSettingItem4 = ViewBindings.findChildViewById(inflate4, 2131296840);
                                                                                if (simpleSettingItem4 != null) {
                                                                                    i8 = 2131296841;
                                                                                    SimpleSettingItem simpleSettingItem5 = ViewBindings.findChildViewById(inflate4, 2131296841);
                                                                                    if (simpleSettingItem5 != null) {
                                                                                        i8 = 2131296842;
                                                                                        SimpleSettingItem simpleSettingItem6 = ViewBindings.findChildViewById(inflate4, 2131296842);
                                                                                        if (simpleSettingItem6 != null) {
                                                                                            i8 = 2131296843;
                                                                                            SimpleSettingItem simpleSettingItem7 = ViewBindings.findChildViewById(inflate4, 2131296843);
                                                                                            if (simpleSettingItem7 != null) {
                                                                                                i8 = 2131296854;
                                                                                                EditText editText12 = ViewBindings.findChildViewById(inflate4, 2131296854);
                                                                                                if (editText12 != null) {
                                                                                                    i8 = 2131297016;
                                                                                                    // Ten radio buttons are fetched one by one before
                                                                                                    // their RadioGroup; all of them are required even if
                                                                                                    // the layout nests them inside the group.
                                                                                                    RadioButton radioButton = ViewBindings.findChildViewById(inflate4, 2131297016);
                                                                                                    if (radioButton != null) {
                                                                                                        i8 = 2131297017;
                                                                                                        RadioButton radioButton2 = ViewBindings.findChildViewById(inflate4, 2131297017);
                                                                                                        if (radioButton2 != null) {
                                                                                                            i8 = 2131297018;
                                                                                                            RadioButton radioButton3 = ViewBindings.findChildViewById(inflate4, 2131297018);
                                                                                                            if (radioButton3 != null) {
                                                                                                                i8 = 2131297019;
                                                                                                                RadioButton radioButton4 = ViewBindings.findChildViewById(inflate4, 2131297019);
                                                                                                                if (radioButton4 != null) {
                                                                                                                    i8 = 2131297020;
                                                                                                                    RadioButton radioButton5 = ViewBindings.findChildViewById(inflate4, 2131297020);
                                                                                                                    if (radioButton5 != null) {
                                                                                                                        i8 = 2131297021;
                                                                                                                        RadioButton radioButton6 = ViewBindings.findChildViewById(inflate4, 2131297021);
                                                                                                                        if (radioButton6 != null) {
                                                                                                                            i8 = 2131297022;
                                                                                                                            RadioButton radioButton7 = ViewBindings.findChildViewById(inflate4, 2131297022);
                                                                                                                            if (radioButton7 != null) {
                                                                                                                                i8 = 2131297023;
                                                                                                                                RadioButton radioButton8 = ViewBindings.findChildViewById(inflate4, 2131297023);
                                                                                                                                if (radioButton8 != null) {
                                                                                                                                    i8 = 2131297024;
                                                                                                                                    RadioButton radioButton9 = ViewBindings.findChildViewById(inflate4, 2131297024);
                                                                                                                                    if (radioButton9 != null) {
                                                                                                                                        i8 = 2131297025;
                                                                                                                                        RadioButton radioButton10 = ViewBindings.findChildViewById(inflate4, 2131297025);
                                                                                                                                        if (radioButton10 != null) {
                                                                                                                                            i8 = 2131297035;
                                                                                                                                            // The RadioGroup is stored on its own, so code using
                                                                                                                                            // the binding can read the checked state from it
                                                                                                                                            // instead of from each button.
                                                                                                                                            RadioGroup radioGroup = ViewBindings.findChildViewById(inflate4, 2131297035);
                                                                                                                                            if (radioGroup != null) {
                                                                                                                                                i8 = 2131297048;
                                                                                                                                                // This LinearLayout and the next are only checked
                                                                                                                                                // for presence; they are not arguments to
                                                                                                                                                // DeveloperBinding, but a missing one still fails
                                                                                                                                                // the branch with its ID in i8.
                                                                                                                                                if (((LinearLayout) ViewBindings.findChildViewById(inflate4, 2131297048)) != null) {
                                                                                                                                                    i8 = 2131297049;
                                                                                                                                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate4, 2131297049)) != null) {
                                                                                                                                                        i8 = 2131297142;
                                                                                                                                                        SimpleSettingItem simpleSettingItem8 = ViewBindings.findChildViewById(inflate4, 2131297142);
                                                                                                                                                        if (simpleSettingItem8 != null) {
                                                                                                                                                            i8 = 2131297143;
                                                                                                                                                            SimpleSettingItem simpleSettingItem9 = ViewBindings.findChildViewById(inflate4, 2131297143);
                                                                                                                                                            if (simpleSettingItem9 != null) {
                                                                                                                                                                i8 = 2131297168;
                                                                                                                                                                // The three switches use consecutive IDs; the last,
                                                                                                                                                                // 2131297170, is also required by the default
                                                                                                                                                                // branch's layout.
                                                                                                                                                                Switch switchView2 = ViewBindings.findChildViewById(inflate4, 2131297168);
                                                                                                                                                                if (switchView2 != null) {
                                                                                                                                                                    i8 = 2131297169;
                                                                                                                                                                    Switch switchView3 = ViewBindings.findChildViewById(inflate4, 2131297169);
                                                                                                                                                                    if (switchView3 != null) {
                                                                                                                                                                        i8 = 2131297170;
                                                                                                                                                                        Switch switchView4 = ViewBindings.findChildViewById(inflate4, 2131297170);
                                                                                                                                                                        if (switchView4 != null) {
                                                                                                                                                                            i8 = 2131297282;
                                                                                                                                                                            TextView textView7 = ViewBindings.findChildViewById(inflate4, 2131297282);
                                                                                                                                                                            if (textView7 != null) {
                                                                                                                                                                                i8 = 2131297304;
                                                                                                                                                                                TextView textView8 = ViewBindings.findChildViewById(inflate4, 2131297304);
                                                                                                                                                                                if (textView8 != null) {
                                                                                                                                                                                    i8 = 2131297319;
                                                                                                                                                                                    TextView textView9 = ViewBindings.findChildViewById(inflate4, 2131297319);
                                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                                        // DeveloperBinding takes forty-one arguments in
                                                                                                                                                                                        // lookup order, with the ScrollView root first;
                                                                                                                                                                                        // adding or reordering a view needs the same change
                                                                                                                                                                                        // both here and in the lookup chain.
                                                                                                                                                                                        return new DeveloperBinding((ScrollView) inflate4, editText, editText2, editText3, editText4, editText5, editText6, editText7, editText8, editText9, editText10, editText11, linearLayout2, linearLayout3, simpleSettingItem, simpleSettingItem2, simpleSettingItem3, simpleSettingItem4, simpleSettingItem5, simpleSettingItem6, simpleSettingItem7, editText12, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9, radioButton10, radioGroup, simpleSettingItem8, simpleSettingItem9, switchView2, switchView3, switchView4, textView7, textView8, textView9);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached as soon as any of the forty lookups above returns null; i8 then holds
                // that view's ID for the message.
                OooO00o_2.OooOO0("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i8)));
                // Like the other inflating branches, this one returns null instead of a partial
                // binding.
                return null;
            // The picture selection screen leaves all child lookups to ToolbarListBinding.bind
            // instead of running them inline here.
            case 6:
                DeviceSelectPictureActivity deviceSelectPictureActivity = (DeviceSelectPictureActivity) this.host;
                Class<?> i9 = DeviceSelectPictureActivity.class;
                // Inflation and binding happen in one expression, so the returned value is
                // whatever bind produces for the detached root.
                return ToolbarListBinding.bind(deviceSelectPictureActivity.getLayoutInflater().inflate(2131492899, null, false));
            // Index 7 inflates no layout; it hides the assistant container on the home screen and
            // tells the devices fragment, if that is the one shown, that the avatar UI is showing.
            case 7:
                HomeActivity homeActivity = (HomeActivity) this.host;
                // The value 4 is View.INVISIBLE, so the container keeps its space in the layout
                // while hidden.
                homeActivity.aiAssistantContainer.setVisibility(4);
                // Fragments are tagged with the string form of a tab, so the current tab from the
                // view model's state picks the fragment shown; the getValue cast assumes the state
                // holds a HomeUiState.
                Fragment fragment = homeActivity.getSupportFragmentManager().findFragmentByTag(((HomeUiState) homeActivity.homeViewModel.getState().getValue()).currentTab.toString());
                // findFragmentByTag returns null when no fragment has that tag, and instanceof is
                // false for null, so a missing fragment just skips the notification.
                if (fragment instanceof DevicesFragmentV2) {
                    ((DevicesFragmentV2) fragment).onAvatarUiShow();
                    return null;
                }
                // This branch returns null both when it notifies the fragment and when it does
                // not; only its side effects matter to the caller.
                return null;
            // The mall screen's layout is a single FragmentContainerView with no children to
            // check.
            case 8:
                MallActivity mallActivity = (MallActivity) this.host;
                Class<?> i10 = MallActivity.class;
                // This layout is inflated detached, with a null parent.
                View inflate5 = mallActivity.getLayoutInflater().inflate(2131492909, null, false);
                // inflate returns the layout's root view, so the null check guards the one
                // required view, which here is the root itself.
                if (inflate5 != null) {
                    // The root is cast to FragmentContainerView; a different root element would
                    // throw ClassCastException here.
                    return new FragmentContainerBinding((FragmentContainerView) inflate5);
                }
                // With no child ID to name, the message is just "rootView".
                OooO00o_2.OooOO0("rootView");
                return null;
            // Handles every index outside 0 to 8 as the ODM developer screen, a smaller form of
            // the index 5 layout.
            default:
                ODMDeveloperActivity oDMDeveloperActivity = (ODMDeveloperActivity) this.host;
                Class<?> i11 = ODMDeveloperActivity.class;
                // This layout is inflated detached; it has a different layout ID from case 5 but
                // reuses several of its child view IDs.
                View inflate6 = oDMDeveloperActivity.getLayoutInflater().inflate(2131492906, null, false);
                // i12 takes the first EditText ID that case 5 also uses; six views are required
                // here against forty there.
                int i12 = 2131296570;
                EditText editText13 = ViewBindings.findChildViewById(inflate6, 2131296570);
                if (editText13 != null) {
                    i12 = 2131296574;
                    EditText editText14 = ViewBindings.findChildViewById(inflate6, 2131296574);
                    if (editText14 != null) {
                        i12 = 2131296831;
                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(inflate6, 2131296831);
                        if (linearLayout4 != null) {
                            i12 = 2131296835;
                            SimpleSettingItem simpleSettingItem10 = ViewBindings.findChildViewById(inflate6, 2131296835);
                            if (simpleSettingItem10 != null) {
                                i12 = 2131297048;
                                // This LinearLayout, like those in case 5, is only checked for
                                // presence and is not passed to the binding.
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate6, 2131297048)) != null) {
                                    i12 = 2131297170;
                                    Switch switchView5 = ViewBindings.findChildViewById(inflate6, 2131297170);
                                    if (switchView5 != null) {
                                        // SettingsEditBinding receives the ScrollView root and
                                        // five views in lookup order.
                                        return new SettingsEditBinding((ScrollView) inflate6, editText13, editText14, linearLayout4, simpleSettingItem10, switchView5);
                                    }
                                }
                            }
                        }
                    }
                }
                // If the switch alone is missing, for example, i12 is 2131297170 and the message
                // names that view.
                OooO00o_2.OooOO0("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(i12)));
                // Same null result as the other branches when a required view is absent.
                return null;
        }
    }
}
