/*
 * Provides comparisons for several app models, picked by an int type in one switch; types 16 to 28
 * have their own case and every other value uses the MarketingBean rule. Each case casts both
 * arguments to one model type and compares a single key through
 * SecretDecryptUtils.compareNullable. Where the second argument is passed first, the result
 * reverses compareNullable's order. Cases 24, 25 and 17 pass the arguments as given.
 */
package app.support;

import decrypt.SecretDecryptUtils;
import android.net.wifi.ScanResult;
import com.zenreno.sdk.bean.ReceivedDeviceBean;
import com.zenreno.sdk.bean.Scene;
import com.zenreno.smart.refactor.data.models.AppMallModuleConfigV2;
import com.zenreno.smart.refactor.data.models.MarketingBean;
import com.zenreno.smart.refactor.debug.PluginDebugRecord;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.refactor.usecase.MarketingCandidateEval;
import app.device2.PairedDeviceState;
import java.io.File;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    // Selects which comparison this instance performs.
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.type;
        int result = -1;
        int pos2 = 0;
        switch (i) {
            case 16:
                // Arguments are swapped, so file names sort in the reverse of compareNullable's
                // order.
                return SecretDecryptUtils.compareNullable(((File) obj2).getName(), ((File) obj).getName());
            case 17:
                // Entries must have Integer keys. The arguments are in their given order, so keys
                // keep compareNullable's order.
                return SecretDecryptUtils.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 18:
                return SecretDecryptUtils.compareNullable(((AppMallModuleConfigV2) obj2).getDisplayOrder(), ((AppMallModuleConfigV2) obj).getDisplayOrder());
            case 19:
                return SecretDecryptUtils.compareNullable(((AppMallModuleConfigV2) obj2).getDisplayOrder(), ((AppMallModuleConfigV2) obj).getDisplayOrder());
            case 20:
                // With swapped arguments, a signal level of -40 comes ahead of -70.
                return SecretDecryptUtils.compareNullable(((ScanResult) obj2).level, ((ScanResult) obj).level);
            case 21:
                return SecretDecryptUtils.compareNullable(((ScanResult) obj2).level, ((ScanResult) obj).level);
            case 22:
                return SecretDecryptUtils.compareNullable(((PluginDebugRecord) obj2).getInstallTime(), ((PluginDebugRecord) obj).getInstallTime());
            case 23:
                return SecretDecryptUtils.compareNullable(((PluginDebugRecord) obj2).getInstallTime(), ((PluginDebugRecord) obj).getInstallTime());
            case 24:
                // Both candidates must have a non-null marketing object, because its id is read
                // without a check.
                return SecretDecryptUtils.compareNullable(((MarketingCandidateEval) obj).getMarketing().getId(), ((MarketingCandidateEval) obj2).getMarketing().getId());
            case 25:
                return SecretDecryptUtils.compareNullable(((ReceivedDeviceBean) obj).getShareTime(), ((ReceivedDeviceBean) obj2).getShareTime());
            case 26:
                return SecretDecryptUtils.compareNullable(((PairedDeviceState) obj2).getDisplayOrder(), ((PairedDeviceState) obj).getDisplayOrder());
            case 27:
                return SecretDecryptUtils.compareNullable(((Scene) obj2).getId(), ((Scene) obj).getId());
            case 28:
                DeviceItem uIDeviceBean = (DeviceItem) obj2;
                // The key is the received time for received devices and the active time for the
                // others, and the arguments are swapped. For example, comparing A (received, time
                // 500) with B (not received, active time 800) calls compareNullable(800, 500).
                return SecretDecryptUtils.compareNullable(uIDeviceBean.getDevice().getReceived() ? uIDeviceBean.getDevice().getReceivedTime() : uIDeviceBean.getDevice().getActiveTime(), ((DeviceItem) obj).getDevice().getReceived() ? ((DeviceItem) obj).getDevice().getReceivedTime() : ((DeviceItem) obj).getDevice().getActiveTime());
            // Any type below 16 or above 28 also reaches this case, so the objects passed must
            // then be MarketingBeans.
            default:
                return SecretDecryptUtils.compareNullable(((MarketingBean) obj2).getDisplayOrder(), ((MarketingBean) obj).getDisplayOrder());
        }
    }
}
