package closure;

import android.widget.Switch;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.push.PushType;
import com.zenreno.smart.activity.NotifySettingTYActivity;
import com.zenreno.smart.activity.PushToggleCallback;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The body of the Tuya push screen's toggleNotification, run by the @CheckLogin advice: the type's push is switched
 * on the SDK, whose answer PushToggleCallback takes with the state before the change (kind 1). State: the screen, the type, on or off, the join point.
 * Gives true: the switch keeps the user's change while it is sent.
 */
public final class ToggleInvocation extends AroundClosure {
    public ToggleInvocation(Object[] state, int kind) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NotifySettingTYActivity activity = (NotifySettingTYActivity) this.state[0];
        PushType type = (PushType) this.state[1];
        boolean enable = (Boolean) this.state[2];
        Switch switchView = activity.getSwitch(type);
        activity.showLoading();
        TuyaHomeSdk.getPushInstance().setPushStatusByType(type, enable, new PushToggleCallback(activity, switchView, type, !enable));
        return Boolean.TRUE;
    }
}
