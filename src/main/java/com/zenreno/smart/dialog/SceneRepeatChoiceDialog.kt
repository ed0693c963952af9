/*
 * Builds a bottom-anchored dialog where the user picks the weekdays a scene repeats on, either
 * from three preset rows or by toggling seven day checks. The constructor turns the incoming
 * booleans into a seven-character repeatCode. It also registers a layout callback that binds the
 * views, marks the current days and wires every click. Each preset row and Confirm ends in
 * applyRepeatCode, which copies the code into selectedDays, hands them to callback and dismisses
 * dialogFragment. repeatCode and selectedDays are the state shared between the listeners and that
 * method.
 */
package com.zenreno.smart.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import bottomdialog.BottomDialog
import databinding.DialogSceneRepeatChoiceBinding
import com.zenreno.smart.R

/**
 * callback receives this dialog and the selectedDays array; when it is null, committing a choice
 * only dismisses the dialog.
 */
class SceneRepeatChoiceDialog(
    context: FragmentActivity,
    @StringRes val titleRes: Int,
    repeatDays: BooleanArray,
    val callback: ((SceneRepeatChoiceDialog, BooleanArray) -> Unit)?,
) {

    /**
     * Stays null until the layout callback runs with a non-null view, so code reading it must
     * allow for null.
     */
    var binding: DialogSceneRepeatChoiceBinding? = null
    var dialogFragment: DialogFragment? = null
    /**
     * Replaced in init by an array of at least seven entries, which applyRepeatCode needs because
     * it writes indices 0 to 6.
     */
    var selectedDays: BooleanArray = BooleanArray(0)
    val builder = BottomDialog.Builder(context)

    // One character per weekday, Sunday first: '1' when the scene repeats on that day
    var repeatCode: String

    init {
        // The dialog dims what lies behind it at 0.9, sits at the bottom, opens without a window
        // animation and can be closed by the user.
        builder.apply {
            this.dimAmount = 0.9f
            this.gravity = Gravity.BOTTOM
            this.windowAnimations = 0
            this.isCancelable = true
        }
        val dimensionPixelOffset = context.resources.getDimensionPixelOffset(2131165281)
        val paddingParams = builder.params.paddingParams
        var paddings = paddingParams.paddings
        // When the builder has no paddings yet, a four-zero array is stored first so that the
        // fourth slot can take the dimension read above.
        if (paddings == null) {
            paddings = intArrayOf(0, 0, 0, 0)
            paddingParams.paddings = paddings
        }
        paddings[3] = dimensionPixelOffset
        // A null view returns at once, leaving binding null and no click listeners set.
        builder.bindLayout(R.layout.dialog_scene_repeat_choice) { view, _ ->
            if (view == null) {
                return@bindLayout
            }
            binding = run {
                // Every lookup below ends here when its view is absent, so the first missing ID
                // throws with its resource name and nothing gets bound.
                fun missing(id: Int): Nothing {
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val firstBarrier = ViewBindings.findChildViewById<Barrier>(view, 2131296381) ?: missing(2131296381)
                val secondBarrier = ViewBindings.findChildViewById<Barrier>(view, 2131296382) ?: missing(2131296382)
                val thirdBarrier = ViewBindings.findChildViewById<Barrier>(view, 2131296383) ?: missing(2131296383)
                val fourthBarrier = ViewBindings.findChildViewById<Barrier>(view, 2131296384) ?: missing(2131296384)
                val btnCancel = ViewBindings.findChildViewById<TextView>(view, 2131296464) ?: missing(2131296464)
                val btnConfirm = ViewBindings.findChildViewById<TextView>(view, 2131296465) ?: missing(2131296465)
                val toggleBtn = ViewBindings.findChildViewById<TextView>(view, 2131296466) ?: missing(2131296466)
                val contentLayout =
                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131296468) ?: missing(2131296468)
                val firstDivider = ViewBindings.findChildViewById<View>(view, 2131296592) ?: missing(2131296592)
                val secondDivider = ViewBindings.findChildViewById<View>(view, 2131296593) ?: missing(2131296593)
                val thirdDivider = ViewBindings.findChildViewById<View>(view, 2131296594) ?: missing(2131296594)
                val fourthDivider = ViewBindings.findChildViewById<View>(view, 2131296595) ?: missing(2131296595)
                val fifthDivider = ViewBindings.findChildViewById<View>(view, 2131296596) ?: missing(2131296596)
                val sixthDivider = ViewBindings.findChildViewById<View>(view, 2131296597) ?: missing(2131296597)
                val seventhDivider = ViewBindings.findChildViewById<View>(view, 2131296598) ?: missing(2131296598)
                val firstGroup = ViewBindings.findChildViewById<Group>(view, 2131296697) ?: missing(2131296697)
                val secondGroup = ViewBindings.findChildViewById<Group>(view, 2131296701) ?: missing(2131296701)
                val repeatCustom = ViewBindings.findChildViewById<TextView>(view, 2131297074) ?: missing(2131297074)
                val repeatEveryday = ViewBindings.findChildViewById<TextView>(view, 2131297075) ?: missing(2131297075)
                val checkFri = ViewBindings.findChildViewById<TextView>(view, 2131297076) ?: missing(2131297076)
                val checkMon = ViewBindings.findChildViewById<TextView>(view, 2131297077) ?: missing(2131297077)
                val repeatMonday2Friday =
                    ViewBindings.findChildViewById<TextView>(view, 2131297078) ?: missing(2131297078)
                val checkSat = ViewBindings.findChildViewById<TextView>(view, 2131297079) ?: missing(2131297079)
                val checkSun = ViewBindings.findChildViewById<TextView>(view, 2131297080) ?: missing(2131297080)
                val checkThu = ViewBindings.findChildViewById<TextView>(view, 2131297082) ?: missing(2131297082)
                val checkTue = ViewBindings.findChildViewById<TextView>(view, 2131297083) ?: missing(2131297083)
                val checkWed = ViewBindings.findChildViewById<TextView>(view, 2131297084) ?: missing(2131297084)
                val repeatWeekend = ViewBindings.findChildViewById<TextView>(view, 2131297085) ?: missing(2131297085)
                val title = ViewBindings.findChildViewById<TextView>(view, com.zenreno.sdk.R.id.title)
                    ?: missing(com.zenreno.sdk.R.id.title)
                // The root is cast to LinearLayout, so a layout with another root type throws
                // ClassCastException here.
                DialogSceneRepeatChoiceBinding(
                    view as LinearLayout,
                    firstBarrier, secondBarrier, thirdBarrier, fourthBarrier,
                    btnCancel, btnConfirm, toggleBtn, contentLayout,
                    firstDivider, secondDivider, thirdDivider, fourthDivider,
                    fifthDivider, sixthDivider, seventhDivider,
                    firstGroup, secondGroup,
                    repeatCustom, repeatEveryday, checkFri, checkMon, repeatMonday2Friday,
                    checkSat, checkSun, checkThu, checkTue, checkWed, repeatWeekend,
                    title,
                )
            }

            binding?.apply {
                // A titleRes of 0 keeps whatever text the layout gives the title.
                if (titleRes != 0) {
                    title.setText(titleRes)
                }
                // For example, Sunday and Saturday alone give "1000001" and pick repeatWeekend,
                // while Monday plus Wednesday give "0101000", which matches no preset and falls to
                // repeatCustom.
                val selectedRepeatView = when (repeatCode) {
                    "1111111" -> repeatEveryday
                    "1000001" -> repeatWeekend
                    "0111110" -> repeatMonday2Friday
                    else -> repeatCustom
                }
                // Only a custom code preselects the day checks from selectedDays, where index 0 is
                // Sunday as in repeatCode.
                if (selectedRepeatView == repeatCustom) {
                    selectedDays.forEachIndexed { index, enabled ->
                        when (index) {
                            0 -> checkSun.isSelected = enabled
                            1 -> checkMon.isSelected = enabled
                            2 -> checkTue.isSelected = enabled
                            3 -> checkWed.isSelected = enabled
                            4 -> checkThu.isSelected = enabled
                            5 -> checkFri.isSelected = enabled
                            6 -> checkSat.isSelected = enabled
                        }
                    }
                }
                // Each preset writes its fixed code and commits it at once through
                // applyRepeatCode, without going through Confirm.
                repeatEveryday.setOnClickListener {
                    repeatCode = "1111111"
                    applyRepeatCode()
                }
                repeatWeekend.setOnClickListener {
                    repeatCode = "1000001"
                    applyRepeatCode()
                }
                repeatMonday2Friday.setOnClickListener {
                    repeatCode = "0111110"
                    applyRepeatCode()
                }
                repeatCustom.setOnClickListener {
                    // Besides flipping its own selection, this shows all seven checks, and from
                    // then on Confirm builds the code from them instead of keeping repeatCode.
                    repeatCustom.isSelected = !repeatCustom.isSelected
                    checkSun.visibility = View.VISIBLE
                    checkMon.visibility = View.VISIBLE
                    checkTue.visibility = View.VISIBLE
                    checkWed.visibility = View.VISIBLE
                    checkThu.visibility = View.VISIBLE
                    checkFri.visibility = View.VISIBLE
                    checkSat.visibility = View.VISIBLE
                }
                // Each day check flips only its own selected state; Confirm reads them once shown.
                checkSun.setOnClickListener {
                    checkSun.isSelected = !checkSun.isSelected
                }
                checkMon.setOnClickListener {
                    checkMon.isSelected = !checkMon.isSelected
                }
                checkTue.setOnClickListener {
                    checkTue.isSelected = !checkTue.isSelected
                }
                checkWed.setOnClickListener {
                    checkWed.isSelected = !checkWed.isSelected
                }
                checkThu.setOnClickListener {
                    checkThu.isSelected = !checkThu.isSelected
                }
                checkFri.setOnClickListener {
                    checkFri.isSelected = !checkFri.isSelected
                }
                checkSat.setOnClickListener {
                    checkSat.isSelected = !checkSat.isSelected
                }
                btnCancel.setOnClickListener {
                    // Cancel only dismisses and skips callback, so repeatCode and selectedDays
                    // keep their last committed values.
                    dialogFragment?.dismiss()
                }
                // This commits the days the checks show (the current repeatCode while they are
                // hidden), the same as toggleBtn does.
                btnConfirm.setOnClickListener {
                    // Sunday's visibility stands for all seven, since repeatCustom's listener
                    // shows them together. With Monday and Wednesday selected the code becomes
                    // "0101000". With nothing selected it becomes "0000000", which applyRepeatCode
                    // turns into every day.
                    if (checkSun.visibility == View.VISIBLE) {
                        repeatCode = arrayOf(checkSun, checkMon, checkTue, checkWed, checkThu, checkFri, checkSat)
                            .joinToString("") { if (it.isSelected) "1" else "0" }
                    }
                    applyRepeatCode()
                }
                toggleBtn.setOnClickListener {
                    // Delegating to Confirm's listener keeps both buttons on one commit path.
                    btnConfirm.performClick()
                }
            }
        }
        // Arrays shorter than seven are padded with false, so [true, true] becomes Sunday and
        // Monday plus five false days. An array of seven or more is kept as is, so applyRepeatCode
        // writes into the caller's own array.
        selectedDays = if (repeatDays.size < 7) {
            repeatDays.copyOf(7)
        } else {
            repeatDays
        }
        // Only the first seven entries count, Sunday first. The [true, true] example above gives
        // "1100000".
        repeatCode = String(CharArray(7) { index -> if (selectedDays[index]) '1' else '0' })
    }

    fun applyRepeatCode() {
        // An empty selection is stored as every day, so callback never receives seven false
        // entries.
        if (repeatCode == "0000000") {
            repeatCode = "1111111"
        }
        // Copies the code into selectedDays one character at a time, and only '1' counts as true.
        repeatCode.forEachIndexed { index, char ->
            selectedDays[index] = char == '1'
        }
        // callback gets the very array held in selectedDays, before the dialog is dismissed.
        callback?.invoke(this, selectedDays)
        dialogFragment?.dismiss()
    }

}
