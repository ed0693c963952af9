/*
 * Handles the positive button of the debug plugin dialogs and picks the action by the type code.
 * Type 0 takes a PluginDebugQrPayload, shows a progress message and starts installing it through
 * the activity. Any other type takes a PluginDebugRecord and deletes the installed plugin. It then
 * rewrites the stored record list without that plugin, clears the React preloader cache and
 * refreshes the activity's list.
 */
package com.zenreno.smart.activity;

import android.content.DialogInterface;


import com.zenreno.smart.react.ReactPreLoader;
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager;
import com.zenreno.smart.refactor.debug.PluginDebugQrPayload;
import com.zenreno.smart.refactor.debug.PluginDebugRecord;
import com.zenreno.smart.refactor.ui.plugins.modules.PluginType;

import java.util.ArrayList;
import java.util.List;


public final class PluginDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final DevPluginPackageActivity activity;
    public final Object payload;

    public PluginDialogClickListener(DevPluginPackageActivity activity, Object payload, int type) {
        this.type = type;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = type;
        Object obj = payload;
        DevPluginPackageActivity activity = this.activity;
        switch (i) {
            case 0 -> {
                PluginDebugQrPayload qrPayload = (PluginDebugQrPayload) obj;
                activity.showProgressDialog("正在准备下载插件包...");
                activity.installDebugPlugin(qrPayload);
            }
            default -> {
                PluginDebugRecord record = (PluginDebugRecord) obj;
                PluginDebugPackageManager.INSTANCE.deleteInstalledPlugin(activity, record);
                PluginType type = record.getPluginType();
                // The key is normalized for the record's type here and again inside the loop, so
                // both sides are compared in the same form however the key was stored.
                String key = PluginDebugPackageManager.INSTANCE.normalizeRecordKey(type, record.getPluginKey());
                List<PluginDebugRecord> records = PluginDebugPackageManager.INSTANCE.getRecords(activity);
                ArrayList<PluginDebugRecord> target = new ArrayList<>();
                // 保留除被删除插件以外的记录
                for (Object element : records) {
                    PluginDebugRecord item = (PluginDebugRecord) element;
                    // A record is dropped only when both its type and its normalized key match.
                    // Every duplicate entry for the deleted plugin goes, while a plugin of another
                    // type with the same key stays.
                    if (item.getPluginType() == type && PluginDebugPackageManager.INSTANCE.normalizeRecordKey(item.getPluginType(), item.getPluginKey()).equals(key)) {
                        continue;
                    }
                    target.add(item);
                }
                PluginDebugPackageManager.INSTANCE.saveRecords(activity, target);
                ReactPreLoader.clearCache();
                activity.refreshPluginList();
            }
        }
    }
}
