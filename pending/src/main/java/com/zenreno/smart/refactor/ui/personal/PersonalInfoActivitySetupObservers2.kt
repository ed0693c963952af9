/*
 * Turns each UiEvent from the personal-info screen into an action on PersonalInfoActivity: a
 * toast, a run of the event's own action, or a dialog shown through the activity's
 * supportFragmentManager. Each dialog takes its title from string resources and its starting
 * values from the event. Several dialogs receive these values in an arguments Bundle, together
 * with a serializable confirm listener. The pet, house-area and birthday-confirm listeners written
 * inline here read the current uiState of the activity's view model and push a change only when
 * the picked value differs from what the state holds.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Context
import android.os.Bundle
import androidx.camera.core.OooO_2
import com.fasterxml.jackson.annotation.OooO0OO_2
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.showToast
import com.zenreno.smart.refactor.ui.personal.PersonalInfoViewModel.UiEvent
import com.zenreno.smart.theme.dialog.ApolloDate
import com.zenreno.smart.theme.dialog.ApolloDialogChoice
import com.zenreno.smart.theme.dialog.ApolloDialogRegionPicker
import com.zenreno.smart.theme.dialog.ApolloDialogTextInput
import com.zenreno.smart.theme.dialog.ApolloDialogWheelDatePicker
import com.zenreno.smart.theme.dialog.ApolloDialogWheelPicker
import com.zenreno.smart.theme.dialog.ApolloWheelPickerDialogs
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Calendar

/**
 * Holds the activity and implements (UiEvent) -> Unit, so an instance can be passed wherever a
 * plain event callback is expected.
 */
class PersonalInfoActivitySetupObservers2(private val activity: PersonalInfoActivity) : (UiEvent) -> Unit {
    override fun invoke(event: UiEvent) {
        // The when is a statement, so an event that matches none of the three branches is ignored
        // without error.
        when (event) {
            is ShowMessage -> {
                activity.showToast(event.message)
            }
            is ActivityActionEvent -> {
                // The event carries its own action object, and that action is run with this
                // activity as its argument.
                event.action.run(activity)
            }
            is UiEvent.PopupUiEvent -> {
                // Only the popup subtypes handled below open a dialog; any other PopupUiEvent
                // falls through without effect.
                when (event) {
                    is RegionPickerPopupEvent -> {
                        val title = activity.getString(R.string.str_region)
                        val data = ApolloDialogRegionPicker.ChoiceData(event.selected, event.regions)
                        // Region and name use separate action classes built with the activity;
                        // they are stored in the bundle instead of being called here.
                        val listener = RegionPickerConfirmAction(activity)
                        val regionDialog = ApolloDialogRegionPicker()
                        // Dialog listeners travel in the arguments bundle, so they have to be serializable.
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        bundle.putSerializable("data", data)
                        bundle.putSerializable("positive", listener)
                        regionDialog.arguments = bundle
                        // Each dialog is shown under its own tag, so the fragment manager can tell
                        // the different popups apart.
                        regionDialog.show(activity.supportFragmentManager, "region_dialog")
                    }
                    is NameInputPopupEvent -> {
                        val title = activity.getString(R.string.str_name)
                        val listener = NameInputConfirmAction(activity)
                        val nameDialog = ApolloDialogTextInput()
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        bundle.putString("content", event.content)
                        // A maximum length of 20 is passed to the text-input dialog under the key
                        // maxLength.
                        bundle.putInt("maxLength", 20)
                        bundle.putSerializable("positive", listener)
                        nameDialog.arguments = bundle
                        nameDialog.show(activity.supportFragmentManager, "name_dialog")
                    }
                    is GenderDialog -> {
                        // The picker opens on the label of the event's current option; the options
                        // list comes from the event unchanged.
                        ApolloWheelPickerDialogs.create(
                            title = activity.getString(R.string.str_gender),
                            data = ApolloDialogWheelPicker.ChoiceData(
                                selected = event.option?.label ?: "",
                                options = event.options
                            ),
                            listener = GenderConfirmAction(activity)
                        ).show(activity.supportFragmentManager, "gender_dialog")
                    }
                    is BirthdayAction -> {
                        // Today's date is the fallback. One is added to Calendar.MONTH because
                        // that field counts from zero, so for a day in May it gives 5.
                        val calendar = Calendar.getInstance()
                        var date = ApolloDate(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                        // A well-formed "1990-05-17" splits into three parts and becomes
                        // ApolloDate(1990, 5, 17). The date is replaced only after all three parts
                        // parse.
                        event.date.split("-").let { items ->
                            try {
                                date = ApolloDate(
                                    Integer.parseInt(items[0]),
                                    Integer.parseInt(items[1]),
                                    Integer.parseInt(items[2])
                                )
                            } catch (e: Exception) {
                                // A malformed value such as "1990/05" raises either
                                // NumberFormatException or an index exception. Both are caught
                                // here, the raw string is reported, and the fallback date is kept.
                                OooO0OO_2.o0000oo0("ApolloDate", "invalid date: ${event.date} ")
                            }
                        }

                        val title = activity.getString(R.string.str_birthday)
                        // The lambda is marked @JvmSerializableLambda so it can be cast to
                        // Serializable and stored in the Bundle. The picked date is handed to the
                        // view model inside a launched coroutine.
                        val listener = @JvmSerializableLambda { _: Context, date: ApolloDate ->
                            OooO_2.OooOO0(activity).launch {
                                activity.getViewModel().onBirthdayPicked(date)
                            }
                        }
                        val datePicker = ApolloDialogWheelDatePicker()
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        bundle.putSerializable("date", date)
                        bundle.putSerializable("positive", listener as Serializable)
                        datePicker.arguments = bundle
                        datePicker.show(activity.supportFragmentManager, "date_dialog")
                        // The activity keeps a reference to the date picker it has just shown.
                        activity.datePicker = datePicker
                    }
                    is BirthdayConfirmEvent -> {
                        // The confirm dialog's listener sends true on the event's confirmChannel
                        // before anything else. Whoever waits on that channel therefore hears of
                        // the confirmation even when the birthday turns out to be unchanged.
                        val confirmDialog = com.facebook.appevents.integrity.OooO0OO_2.OooOoo0(
                            activity.getString(R.string.str_confirm_and_save_your_birthday),
                            @JvmSerializableLambda { _: Context ->
                                OooO_2.OooOO0(activity).launch {
                                    (event as BirthdayConfirmEvent).confirmChannel.send(true)
                                    // The birthday is compared with the current uiState and is
                                    // written under the BIRTHDAY key only when the two differ.
                                    val viewModel = activity.getViewModel()
                                    if (PersonalInfoViewModel.notEquals(
                                            viewModel.uiState.value.birthday,
                                            (event as BirthdayConfirmEvent).birthday
                                        )
                                    ) {
                                        updateBirthdayAction(viewModel).invoke("BIRTHDAY", (event as BirthdayConfirmEvent).birthday)
                                    }
                                }
                            }
                        )
                        confirmDialog.show(activity.supportFragmentManager, "confirm_dialog")
                    }
                    is PetTypePopupEvent -> {
                        ApolloWheelPickerDialogs.create(
                            title = activity.getString(R.string.str_settings_choose_pet),
                            data = ApolloDialogWheelPicker.ChoiceData(
                                selected = event.option?.label ?: "",
                                options = event.options
                            ),
                            listener = @JvmSerializableLambda { _: Context, selectedKey: String ->
                                val viewModel = activity.getViewModel()
                                // The current pet type's label is compared with the selected key.
                                // When they are equal, nothing is updated.
                                val current = viewModel.uiState.value.petType
                                if (PersonalInfoViewModel.notEquals(current?.label, selectedKey)) {
                                    // A known key maps to its pet type; for example, "CAT_DOG"
                                    // leads to an update with PetTypeCatDog's name and label. Any
                                    // other key gives null, and then nothing is updated.
                                    val petType = when (selectedKey) {
                                        "NONE" -> PetTypeNone
                                        "CAT_DOG" -> PetTypeCatDog
                                        "OTHER" -> PetTypeOther
                                        else -> null
                                    }
                                    if (petType != null) {
                                        updatePetTypeAction(viewModel).invoke(petType.name, petType.label)
                                    }
                                }
                            }
                        ).show(activity.supportFragmentManager, "pet_dialog")
                    }
                    is HouseAreaDialog -> {
                        ApolloWheelPickerDialogs.create(
                            title = activity.getString(R.string.str_house_area),
                            data = ApolloDialogWheelPicker.ChoiceData(
                                selected = event.option?.label ?: "",
                                options = event.options
                            ),
                            listener = @JvmSerializableLambda { _: Context, selectedKey: String ->
                                val viewModel = activity.getViewModel()
                                // This branch works the same way as the pet branch: if the current
                                // house area's label equals the picked key, nothing happens.
                                val current = viewModel.uiState.value.houseArea
                                if (PersonalInfoViewModel.notEquals(current?.label, selectedKey)) {
                                    // Each of the five keys maps to one HouseArea object, and an
                                    // unrecognized key maps to null. For example, "ABOVE_150"
                                    // leads to an update with HouseAreaAbove150's name and label.
                                    val houseArea = when (selectedKey) {
                                        "WITHIN_60" -> HouseAreaWithin60
                                        "BETWEEN_60_AND_80" -> HouseAreaBetween60And80
                                        "BETWEEN_80_AND_120" -> HouseAreaBetween80And120
                                        "BETWEEN_120_AND_150" -> HouseAreaBetween120And150
                                        "ABOVE_150" -> HouseAreaAbove150
                                        else -> null
                                    }
                                    if (houseArea != null) {
                                        updateHouseAreAction(viewModel).invoke(houseArea.name, houseArea.label)
                                    }
                                }
                            }
                        ).show(activity.supportFragmentManager, "house_dialog")
                    }
                    is FloorPopupEvent -> {
                        val title = activity.getString(R.string.str_floor)
                        // The dialog shows the floors by label only, together with the event's
                        // selected floors. The FloorConfirmAction built from the activity handles
                        // the confirm.
                        val data = ApolloDialogChoice.ChoiceData(
                            event.floors.map { it.label },
                            event.selectedFloors
                        )
                        val listener = FloorConfirmAction(activity)
                        val floorDialog = ApolloDialogChoice()
                        val bundle = Bundle()
                        bundle.putString("title", title)
                        bundle.putSerializable("data", data)
                        bundle.putSerializable("positive", listener)
                        floorDialog.arguments = bundle
                        floorDialog.show(activity.supportFragmentManager, "floor_dialog")
                    }
                }
            }
        }
    }
}
