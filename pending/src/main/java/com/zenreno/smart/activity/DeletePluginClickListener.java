/*
 * Asks the user to confirm removing one debug plugin package before anything is deleted. The
 * dialog message names the package's type label and key. Cancel just dismisses it. The delete
 * button passes the same record to PluginDialogClickListener with type 1, whose default branch
 * does the removal.
 */
package com.zenreno.smart.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenreno.smart.refactor.debug.PluginDebugPackages;
import com.zenreno.smart.refactor.debug.PluginDebugRecord;

public final class DeletePluginClickListener implements View.OnClickListener {

    public final DevPluginPackageActivity activity;
    public final PluginDebugRecord pluginPackage;

    public DeletePluginClickListener(DevPluginPackageActivity activity, PluginDebugRecord pluginPackage) {
        this.activity = activity;
        this.pluginPackage = pluginPackage;
    }

    @Override
    public final void onClick(View v) {
        DevPluginPackageActivity activity = this.activity;
        new AlertDialog.Builder(activity)
                .setTitle("删除调试插件包")
                .setMessage("确认删除 " + PluginDebugPackages.typeLabel(pluginPackage.type) + " " + pluginPackage.key + " 调试包吗？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("删除", new PluginDialogClickListener(activity, pluginPackage, 1))
                .show();
    }
}
