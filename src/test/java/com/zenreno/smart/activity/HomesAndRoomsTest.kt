package com.zenreno.smart.activity

import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogState
import app.dialog2.PermissionDialog
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.fragment.HomeRoomDialogFragment
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.widget.CompoundEditText
import com.zenreno.smart.widget.flow.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.time.Duration

/** The older home and room screens, each joined to the next as their code opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class HomesAndRoomsTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-hall", "Hall T1", "pid-t1", "1.0", false)
    }

    @After
    fun tearDown() = cloud.stop()

    /** Taps once the click debounce (300 ms) has passed, as a user's next tap would. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        assertTrue(view.performClick())
    }

    /** The input dialog a screen opened. */
    private fun inputDialog(screen: FragmentActivity): View =
        waitFor { (screen.supportFragmentManager.findFragmentByTag("circleDialog") as DialogFragment?)?.dialog?.takeIf { it.isShowing } }.window!!.decorView

    private fun confirm(dialog: View, text: String) {
        dialog.findViewById<CompoundEditText>(R.id.dialog_input_edit_dialog_edt_input).setText(text)
        dialog.touchables.first { it is TextView && it.text.toString() == dialog.context.getString(R.string.negative_button) }.performClick()
    }

    private fun rows(list: RecyclerView, count: Int): List<View> = waitFor {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == count }
    }

    /**
     * The home screen shows the home and renames it; its rooms entry opens the room list, empty at first, whose add
     * entry adds a room named after a preset (an empty name is refused); the room's screen moves a device into it; a
     * long press edits the list, where the room is removed. The home's room picker shows the rooms as tags.
     */
    @Test
    fun homeAndRoomsAreManaged() {
        signIn(cloud, "rruid-29")
        val home = Robolectric.buildActivity(HomeManagementActivity::class.java).setup().get()
        val homeName = home.findViewById<TextView>(R.id.tv_home_name)
        waitFor { homeName.text.toString().takeIf { it == "My Home" } }
        tap(home.findViewById(R.id.layout_home))
        confirm(inputDialog(home), "Holiday Home")
        waitFor { homeName.text.toString().takeIf { it == "Holiday Home" } }
        assertEquals("Holiday Home", cloud.homeName)

        tap(home.findViewById(R.id.item_setting))
        val rooms = Robolectric.buildActivity(RoomManagementActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { (rooms.findViewById<View>(R.id.cl_empty).visibility == View.VISIBLE).takeIf { it } }
        tap(rooms.findViewById(R.id.cl_add_room))
        val add = Robolectric.buildActivity(AddRoomActivity::class.java, shadowOf(rooms).nextStartedActivity).setup().get()
        val save = add.findViewById<View>(R.id.iv_menu)
        assertTrue(!save.isEnabled)
        tap(add.findViewById(R.id.rlResetEditHomeName))
        confirm(inputDialog(add), "   ")
        assertEquals(add.getString(R.string.editName_false), waitFor { ShadowToast.getTextOfLatestToast() })
        val presets = add.findViewById<ListView>(R.id.lv_rooms)
        shadowOf(presets).populateItems()
        tap(presets.getChildAt(2))
        assertEquals("Kitchen", add.findViewById<TextView>(R.id.tvRoomName).text.toString())
        tap(save)
        val kitchen = waitFor { cloud.homes.rooms.values.firstOrNull { it.get("name").asString == "Kitchen" } }.get("id").asString
        waitFor { add.takeIf { it.isFinishing } }

        val room = rows(rooms.findViewById(R.id.rv_rooms), 1).single()
        assertEquals("Kitchen", room.findViewById<TextView>(R.id.tv_room_name).text.toString())
        // The home's room picker (nothing in the program shows it) lists the rooms as tags; a tag closes it.
        val picker = HomeRoomDialogFragment()
        picker.show(rooms.supportFragmentManager, "rooms")
        val tags = waitFor { picker.view?.findViewById<TagFlowLayout>(R.id.tag_layout)?.takeIf { it.childCount == 1 } }
        assertEquals("Kitchen", (tags.getChildAt(0) as TextView).text.toString())
        tags.getChildAt(0).performClick()
        waitFor { (rooms.supportFragmentManager.findFragmentByTag("rooms") == null).takeIf { it } }
        tap(room)
        val detail = Robolectric.buildActivity(RoomDetailActivity::class.java, shadowOf(rooms).nextStartedActivity).setup().get()
        val devices = detail.findViewById<ListView>(R.id.listView)
        waitFor { devices.adapter.count.takeIf { it == 1 } }
        shadowOf(devices).populateItems()
        devices.performItemClick(devices.getChildAt(0), 0, 0)
        tap(detail.findViewById(R.id.iv_menu))
        waitFor { cloud.devices["duid-hall"]?.get("roomId")?.asString?.takeIf { it == kitchen } }

        rows(rooms.findViewById(R.id.rv_rooms), 1).single().performLongClick()
        val delete = rows(rooms.findViewById(R.id.rv_rooms), 1).single().findViewById<View>(R.id.iv_delete_room)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        waitFor { cloud.homes.rooms.isEmpty().takeIf { it } }
        waitFor { (rooms.findViewById<View>(R.id.cl_empty).visibility == View.VISIBLE).takeIf { it } }
    }

    /** A room dragged before another in the edit mode keeps its place once saved, in the home's room picker too. */
    @Test
    fun savedRoomOrderReachesTheRoomPicker() {
        cloud.homes.addRoom("Kitchen")
        cloud.homes.addRoom("Study")
        signIn(cloud, "rruid-29b")
        val rooms = Robolectric.buildActivity(RoomManagementActivity::class.java).setup().get()
        val list = rooms.findViewById<RecyclerView>(R.id.rv_rooms)
        rows(list, 2).first().performLongClick()
        val (kitchen, study) = rows(list, 2).map { list.getChildViewHolder(it) }
        RoomDragCallback(rooms, rooms.adapter).onMove(list, kitchen, study)
        tap(rooms.findViewById(R.id.iv_confirm))
        waitFor { cloud.homes.rooms.values.map { it.get("name").asString }.takeIf { it == listOf("Study", "Kitchen") } }
        val picker = HomeRoomDialogFragment()
        picker.show(rooms.supportFragmentManager, "rooms")
        waitFor {
            val tags = picker.view?.findViewById<TagFlowLayout>(R.id.tag_layout) ?: return@waitFor null
            (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }.takeIf { it == listOf("Study", "Kitchen") }
        }
    }

    /** In the edit mode, removing the first of two rooms leaves the other one shown. */
    @Test
    fun removedFirstRoomLeavesTheOtherShown() {
        cloud.homes.addRoom("Kitchen")
        cloud.homes.addRoom("Study")
        signIn(cloud, "rruid-29c")
        val rooms = Robolectric.buildActivity(RoomManagementActivity::class.java).setup().get()
        val list = rooms.findViewById<RecyclerView>(R.id.rv_rooms)
        rows(list, 2).first().performLongClick()
        rows(list, 2).first().findViewById<View>(R.id.iv_delete_room).performClick()
        waitFor { cloud.homes.rooms.values.map { it.get("name").asString }.takeIf { it == listOf("Study") } }
        assertEquals("Study", rows(list, 1).single().findViewById<TextView>(R.id.tv_room_name).text.toString())
    }

    /** The room name's input dialog, saved and restored through its parcel, keeps its lines: one above the buttons, none between. */
    @Test
    fun inputDialogKeepsItsLinesThroughItsParcel() {
        signIn(cloud, "rruid-29d")
        val add = Robolectric.buildActivity(AddRoomActivity::class.java).setup().get()
        tap(add.findViewById(R.id.rlResetEditHomeName))
        inputDialog(add)
        val parcel = Parcel.obtain()
        parcel.writeParcelable((add.supportFragmentManager.findFragmentByTag("circleDialog") as PermissionDialog).params, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<DialogState>(DialogState::class.java.classLoader)!!
        parcel.recycle()
        assertTrue(restored.lineStyle.showHorizontalLine)
        assertFalse(restored.lineStyle.showVerticalLine)
    }
}
