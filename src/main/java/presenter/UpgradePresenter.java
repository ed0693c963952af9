package presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.api.IOta;
import com.zenreno.sdk.api.IOtaListener;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.OTAUpdateState;
import com.zenreno.sdk.bean.OtaInfoBean;
import com.zenreno.smart.view.IUpgradeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqtt.dedup.DeviceCache;
import upgrade.UpgradeItem;

/**
 * The firmware upgrade list: asks the cloud for the newest firmware of each of the user's devices (or of one),
 * starts the upgrades the user asks for and follows each through the OTA states until the device runs the new
 * version or fails. Everything reaches the view on the main thread.
 */
public final class UpgradePresenter {
    public final Context context;
    public IUpgradeListView view;
    public final Handler main = new Handler(Looper.getMainLooper());
    public final ArrayList<UpgradeItem> items = new ArrayList<>();
    /** The OTA of each device being upgraded, by device id. */
    public final HashMap<String, IOta> upgrades = new HashMap<>();
    /** The checks whose answers are awaited; a newer check makes an older one's answers stale. */
    private int check;
    private int pending;
    private int failed;

    public UpgradePresenter(Context context, IUpgradeListView view) {
        this.context = context;
        this.view = view;
    }

    /** Asks for the newest firmware of device did, or of every device of the user for null. */
    public void checkUpgrade(String did) {
        final int thisCheck = ++check;
        ArrayList<DeviceBean> devices = new ArrayList<>();
        Map<String, DeviceBean> cache = (Map<String, DeviceBean>) DeviceCache.getInstance().first;
        if (did != null) {
            DeviceBean device = cache.get(did);
            if (device != null) {
                devices.add(device);
            }
        } else {
            devices.addAll(cache.values());
        }
        // Devices being upgraded keep their rows; the others are asked again.
        ArrayList<UpgradeItem> kept = new ArrayList<>();
        for (UpgradeItem item : items) {
            if (upgrades.containsKey(item.did)) {
                kept.add(item);
            }
        }
        items.clear();
        items.addAll(kept);
        pending = 0;
        failed = 0;
        for (DeviceBean device : devices) {
            if (!upgrades.containsKey(device.getDuid())) {
                pending++;
            }
        }
        if (pending == 0) {
            checked();
            return;
        }
        for (final DeviceBean device : devices) {
            if (upgrades.containsKey(device.getDuid())) {
                continue;
            }
            RRHomeSdk.newOtaInstance(device.getDuid()).getOtaInfo(null, new IResultDataCallback<OtaInfoBean>() {
                @Override
                public void onSuccess(OtaInfoBean info) {
                    main.post(() -> {
                        if (thisCheck != check || view == null) {
                            return;
                        }
                        items.add(toItem(device, info));
                        answered();
                    });
                }

                @Override
                public void onError(String code, String errorMsg) {
                    main.post(() -> {
                        if (thisCheck != check || view == null) {
                            return;
                        }
                        failed++;
                        answered();
                    });
                }
            });
        }
    }

    private void answered() {
        if (--pending == 0) {
            checked();
        }
    }

    /** All answers are in: the list is shown; where none could be had, the retry button too. */
    private void checked() {
        view.showUpgradeList(new ArrayList<>(items));
        view.setRefreshing(failed > 0 && items.isEmpty());
        view.setUpgradeEnabled(hasUpgradable());
        view.onUpgradeStarted();
    }

    private static UpgradeItem toItem(DeviceBean device, OtaInfoBean info) {
        UpgradeItem item = new UpgradeItem();
        item.did = device.getDuid();
        item.name = device.getName();
        item.iconUrl = device.getIconUrl();
        item.online = device.isOnline();
        item.model = device.getProductBean() != null ? device.getProductBean().getModel() : null;
        item.currentVersion = info != null && info.getCurrentVersion() != null ? info.getCurrentVersion() : device.getFv();
        item.newVersion = info != null ? info.getVersion() : null;
        item.description = info != null ? info.getDesc() : null;
        boolean updatable = info != null && info.isUpdatable();
        item.status = updatable ? 1 : 0;
        // Only an online device can take an update, so only its row can be picked for "upgrade all".
        item.checkable = updatable && item.online;
        item.checked = item.checkable;
        return item;
    }

    private boolean hasUpgradable() {
        for (UpgradeItem item : items) {
            if (item.checkable) {
                return true;
            }
        }
        return false;
    }

    /** A row's switch: picks the device for "upgrade all" or leaves it out. */
    public boolean select(String did, boolean checked) {
        for (UpgradeItem item : items) {
            if (item.did != null && item.did.equals(did)) {
                item.checked = checked;
            }
        }
        return true;
    }

    /** Upgrades every picked device whose update is offered. */
    public void upgradeAll() {
        for (UpgradeItem item : new ArrayList<>(items)) {
            if (item.checkable && item.checked) {
                upgrade(item);
            }
        }
    }

    /** A tapped row: its device is upgraded if an update is offered or the last one failed. */
    public void onItemClick(Object row) {
        if (row instanceof UpgradeItem) {
            UpgradeItem item = (UpgradeItem) row;
            if ((item.status == 1 || item.status == 8) && item.online && item.newVersion != null) {
                upgrade(item);
            }
        }
    }

    public void upgrade(final UpgradeItem item) {
        if (upgrades.containsKey(item.did)) {
            return;
        }
        IOta ota = RRHomeSdk.newOtaInstance(item.did);
        upgrades.put(item.did, ota);
        item.status = 2;
        item.error = null;
        item.checkable = false;
        ota.setOtaListener(new IOtaListener() {
            @Override
            public void onSuccess() {
                main.post(() -> finished(item, null));
            }

            @Override
            public void onFailure(String code, String message) {
                main.post(() -> finished(item, code));
            }

            @Override
            public void onProgress(String type, String detail) {
                main.post(() -> progress(item, type, detail));
            }
        });
        ota.startOta(0, 0);
        changed();
        view.setUpgradeEnabled(hasUpgradable());
    }

    private void progress(UpgradeItem item, String state, String detail) {
        if (view == null || !upgrades.containsKey(item.did)) {
            return;
        }
        if (OTAUpdateState.DOWNLOADING.getType().equals(state)) {
            item.status = 3;
            try {
                item.progress = Integer.parseInt(detail);
            } catch (NumberFormatException e) {
                item.progress = 0;
            }
        } else if (OTAUpdateState.DOWNLOADED.getType().equals(state) || OTAUpdateState.WAIT_INSTALL.getType().equals(state)
                || OTAUpdateState.INSTALLING.getType().equals(state)) {
            item.status = 4;
        } else if (OTAUpdateState.INSTALLED.getType().equals(state)) {
            item.status = 5;
        } else if (OTAUpdateState.BUSY.getType().equals(state)) {
            item.status = 6;
        } else if (OTAUpdateState.START.getType().equals(state)) {
            item.status = 2;
        }
        changed();
    }

    /** The device's upgrade ended: with no error it runs the new version; else the error is shown on its row. */
    private void finished(UpgradeItem item, String error) {
        IOta ota = upgrades.remove(item.did);
        if (ota != null) {
            ota.onDestroy();
        }
        if (view == null) {
            return;
        }
        if (error == null) {
            item.status = 7;
            item.currentVersion = item.newVersion;
        } else {
            item.status = 8;
            item.error = error;
            item.useErrorMapping = true;
            item.checkable = item.online;
            view.showUpgradeError();
        }
        changed();
        view.setUpgradeEnabled(hasUpgradable());
        if (upgrades.isEmpty()) {
            view.onUpgradeFinished();
        }
    }

    private void changed() {
        view.showUpgradeItems(new ArrayList<>(items));
    }

    public void onDestroy() {
        for (IOta ota : upgrades.values()) {
            ota.onDestroy();
        }
        upgrades.clear();
        view = null;
    }
}
