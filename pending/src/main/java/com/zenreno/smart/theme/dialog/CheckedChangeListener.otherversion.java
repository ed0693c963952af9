// Cut out of CheckedChangeListener.java: the branch of its other use ($id other than 0), the agreement check box of
// a device card (DeviceCardBinding, in no file) mirrored into a KoreaAlexaCheckboxView; the NPS dialog uses $id 0 only.
import com.zenreno.smart.widget.KoreaAlexaCheckboxView;

import devicecard.DeviceCardBinding;

import kotlin.jvm.functions.Function1;

            default:
                {
                    int defaultValue = KoreaAlexaCheckboxView.DEFAULT_VALUE;
                    // Same press-only guard, which stops the mirrored setChecked calls from
                    // looping back through this handler.
                    if (compoundButton.isPressed()) {
                        DeviceCardBinding binding = (DeviceCardBinding) this.step1;
                        ((CheckBox) binding.primaryCheckBox).setChecked(z);
                        ((CheckBox) binding.secondaryCheckBox).setChecked(z);
                    }
                    KoreaAlexaCheckboxView view = (KoreaAlexaCheckboxView) this.step2;
                    // Stores the state and notifies only on a real change, so repeated callbacks
                    // with the same value fire no duplicate events.
                    if (view.checked != z) {
                        view.checked = z;
                        Function1 listener = view.onCheckedChange;
                        if (listener != null) {
                            listener.invoke(z);
                        }
                    }
                    return;
                }
