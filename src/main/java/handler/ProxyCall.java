package handler;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaPush;
import com.tuya.smart.sdk.bean.push.PushType;
import com.zenreno.smart.activity.NotifySettingTYActivity;

import java.util.concurrent.CountDownLatch;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The body of the Tuya push screen's getNotificationStatus, run by the @CheckLogin advice: each push type's status is
 * asked for; the last answer ends the loading (onPushStatusLoaded). State: the screen, the join point.
 */
public final class ProxyCall extends AroundClosure {
    public ProxyCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        NotifySettingTYActivity activity = (NotifySettingTYActivity) this.state[0];
        PushType[] types = PushType.values();
        CountDownLatch latch = new CountDownLatch(types.length);
        ITuyaPush push = TuyaHomeSdk.getPushInstance();
        activity.showLoading();
        for (PushType type : types) {
            activity.loadPushStatus(latch, push, type);
        }
        return null;
    }
}
