package com.zenreno.smart.model

import android.content.Intent
import com.zenreno.smart.reactBridge
import com.zenreno.smart.connectWifi
import com.zenreno.smart.resolved
import mqtt.dedup.DeviceCache
import com.facebook.react.bridge.CatalystInstanceImpl
import com.facebook.react.bridge.ReadableNativeArray
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.DeviceType
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.signIn
import com.zenreno.smart.waitFor
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudServer
import java.io.File

/** A device of the signed-in user's current home, as the device page keeps it in its device table. */
fun homeDevice(duid: String, model: String, productId: String): RRDeviceBeanV2 {
    val entry = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), SingletonEntryPoint::class.java)
    val home = waitFor { runBlocking { entry.homeRepository.getCurrentHomeOrNull() } }
    val device = RRDeviceBeanV2(
        duid = duid, rrHomeId = home.rrHomeId, type = DeviceType.RR, uuid = "", name = "Living room T1", activeTime = 1_700_000_000,
        timeZone = "UTC", received = false, receivedTime = 0, displayOrder = 0, online = true, deviceIconUrl = "", fv = "1.0",
        productId = productId, model = model, deviceStatusMap = emptyMap(),
    )
    runBlocking { entry.deviceRepository.deviceDao.upsertDevices(device) }
    return device
}

/**
 * Signs in and, over the home screen, opens the device's plugin page as LaunchRnActivityAction does, with the plugin installed where
 * AppPackageManager puts it (plugin_v3/<model>); returns the page's bridge.
 */
fun openPluginPage(cloud: CloudServer, device: () -> RRDeviceBeanV2): Pair<RNActivity, CatalystInstanceImpl> {
    signIn(cloud, "rruid-plugin")
    // Plugin pages open over the home screen (they close themselves when it is not there).
    Robolectric.buildActivity(HomeActivity::class.java).setup()
    val bean = device()
    // The product catalogue, as the device page refreshes it: the plugin page finds the device's product in it.
    val entry = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), SingletonEntryPoint::class.java)
    runBlocking { entry.productRepository.refreshProduct() }
    val app = RuntimeEnvironment.getApplication()
    File(app.filesDir, "plugin_v3/${bean.model}/index.android.bundle").apply { parentFile!!.mkdirs() }.writeText("/* plugin */")
    val intent = Intent(app, RNActivity::class.java).putExtra("device", DeviceSummary(bean))
    val panel = Robolectric.buildActivity(RNActivity::class.java, intent).setup().get()
    return panel to reactBridge(panel)
}

/**
 * The plugin page of the home's online Wi-Fi device (product pid-t1 of the model), once the devices tab has cached the
 * device and the app is on the broker; returns the page's bridge.
 */
fun openWifiDevicePlugin(cloud: CloudServer, duid: String, model: String): CatalystInstanceImpl {
    connectWifi()
    cloud.addProduct("robot.vacuum.cleaner", 501, model, "T1", "pid-t1")
    cloud.addDevice(duid, "Living room T1", "pid-t1", "1.0", true)
    val (_, bridge) = openPluginPage(cloud) { homeDevice(duid, model, "pid-t1") }
    waitFor { DeviceCache.getInstance().getDevice(duid) }
    waitFor { bridge.resolved("RROmniDeviceTurboModule", "getAppMqttBrokerConnectStatus").getBoolean(0).takeIf { it } }
    // The app subscribes the device's topic after it connects (MqttConnectionManager); what the device sends before is not heard.
    waitFor { cloud.mqtt.subscriptions.firstOrNull { " rr/m/o/" in it && it.endsWith("/$duid 1") } }
    return bridge
}
