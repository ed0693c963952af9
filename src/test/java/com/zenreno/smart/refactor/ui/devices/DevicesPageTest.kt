package com.zenreno.smart.refactor.ui.devices

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.adapters.DeviceListAdapter2
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.react.mapv2.view.ControlCardBinding
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.repo.product.ProductDao
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.signIn
import com.zenreno.smart.widget.CompoundEditText
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DevicesPageTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-kitchen", "Kitchen T1", "pid-t1", "1.0", true)
        cloud.addDevice("duid-hall", "Hall T1", "pid-t1", "1.0", false)
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The device page lists the current home's devices from the cloud, in the order the user saved there, each
     * card with its name and its online state (an offline card is dimmed).
     */
    @Test
    fun devicePageListsTheHomesDevices() {
        cloud.homes.deviceOrder = com.google.gson.JsonParser.parseString(
            """{"type":"HOME","listOrders":[{"source":"RR","did":"duid-hall","order":0},{"source":"RR","did":"duid-kitchen","order":1}]}"""
        ).asJsonObject
        val (_, page) = openDevicePage()

        val cards = waitFor { cards(page, 2).takeIf { list -> list.map { it.nameText.text.toString() } == listOf("Hall T1", "Kitchen T1") } }
        assertEquals(0.5f, cards[0].cardLayout.alpha)
        assertEquals(1.0f, cards[1].cardLayout.alpha)
    }

    /**
     * On the device page: a data point with a decimal (a plugin may publish 2.5 as the mode, 121) is read by its
     * whole part, so the card shows the device sleeping (mode 2) and its battery, and the list goes on.
     */
    @Test
    fun decimalStatusIsReadByItsWholePart() {
        cloud.devices["duid-kitchen"]!!.add("deviceStatus", com.google.gson.JsonParser.parseString("""{"121":2.5,"122":80}"""))
        val (home, page) = openDevicePage()
        // The product catalogue, as the page refreshes it when the network comes: the card reads a vacuum's status.
        runBlocking { appComponent().productRepository.refreshProduct() }

        val kitchen = waitFor { cards(page, 2).firstOrNull { it.nameText.text.toString() == "Kitchen T1" && it.statusTitle.text.toString() == "80%" } }
        assertEquals(home.getString(R.string.u_cleaner_sleeping), kitchen.statusDetail.contentDescription)
    }

    /** A product renamed in the catalogue that the cards read is read back with its new name. */
    @Test
    fun catalogueProductIsRenamed() = runBlocking {
        products.insertProductsAndCategories(listOf(t1("T1")), emptyList())
        products.updateProductName(501, "T1 Pro")
        assertEquals("T1 Pro", products.queryProductById(1, "pid-t1")!!.name)
    }

    /** A category's products saved again in the catalogue take the place of those it held. */
    @Test
    fun catalogueCategoryIsSavedAgain() = runBlocking {
        products.insertProductsAndCategories(listOf(t1("T1")), emptyList())
        products.clearAndSaveIotProduct(7, arrayListOf(t1("T1 Pro")))
        assertEquals("T1 Pro", products.queryProductById(1, "pid-t1")!!.name)
    }

    /** The catalogue gives the products of a product id. */
    @Test
    fun catalogueProductsOfAnIdAreObserved() = runBlocking {
        products.insertProductsAndCategories(listOf(t1("T1")), emptyList())
        assertEquals(listOf("pid-t1"), products.observeIotProducts(501).first().map { it.productId })
    }

    /**
     * From the device page: a robot waiting for a command (mode 3) shows start on its card, and start sends the
     * start command ({"201":1} for a robot of the newer protocol, as the widget's start sends it).
     */
    @Test
    fun cardStartSendsTheStartCommand() {
        cloud.products["robot.vacuum.cleaner"]!!.last().asJsonObject.add("productTags", com.google.gson.JsonParser.parseString("""[{"name":"StatusShow"}]"""))
        cloud.addDevice("duid-odm", "Study T1", "pid-t1", "B01", true)
        cloud.devices["duid-odm"]!!.add("deviceStatus", com.google.gson.JsonParser.parseString("""{"121":3,"122":80}"""))
        val (_, page) = openDevicePage()
        runBlocking { appComponent().productRepository.refreshProduct() }

        val study = waitFor { cards(page, 3).firstOrNull { it.nameText.text.toString() == "Study T1" && it.statusTitle.text.toString() == "80%" } }
        study.btnY.performClick()
        assertEquals("{\"201\":1}", waitFor { cloud.deviceCommands["duid-odm"]?.lastOrNull() })
    }

    /**
     * From the device page: a card's menu renames the device (an empty name is refused on screen first) and
     * removes it after the user confirms; the cloud keeps the new name, then no longer holds the device.
     */
    @Test
    fun deviceMenuRenamesAndRemovesADevice() {
        val (home, page) = openDevicePage()
        val kitchen = cards(page, 2).first { it.nameText.text.toString() == "Kitchen T1" }

        kitchen.root.performLongClick()
        var menu = waitFor { page.deviceMenuPopup?.takeIf { it.isShowing } }.contentView
        menu.findViewById<View>(R.id.item_modify_alias).performClick()
        var rename = renameDialog(home)
        rename.findViewById<CompoundEditText>(R.id.dialog_input_edit_dialog_edt_input).setText("  ")
        button(rename, home.getString(R.string.negative_button)).performClick()
        assertEquals(home.getString(2131820695), waitFor { ShadowToast.getTextOfLatestToast() })
        kitchen.root.performLongClick()
        pause()
        waitFor { page.deviceMenuPopup?.takeIf { it.isShowing } }.contentView.findViewById<View>(R.id.item_modify_alias).performClick()
        rename = renameDialog(home)
        rename.findViewById<CompoundEditText>(R.id.dialog_input_edit_dialog_edt_input).setText("Dining T1")
        button(rename, home.getString(R.string.negative_button)).performClick()
        waitFor { cloud.devices["duid-kitchen"]?.get("name")?.asString?.takeIf { it == "Dining T1" } }
        waitFor { cards(page, 2).firstOrNull { it.nameText.text.toString() == "Dining T1" } }

        cards(page, 2).first { it.nameText.text.toString() == "Dining T1" }.root.performLongClick()
        menu = waitFor { page.deviceMenuPopup?.takeIf { it.isShowing } }.contentView
        pause()
        menu.findViewById<View>(R.id.item_delete_device).performClick()
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it is AlertDialog } } as AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { (!cloud.devices.containsKey("duid-kitchen")).takeIf { it } }
        assertEquals(listOf("Hall T1"), cards(page, 1).map { it.nameText.text.toString() })
    }

    private val products get() = appComponent().loginProvider.get() as ProductDao

    /** The T1 of user 1, product 501 of category 7. */
    private fun t1(name: String) = ProductEntity(uid = 1, categoryId = 7, id = 501, name = name, productId = "pid-t1", jsonString = "{}")

    /** A moment passes, as between a user's taps (the app ignores a tap that follows another within 300 ms). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The input dialog the menu's rename row opens. */
    private fun renameDialog(home: HomeActivity): View =
        waitFor { (home.supportFragmentManager.findFragmentByTag("circleDialog") as DialogFragment?)?.dialog?.takeIf { it.isShowing } }.window!!.decorView

    private fun button(root: View, label: String): View =
        root.touchables.first { it is TextView && it.text.toString() == label }

    private fun openDevicePage(): Pair<HomeActivity, DevicesFragmentV2> {
        connectWifi()
        // The small cards, the layout whose cards open their menu on a long press.
        runBlocking { appComponent().appSettingsRepository.saveHomeCardMode(1) }
        signIn(cloud, "rruid-23")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val page = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2? }
        return home to page
    }

    /** The cards the page shows once it shows [count] of them. */
    private fun cards(page: DevicesFragmentV2, count: Int): List<ControlCardBinding> = waitFor {
        val list = page.mSmallB.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val adapter = list.adapter as DeviceListAdapter2
        if (adapter.differ.currentList.size != count) return@waitFor null
        (0 until count).map { i -> list.findViewHolderForAdapterPosition(i) as app.adapters.ControlPanelHolder? ?: return@waitFor null }
            .map { it.binding }
    }
}
