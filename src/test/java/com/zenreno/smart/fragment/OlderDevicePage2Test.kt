package com.zenreno.smart.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import bottomdialog.BottomDialog
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.connectWifi
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.view.IHomeView
import com.zenreno.smart.waitFor
import cards.SmallCardAdapter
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.io.File
import java.time.Duration

/**
 * The other version of the older device page (DevicesFragment2): nothing in this build shows it, so
 * the test hosts it in the IHomeView screen its code asks for, as OlderDevicePageTest does DevicesFragment. The page
 * itself never places its card grids (its cardMode is never set), so the host puts the small-card grid, which the
 * page builds over its own adapter, into the page's card area.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class OlderDevicePage2Test {
    private lateinit var cloud: CloudServer

    class OlderHome2 : AppCompatActivity(), IHomeView {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
            supportFragmentManager.beginTransaction().add(android.R.id.content + 1, DevicesFragment2(), "devices").commitNow()
        }

        override fun isDeviceTabSelected() = true
        override fun hasHomeSwitch() = false
        override fun switchHome() = Unit
    }

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", PRODUCT_ID, MODEL, "T2", "pid-t2")
        cloud.addDevice("duid-study", "Study T2", "pid-t2", "1.0", true)
        cloud.addDevice("duid-porch", "Porch T2", "pid-t2", "1.0", false)
    }

    @After
    fun tearDown() = cloud.stop()

    /** The signed-in user's devices from the cloud are the page's small cards; a tap on an online one opens its plugin. */
    @Test
    fun usersDevicesAreCardsAndATapOpensTheDevice() {
        cloud.publishPlugin(PRODUCT_ID, 4, 10030, 3, mapOf("index.android.bundle" to "/* plugin T2 v4 */"))
        val (home, page) = openPage()
        File(home.filesDir, "plugin_v3/$MODEL").apply { mkdirs() }.resolve("index.android.bundle").writeText("/* plugin T2 v4 */")
        AppPreferences.setMiscInt(home, 4, MODEL)
        AppPreferences.setMiscInt(home, 3, "${MODEL}_pl")

        val cards = cards(page)
        assertEquals(listOf("Porch T2", "Study T2"), cards.map { it.title.text.toString() }.sorted())
        assertEquals(0.5f, cards.first { it.title.text.toString() == "Porch T2" }.card.alpha)

        cards.first { it.title.text.toString() == "Study T2" }.card.performClick()
        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(RNActivity::class.java.name, started.component!!.className)
        assertEquals("duid-study", started.getParcelableExtra<DeviceSummary>("device")!!.duid)
        assertTrue(cloud.requestLog().contains("POST /api/v1/appplugin"))
    }

    /** An offline device is not opened: the page says it is offline. */
    @Test
    fun offlineDeviceIsNotOpened() {
        val (home, page) = openPage()
        cards(page).first { it.title.text.toString() == "Porch T2" }.card.performClick()
        assertEquals(home.getString(R.string.device_is_offline), waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** A long press opens the device's menu, whose Rename and Remove rename and remove the device at the cloud. */
    @Test
    fun menuRenamesAndRemovesADevice() {
        val (home, page) = openPage()
        cards(page).first { it.title.text.toString() == "Study T2" }.card.performLongClick()
        menuRow(home, R.id.tv_rename).performClick()
        val rename = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        rename.findViewById<EditText>(android.R.id.edit)!!.setText("Desk T2")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { cloud.devices["duid-study"]!!.get("name").asString.takeIf { it == "Desk T2" } }

        cards(page).first { it.title.text.toString() == "Porch T2" }.card.performLongClick()
        menuRow(home, R.id.tv_unbind).performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== rename } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { (!cloud.devices.containsKey("duid-porch")).takeIf { it } }
        waitFor { (page.getSmallCardBinding().rv.adapter!!.itemCount == 1).takeIf { it } }
    }

    /** A row of the device menu the page shows. */
    private fun menuRow(home: OlderHome2, id: Int): View = waitFor {
        home.supportFragmentManager.fragments.filterIsInstance<BottomDialog>().lastOrNull()?.view?.findViewById<View>(id)
    }

    private fun openPage(): Pair<OlderHome2, DevicesFragment2> {
        connectWifi()
        signIn(cloud, "rruid-23b")
        // What the home screen does first: the user's current home and the product catalogue.
        val entry = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), SingletonEntryPoint::class.java)
        runBlocking { entry.homeRepository.refreshHome() }
        runBlocking { entry.productRepository.refreshProduct() }
        val home = Robolectric.buildActivity(OlderHome2::class.java).setup().get()
        val page = home.supportFragmentManager.findFragmentByTag("devices") as DevicesFragment2
        val grid = page.getSmallCardBinding()
        page.requireView().findViewById<ViewGroup>(R.id.devices2_placeholder).addView(grid.root)
        return home to page
    }

    /** The page's small cards, once both devices show. */
    private fun cards(page: DevicesFragment2): List<SimpleCardBinding> = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val list = page.getSmallCardBinding().rv
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        if (list.adapter?.itemCount != 2) return@waitFor null
        (0 until 2).map { i -> (list.findViewHolderForAdapterPosition(i) as? SmallCardAdapter.CardHolder ?: return@waitFor null).binding }
    }

    private companion object {
        const val PRODUCT_ID = 502
        const val MODEL = "zenreno.vacuum.t2"
    }
}
