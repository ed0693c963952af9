package com.zenreno.smart.fragment

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.adapter.DeviceSmallCardAdapter
import com.zenreno.smart.connectWifi
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.TaggedValue
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.sdk.bean.ProductTag
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.view.IHomeView
import com.zenreno.smart.waitFor
import dagger.hilt.android.EntryPointAccessors
import databinding.SimpleCardBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.io.File
import java.time.Duration

/**
 * The older device page: nothing in this build shows it, and the home screen its code asks for
 * (an IHomeView) is in no file, so the test hosts it in such a screen as that home would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class OlderDevicePageTest {
    private lateinit var cloud: CloudServer

    class OlderHome : AppCompatActivity(), IHomeView {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
            supportFragmentManager.beginTransaction().add(android.R.id.content + 1, DevicesFragment(), "devices").commitNow()
        }

        override fun isDeviceTabSelected() = true
        override fun hasHomeSwitch() = false
        override fun switchHome() = Unit
    }

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", PRODUCT_ID, MODEL, "T1", "pid-t1")
        cloud.addDevice("duid-kitchen", "Kitchen T1", "pid-t1", "1.0", true)
        cloud.addDevice("duid-hall", "Hall T1", "pid-t1", "1.0", false)
    }

    @After
    fun tearDown() = cloud.stop()

    /** The home's devices are listed as cards (an offline one dimmed); a tap on a card opens the device's plugin. */
    @Test
    fun homesDevicesAreCardsAndATapOpensTheDevice() {
        cloud.publishPlugin(PRODUCT_ID, 7, 10030, 3, mapOf("index.android.bundle" to "/* plugin T1 v7 */"))
        val (home, page) = openPage()
        File(home.filesDir, "plugin_v3/$MODEL").apply { mkdirs() }.resolve("index.android.bundle").writeText("/* plugin T1 v7 */")
        AppPreferences.setMiscInt(home, 7, MODEL)
        AppPreferences.setMiscInt(home, 3, "${MODEL}_pl")

        val cards = cards(page)
        assertEquals(listOf("Hall T1", "Kitchen T1"), cards.map { it.title.text.toString() }.sorted())
        assertEquals(0.5f, cards.first { it.title.text.toString() == "Hall T1" }.card.alpha)

        cards.first { it.title.text.toString() == "Kitchen T1" }.card.performClick()
        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(RNActivity::class.java.name, started.component!!.className)
        assertEquals("duid-kitchen", started.getParcelableExtra<DeviceSummary>("device")!!.duid)
        assertTrue(cloud.requestLog().contains("POST /api/v1/appplugin"))
    }

    /** A device the page finds offline is not opened: the page says it is offline. */
    @Test
    fun offlineDeviceIsNotOpened() {
        val (home, page) = openPage()
        cards(page).first { it.title.text.toString() == "Hall T1" }.card.performClick()
        assertEquals(home.getString(2131755643), waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** A scene card bound again for a device with no battery reading shows no battery of the device it showed before. */
    @Test
    fun reboundSceneCardDropsTheLastBattery() {
        val (adapter, holder) = sceneCards(80, null)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("80%", holder.binding.batteryText.text.toString())
        adapter.onBindViewHolder(holder, 1)
        assertEquals("", holder.binding.batteryText.text.toString())
        assertNull(holder.binding.batteryIcon.drawable)
    }

    /** A scene card shows a battery reading that the device sent as text with a fraction as its whole percent. */
    @Test
    fun sceneCardShowsABatteryReadingSentAsText() {
        val (adapter, holder) = sceneCards("87.5")
        adapter.onBindViewHolder(holder, 0)
        assertEquals("87%", holder.binding.batteryText.text.toString())
    }

    /** The scene card adapter over online scene devices with these battery readings (null for none), and a scene card holder. */
    private fun sceneCards(vararg batteries: Any?): Pair<DeviceSmallCardAdapter, DeviceSmallCardAdapter.DeviceViewSceneHolder> {
        val product = Product().apply {
            cardspecString = """{"battery":{"dps":122}}"""
            productTags = listOf(ProductTag().apply { name = ProductTag.PRODUCT_NAME_SCENE })
        }
        val devices = batteries.mapIndexed { i, battery ->
            DeviceSummary().apply {
                duid = "duid-$i"
                online = true
                this.product = product
                deviceStatuses = arrayListOf(TaggedValue(121, 3)).apply { if (battery != null) add(TaggedValue(122, battery)) }
            }
        }
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = DeviceSmallCardAdapter(context).apply { submitList(devices) }
        return adapter to adapter.onCreateViewHolder(android.widget.FrameLayout(context), DeviceSmallCardAdapter.SCENE_TYPE) as DeviceSmallCardAdapter.DeviceViewSceneHolder
    }

    private fun openPage(): Pair<OlderHome, DevicesFragment> {
        connectWifi()
        signIn(cloud, "rruid-23")
        // What the home screen does first: the user's current home and the product catalogue.
        val entry = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), SingletonEntryPoint::class.java)
        runBlocking { entry.homeRepository.refreshHome() }
        runBlocking { entry.productRepository.refreshProduct() }
        val home = Robolectric.buildActivity(OlderHome::class.java).setup().get()
        val page = home.supportFragmentManager.findFragmentByTag("devices") as DevicesFragment
        return home to page
    }

    /** The page's small cards, once both devices show. */
    private fun cards(page: DevicesFragment): List<SimpleCardBinding> = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        if (page.cardMode != 0) return@waitFor null
        val list: RecyclerView = page.smallBinding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        if (list.adapter?.itemCount != 2) return@waitFor null
        (0 until 2).map { i -> (list.findViewHolderForAdapterPosition(i) as? com.zenreno.smart.adapter.DeviceSmallCardAdapter.SimpleCardHolder ?: return@waitFor null).binding }
    }

    private companion object {
        const val PRODUCT_ID = 501
        const val MODEL = "zenreno.vacuum.t1"
    }
}
