package app.device;

import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.aidl.IGetAppStatus;

public final class AppStatusReceiver extends IGetAppStatus.Stub {
    @Override
    public final String isAppForeground() {
        RRHomeSdk.getApplication();
        String s;
        if (com.badlogic.gdx.utils.OooOOOO_2.OooO0o) {
            s = "1";
        }
        else {
            s = "0";
        }
        return s;
    }
}
