package app.devicebind;

import com.google.gson.Gson;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.SmartAppBase;
import com.zenreno.smart.bind.DFContainer;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.utils.AppPreferences;

import app.container.AppContainer;
import app.crypto3.EncryptedMmkvStorage;
import app.network.UserSession;
import app.logging.Logger2;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class DFHelper {
    public static final HashMap deviceFlags = new HashMap(2);
    // The same map under the name the pairing module reads it by.
    public static final HashMap flags = deviceFlags;

    /**
     * Uppercases with Locale.US, removes colons and drops the first two characters, so
     * "aa:bb:cc:dd:ee:ff" becomes "BBCCDDEEFF". Null, empty, or two characters or fewer after
     * stripping give "".
     */
    public static String getShortMac(String str) {
        if (str != null && !"".equals(str)) {
            String strUpperCase = str.toUpperCase(Locale.US);
            String strReplace = strUpperCase.replace(":", "");
            if (strReplace.length() > 2) {
                return strReplace.substring(2);
            }
        }
        return "";
    }

    /**
     * Status is 1 online, 2 offline, 3 sharing and online, 4 sharing and offline.
     */
    public static void syncFlags(String deviceName, boolean isOnline, boolean isSharing) {
        int status;
        if (isSharing) {
            status = isOnline ? 3 : 4;
        } else {
            status = isOnline ? 1 : 2;
        }
        // A later call for the same name replaces its status. The whole accumulated map is
        // serialized, not just this entry.
        deviceFlags.put(deviceName, status);
        if (deviceFlags.size() > 0) {
            DFContainer dFContainer = new DFContainer();
            dFContainer.setData(deviceFlags);
            String json = new Gson().toJson(dFContainer);
            Logger2.log("DFHelper", "syncToStore: " + json);
            SmartAppBase app = ActivityDisplayUtil.getCurrentHost();
            EncryptedMmkvStorage importantStore = AppPreferences.getImportantStore(app);
            HashMap deviceMap = DeviceManager.devices;
            EventBus eventBus = SdkUtils.eventBus;
            RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
            // Without a signed-in user nothing is persisted, though the map in memory is already
            // updated. The key is the uid followed by "@dfraw".
            if (user != null) {
                importantStore.putString(user.getUid() + "@dfraw", json);
            }
        }
    }

    /**
     * Whether the device AP of short MAC [shortMac] (as getShortMac gives it) is one the device list
     * [ml] names: it starts with 4A39 and the rest stands in the list (case aside).
     */
    public static boolean checkToken(String shortMac, String ml) {
        return ml != null && shortMac.length() > 4 && shortMac.startsWith("4A39")
                && ml.toUpperCase(Locale.US).contains(shortMac.substring(4));
    }

    /** Whether the device of short MAC [shortMac] is still to be told to send its info: no flag yet, or offline (2, 3). */
    public static boolean isUseF(String shortMac) {
        Object flag = deviceFlags.get(shortMac);
        return flag == null || Integer.valueOf(2).equals(flag) || Integer.valueOf(3).equals(flag);
    }
}
