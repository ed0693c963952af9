package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.reactBridge
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.getMiscString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ProductDetailTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The store page, launched through its manifest entry, runs the "RNStore" app of the store host with its
     * launch options from the mall plugin's bundle; the store's script refreshes the customer token through RNStore: refused while the user's region
     * has no such mall (the cloud's refusal), then the Shopify mall's token, stored for the store.
     */
    @Test
    fun storePageRefreshesTheCustomerToken() {
        signIn(cloud, "store-user")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The mall plugin's bundle, as installed in the app's files.
        val bundle = File(RuntimeEnvironment.getApplication().filesDir, "plugin_v2/mall/index.android.bundle")
        bundle.parentFile!!.mkdirs()
        bundle.writeText("/* mall */")
        val options = Bundle().apply { putString("productId", "p-42") }
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("arg_launch_options", options)
        val bridge = reactBridge(Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get())
        val run = bridge.jsCalls.first { it.method == "runApplication" }.arguments
        assertEquals(bundle.path, bridge.sourceURL)
        assertEquals("RNStore", run.getString(0))
        assertEquals("p-42", run.getMap(1)!!.getMap("initialProps")!!.getString("productId"))

        cloud.web.mallType = ""
        val refused = bridge.rejected("RNStore", "refreshCustomerToken")
        assertEquals("no mall SHOPIFY", refused.getString("message"))

        cloud.web.mallType = "SHOPIFY"
        cloud.web.addMallModule(3, "STORE", 1)
        val token = bridge.resolved("RNStore", "refreshCustomerToken").getString(0)
        assertEquals(cloud.web.mallTokens.values.single()[3L], token)
        assertEquals(token, RuntimeEnvironment.getApplication().getMiscString("shopyToken", null))
    }
}
