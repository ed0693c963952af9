/*
 * Holds typed references to a LinearLayout-rooted form: three leading text views, four EditTexts,
 * two RecyclerViews and seven more text views. The binding is created only through the
 * constructor, which stores each reference as given without lookups or checks. Whoever calls it
 * must therefore supply views from the matching layout. getRoot returns the LinearLayout so it can
 * be attached to a parent or set as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final EditText fourthInput;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    /**
     * Parameters are positional and come in runs of one type (four EditTexts, then seven
     * TextViews). Swapping two arguments compiles but binds the wrong views, so keep each call in
     * field order.
     */
    public EditFormBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView labelText,
            @NonNull EditText firstInput, @NonNull EditText secondInput,
            @NonNull EditText thirdInput, @NonNull EditText fourthInput,
            @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
            @NonNull TextView text7) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.firstList = firstList;
        this.secondList = secondList;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
