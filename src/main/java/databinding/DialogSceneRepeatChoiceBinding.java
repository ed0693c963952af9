/*
 * Holds the repeat dialog's thirty views in final fields: four barriers, seven dividers, two
 * groups, the content layout, fifteen TextViews and the LinearLayout root. The public constructor
 * takes them already found and assigns them one to one, with no lookup or null check. getRoot
 * returns the root. Because fifteen parameters are TextView, a transposed argument still compiles
 * and binds the wrong widget, so the caller's order must match the declaration.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for dialog_scene_repeat_choice.xml (bound by SceneRepeatChoiceDialog): the repeat presets, the custom days and the buttons. */
public final class DialogSceneRepeatChoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper that follows the far edge of the views it references.
     * It is not drawn, and these fields only keep references to it.
     */
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final Barrier barrier3;

    @NonNull
    public final Barrier barrier4;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView toggleBtn;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * Seven dividers typed as plain View. The constructor cannot tell them apart, so their order
     * in the call decides which line each field refers to.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    @NonNull
    public final View divider7;

    /**
     * Setting a Group's visibility changes every view it references, which lets a whole block be
     * shown or hidden through a single field.
     */
    @NonNull
    public final Group group1;

    @NonNull
    public final Group group2;

    @NonNull
    public final TextView repeatCustom;

    @NonNull
    public final TextView repeatEveryday;

    /**
     * The seven day fields appear in alphabetical order of the day (Fri, Mon, Sat, Sun, Thu, Tue,
     * Wed), not in week order, and repeatMonday2Friday sits among them. Code that walks the week
     * must put them in order itself.
     */
    @NonNull
    public final TextView checkFri;

    @NonNull
    public final TextView checkMon;

    @NonNull
    public final TextView repeatMonday2Friday;

    @NonNull
    public final TextView checkSat;

    @NonNull
    public final TextView checkSun;

    @NonNull
    public final TextView checkThu;

    @NonNull
    public final TextView checkTue;

    @NonNull
    public final TextView checkWed;

    @NonNull
    public final TextView repeatWeekend;

    @NonNull
    public final TextView title;

    /**
     * Assigns each argument to the field of the same name and keeps no other state.
     */
    public DialogSceneRepeatChoiceBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrier4, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView toggleBtn, @NonNull LinearLayoutCompat contentLayout, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View divider4, @NonNull View divider5, @NonNull View divider6, @NonNull View divider7, @NonNull Group group1, @NonNull Group group2, @NonNull TextView repeatCustom, @NonNull TextView repeatEveryday, @NonNull TextView checkFri, @NonNull TextView checkMon, @NonNull TextView repeatMonday2Friday, @NonNull TextView checkSat, @NonNull TextView checkSun, @NonNull TextView checkThu, @NonNull TextView checkTue, @NonNull TextView checkWed, @NonNull TextView repeatWeekend, @NonNull TextView title) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.barrier3 = barrier3;
        this.barrier4 = barrier4;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.toggleBtn = toggleBtn;
        this.contentLayout = contentLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.group1 = group1;
        this.group2 = group2;
        this.repeatCustom = repeatCustom;
        this.repeatEveryday = repeatEveryday;
        this.checkFri = checkFri;
        this.checkMon = checkMon;
        this.repeatMonday2Friday = repeatMonday2Friday;
        this.checkSat = checkSat;
        this.checkSun = checkSun;
        this.checkThu = checkThu;
        this.checkTue = checkTue;
        this.checkWed = checkWed;
        this.repeatWeekend = repeatWeekend;
        this.title = title;
    }

    /**
     * Returns the outer LinearLayout, not the inner contentLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
