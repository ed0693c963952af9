/*
 * A single Function1 whose behaviour is picked by the type number given at construction. target is
 * cast to the class that number expects, and obj is read only in some branches. Every branch
 * returns Unit.INSTANCE. A target or argument of the wrong class for its type fails with
 * ClassCastException, and a null argument in types 1 and 2 fails when the Boolean is unboxed.
 */
package com.zenreno.internal.common.activator;

import com.zenreno.smart.activity.AlexaAuthActivity;
import com.zenreno.smart.activity.BindAlexaActivity;
import com.zenreno.smart.refactor.data.models.RRHome;
import com.zenreno.smart.refactor.data.repo.ap.ApHandShakeThread;
import com.zenreno.smart.refactor.data.repo.netconfig.WifiNetworkConfigManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import app.logging.Logger2;

public final class CancelCallback implements Function1<Object, Unit> {
    public final int type;
    public final Object target;

    public CancelCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Types 0 to 5 have their own branches; any other value, negative ones included, falls to
        // default.
        switch (this.type) {
            case 0:
                androidx.camera.core.impl.utils.AndroidLog.info("APNetworkTool", "cancellation/finishing ap udp");
                ApConfigUdpBroadcastThread apConfigUdpBroadcastThread = (ApConfigUdpBroadcastThread) this.target;
                androidx.camera.core.impl.utils.AndroidLog.info("APConfigUDPBroadcastThread", "cancelling AP UDP");
                apConfigUdpBroadcastThread.stopped = true;
                apConfigUdpBroadcastThread.interrupt();
                return unit;
            case 1:
                // For types 1 and 2, obj is a Boolean that sets whether the activity's confirm
                // button is enabled.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AlexaAuthActivity alexaAuthActiviy = (AlexaAuthActivity) this.target;
                KProperty[] kPropertyArr = AlexaAuthActivity.mStateProperties;
                alexaAuthActiviy.getBinding().confirmButton.setEnabled(booleanValue);
                return unit;
            case 2:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                BindAlexaActivity bindAlexaActiviy = (BindAlexaActivity) this.target;
                BindAlexaActivity.Companion staticHolder = BindAlexaActivity.Companion;
                bindAlexaActiviy.getViewState().confirmButton.setEnabled(booleanValue2);
                return unit;
            case 3:
                Logger2.log("APhandShake", "apHandShake cancel");
                ((ApHandShakeThread) this.target).running = false;
                return unit;
            case 4:
                // Type 4 ignores obj and only reports the cancelled device id held in target.
                String deviceId = (String) this.target;
                android.util.Log.i("DeviceRepository", "getDeviceDetail cancelled for " + deviceId);
                return unit;
            case 5:
                // Type 5 casts obj to Throwable but puts only the home id from target in the
                // message.
                Throwable obj2 = (Throwable) obj;
                RRHome rrHome = (RRHome) this.target;
                long rrHomeId2 = rrHome.getRrHomeId();
                Logger2.log("DeviceRepository", "refresh cancelled for home " + rrHomeId2);
                return unit;
            default:
                // obj must be a Throwable or null here, though only target is acted on.
                Throwable it = (Throwable) obj;
                WifiNetworkConfigManager wifiNetworkConfigManager = (WifiNetworkConfigManager) this.target;
                wifiNetworkConfigManager.pendingScanContinuation = null;
                wifiNetworkConfigManager.scanning = false;
                wifiNetworkConfigManager.oneShotScanPending = false;
                Logger2.log("WifiNetworkConfigManager", "getWifiList cancel");
                return unit;
        }
    }
}
