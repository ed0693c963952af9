package com.zenreno.smart.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import com.zenreno.smart.service.PluginPreloadCallback;
import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import com.zenreno.smart.service.DevicesRefreshCallback;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.sdk.DeviceSummary;
import com.zenreno.smart.sdk.RRHomeViewModel;
import com.zenreno.smart.sdk.SdkHelper;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.Product;
import com.zenreno.smart.utils.AppPreferences;
import com.zenreno.smart.utils.FlagCountDownLatch;
import com.zenreno.smart.utils.NetworkUtil;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;


import app.remote.RemoteMisc;

import app.bluetooth.EncryptedMmkvStorage;

@AndroidEntryPoint
public class JobService extends Hilt_JobService {

    @Inject
    public PluginResourceRepository pluginManager;
    @Inject
    public RnCardPluginFileRepo worker;

    public static final int ID_BLUE_REMOTER = 101;
    public static final int ID_CHECK_SCENE_XX = 102;
    public static final int ID_CHECK_OTA_UPDATE = 107;
    public static final int ID_CHECK_APK_UPDATE = 109;
    public static final int ID_LOAD_PLUGIN_FILES = 110;
    public static final int ID_CLEAN_PLUGIN_FILES = 111;

    public static final int ID_ANY = 99;

    public static final SparseArray<Bundle> pendingJobs = new SparseArray<>();
    public static final HashSet<Integer> pendingIds = new HashSet<>();

    public static Long lastRunTime = 0L;

    public static void enqueueJob(Context context, int id, Bundle bundle) {
        if (context != null && !pendingIds.contains(id)) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("time", SystemClock.uptimeMillis() + 0);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            ComponentName componentName = new ComponentName(context, JobService.class);
            JobIntentService.enqueueWork(context, componentName, 1, intent);
        }
    }

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        final int id;
        try {
            id = intent.getIntExtra("id", 0);
        } catch (Exception e) {
            return;
        }

        // 去掉正在执行的队列
        pendingIds.remove(id);

        // 得到当前相对开机时间
        final long now = SystemClock.uptimeMillis();
        GeneralUtils.logWarningIndexed(id, "执行 ", "JobService");

        // 队列优化
        if (id == ID_ANY) {
            for (int i = 0; i < pendingJobs.size(); i++) {
                Bundle bundle = pendingJobs.valueAt(i);
                long time = bundle.getLong("time", 0);
                if (time >= now) {
                    pendingIds.remove(pendingJobs.keyAt(i));
                    enqueueJob(this, pendingJobs.keyAt(i), pendingJobs.valueAt(i));
                }
            }
            pendingJobs.clear();
        }

        // 判断是否有网络
        if (!NetworkUtil.isNetworkConnected()) {
            return;
        }
        GeneralUtils.logWarningIndexed(id, "有网执行 ", "JobService");

        switch (id) {
            case ID_BLUE_REMOTER: {
                if (DeviceManager.sequence != 0) {
                    RRHomeViewModel model = SdkHelper.createHomeViewModel();
                    model.fetchAllDevices(new DevicesRefreshCallback(ID_BLUE_REMOTER));
                }
                break;
            }
            case ID_CHECK_SCENE_XX: {

                if (DeviceManager.sequence != 0) {
                    long now2 = System.currentTimeMillis();
                    if (now2 - lastRunTime > 1200) {
                        lastRunTime = now2;
                        RRHomeViewModel model = SdkHelper.createHomeViewModel();
                        model.fetchAllDevices(new DevicesRefreshCallback(ID_CHECK_SCENE_XX));
                        model.fetchScenes(null);
                    }
                }
                break;
            }
            case ID_CHECK_OTA_UPDATE: {
                if (DeviceManager.sequence != 0) {
                    RRHomeViewModel model = SdkHelper.createHomeViewModel();
                    List<DeviceSummary> devices = model.getDeviceLiveData().getValue();
                    checkOtaUpdates(devices);
                }
                break;
            }

            case ID_CHECK_APK_UPDATE:
                worker.checkUpgradeAsync();
                break;
            case ID_LOAD_PLUGIN_FILES:
                loadPluginBundles();
                break;
            case ID_CLEAN_PLUGIN_FILES:
                pluginManager.cleanPluginFiles();
                break;
        }
    }

    public final void loadPluginBundles() {
        if (DeviceManager.sequence == 0) {
            return;
        }
        RRHomeViewModel model = SdkHelper.createHomeViewModel();
        boolean networkSwitch2 = AppPreferences.getNetworkSwitch2(ActivityDisplayUtil.getCurrentHost());
        if (NetworkUtil.networkType != 1 && networkSwitch2) {
            return;
        }
        List<DeviceSummary> finalList;
        List<DeviceSummary> deviceList = model.getDeviceLiveData().getValue();
        if (deviceList != null) {
            finalList = new LinkedList<>(deviceList);
        } else {
            finalList = null;
        }
        List<DeviceSummary> roomList = model.getRoomLiveData().getValue();
        if (roomList != null) {
            if (finalList != null) {
                finalList.addAll(roomList);
            } else if (!roomList.isEmpty()) {
                finalList = new LinkedList<>(roomList);
            }
        } else {
            return;
        }
        List<Product> knownProducts = (List<Product>) model.getMProductList();
        if (knownProducts == null || knownProducts.isEmpty() || finalList == null || finalList.isEmpty()) {
            return;
        }
        String pluginDir = getFilesDir().getAbsolutePath() + "/plugin_v3/";
        final List<Product> products = new ArrayList<>();
        for (Product product : knownProducts) {
            File jsFile = new File(pluginDir + product.getModel(), "index.android.bundle");
            File flagFile = new File(pluginDir + product.getModel() + "_READY", "index.android.bundle");
            if (!jsFile.canRead()  && !flagFile.canRead()){
                continue;
            }
            for (DeviceSummary deviceSummary : finalList) {
                if (deviceSummary.isTypeOne() && deviceSummary.getProductId() == null) {
                    product.getTuyaPid();
                    continue;
                }
                if (deviceSummary.getProductId().equals(product.getRrPid())) {
                    products.add(product);
                }
            }
        }
        if (products.isEmpty()) {
            return;
        }

        int[] pluginIds = new int[products.size()];
        for (int index = 0; index < pluginIds.length; index++) {
            pluginIds[index] = products.get(index).getIntId();
        }
        HashMap dataMap = DeviceManager.pendingRequests;
        EventBus eventBus = SdkUtils.eventBus;
        RemoteMisc.INSTANCE.queryPluginVersions(pluginIds, new PluginPreloadCallback(products));
    }

    public static void checkOtaUpdates(List<DeviceSummary> finalList) {
        if (finalList != null && !finalList.isEmpty()) {
            FlagCountDownLatch countDownLatch = new FlagCountDownLatch(finalList.size());
            OtaResultCallback callback = new OtaResultCallback(countDownLatch, 0);
            for (final DeviceSummary deviceSummary : finalList) {
                if (!deviceSummary.getOnline() || !deviceSummary.isTypeTwo()) {
                    countDownLatch.countDown();
                    if (countDownLatch.getCount() == 0L) {
                        countDownLatch.isSuccess();
                        EncryptedMmkvStorage event = new EncryptedMmkvStorage(7, (byte) 0);
                        EventBus eventBus = SdkUtils.eventBus;
                        if (eventBus != null) {
                            eventBus.post(event);
                        }
                    }
                    continue;
                }
                if (deviceSummary.isTypeTwo()) {
                    RRHomeSdk.newOtaInstance(deviceSummary.getDuid()).getOtaInfo("en", callback);
                }
            }
            if (DeviceManager.sequence != 0) {
                SdkHelper.createHomeViewModel().otaChecking = true;
            }
        } else {
            EncryptedMmkvStorage event = new EncryptedMmkvStorage(7, (byte) 0);
            EventBus eventBus = SdkUtils.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        }
    }
}
