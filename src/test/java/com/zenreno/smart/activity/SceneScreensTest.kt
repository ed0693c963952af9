package com.zenreno.smart.activity

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import bottomdialog.BottomDialog
import com.google.gson.JsonParser
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class SceneScreensTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * On the older scene screens: the device's scene list shows its scenes from the cloud and renames one; the
     * recommended weekend clean opens the edit page, whose placeholder row opens the command page, where the room clean
     * becomes the scene's action; with a timer on days the user picks the scene is saved to the cloud and joins the
     * list; a scene is deleted from its menu. A list opened without a device says so and closes.
     */
    @Test
    fun sceneScreensListRenameAddAndDeleteScenes() {
        val morning = cloudScene("Morning")
        openHome()
        val list = Robolectric.buildActivity(SceneListActivity::class.java, Intent().putExtra("did", DUID)).setup().get()
        assertEquals(listOf("Morning"), waitFor { names(list).takeIf { it.isNotEmpty() } })

        menu(list, 0, R.id.button4)
        typeAndConfirm("Wake up")
        waitFor { cloud.scenes[morning]!!.get("name").asString.takeIf { it == "Wake up" } }

        val recommend = Robolectric.buildActivity(SceneRecommendActivity::class.java, Intent().putExtra("did", DUID)).setup().get()
        recommend.findViewById<TextView>(R.id.scene_recommend_weekend).performClick()
        val edit = Robolectric.buildActivity(SceneEditActivity::class.java, shadowOf(recommend).nextStartedActivity).setup().get()
        waitFor { rows(edit)?.takeIf { it == listOf("Add a room clean", "Add a zone clean") } }
        (edit.view.recyclerView.findViewHolderForAdapterPosition(0) as SceneEditActivity.ActionViewHolder).views.root.performClick()
        val command = Robolectric.buildActivity(SceneCmdActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        assertTrue(command.binding.cmdType2.isSelected)
        command.binding.cmdType2.performClick()
        assertTrue(command.isFinishing && recommend.isFinishing)
        waitFor { rows(edit)?.takeIf { it == listOf("Room clean", "Add a zone clean") } }

        edit.view.timerSwitch.performClick()
        edit.view.repeatLayout.performClick()
        val repeat = bottomDialog(edit).requireView()
        listOf(R.id.repeat_custom, R.id.repeat_check_mon, R.id.repeat_check_wed, R.id.repeat_check_fri, R.id.agreements_ok)
            .forEach { repeat.findViewById<TextView>(it).performClick() }
        assertEquals("Mon, Wed, Fri", edit.view.repeatText.text.toString())
        edit.view.titleBar.rightIcon.performClick()
        waitFor { edit.isFinishing.takeIf { it } }
        val saved = cloud.scenes.values.single { it.get("name").asString == "Weekend clean" }
        val param = saved.getAsJsonObject("param")
        assertEquals("app_segment_clean", JsonParser.parseString(param.getAsJsonObject("action").getAsJsonArray("items")[0].asJsonObject.get("param").asString).asJsonObject.get("method").asString)
        val timer = JsonParser.parseString(param.getAsJsonArray("triggers")[0].asJsonObject.get("param").asString).asJsonObject
        assertTrue(timer.get("cron").asString.endsWith("? * 1,3,5"))
        assertEquals(listOf("Wake up", "Weekend clean"), waitFor { names(list).takeIf { it.size == 2 } })

        menu(list, 0, R.id.button3)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Weekend clean"), waitFor { names(list).takeIf { it.size == 1 } })
        assertEquals(false, cloud.scenes.containsKey(morning))

        val noDevice = Robolectric.buildActivity(SceneListActivity::class.java).setup().get()
        assertEquals("This device can't be found.", ShadowToast.getTextOfLatestToast())
        assertTrue(noDevice.isFinishing)
    }

    /** A scene's action changed on its edit page and left unsaved (back) is the saved one when the scene is opened again. */
    @Test
    fun unsavedActionChangeIsDropped() {
        cloudScene("Morning")
        openHome()
        val list = Robolectric.buildActivity(SceneListActivity::class.java, Intent().putExtra("did", DUID)).setup().get()
        waitFor { names(list).takeIf { it.isNotEmpty() } }
        fun openScene(): SceneEditActivity {
            (list.binding.recyclerView.findViewHolderForAdapterPosition(0) as SceneListActivity.SceneViewHolder).binding.root.performClick()
            return Robolectric.buildActivity(SceneEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        }
        val edit = openScene()
        waitFor { rows(edit)?.takeIf { it == listOf("Full clean", "Add an action") } }
        (edit.view.recyclerView.findViewHolderForAdapterPosition(0) as SceneEditActivity.ActionViewHolder).views.root.performClick()
        Robolectric.buildActivity(SceneCmdActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get().binding.cmdType2.performClick()
        waitFor { rows(edit)?.takeIf { it == listOf("Room clean", "Add an action") } }
        edit.onBackPressed()
        assertEquals(listOf("Full clean", "Add an action"), waitFor { rows(openScene()) })
    }

    /** A scene without a timer gets one that repeats every day when the timer is switched on, and the page says so. */
    @Test
    fun newTimerShowsEveryDay() {
        cloudScene("Morning")
        openHome()
        val list = Robolectric.buildActivity(SceneListActivity::class.java, Intent().putExtra("did", DUID)).setup().get()
        waitFor { names(list).takeIf { it.isNotEmpty() } }
        (list.binding.recyclerView.findViewHolderForAdapterPosition(0) as SceneListActivity.SceneViewHolder).binding.root.performClick()
        val edit = Robolectric.buildActivity(SceneEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { rows(edit) }
        edit.view.timerSwitch.performClick()
        assertEquals(edit.getString(R.string.scene_repeat_everyday), edit.view.repeatText.text.toString())
    }

    /** Signs in and opens the home screen, once it keeps the home's device from the cloud. */
    private fun openHome() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", true)
        connectWifi()
        signIn(cloud, "rruid-30b")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { runBlocking { appComponent().devicesUseCase.observeDevices().first() }.firstOrNull() }
    }

    /** Opens the menu of the list's scene at [position] and taps one of its buttons. */
    private fun menu(list: SceneListActivity, position: Int, button: Int) {
        (list.binding.recyclerView.findViewHolderForAdapterPosition(position) as SceneListActivity.SceneViewHolder).binding.moreButton.performClick()
        bottomDialog(list).requireView().findViewById<TextView>(button).performClick()
    }

    private fun bottomDialog(activity: FragmentActivity) =
        waitFor { activity.supportFragmentManager.fragments.lastOrNull { it is BottomDialog && it.view != null } as BottomDialog? }

    private fun typeAndConfirm(text: String) {
        val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun names(list: SceneListActivity): List<String> {
        val adapter = list.binding.recyclerView.adapter!!
        return (0 until adapter.itemCount).mapNotNull {
            (list.binding.recyclerView.findViewHolderForAdapterPosition(it) as SceneListActivity.SceneViewHolder?)?.binding?.nameText?.text?.toString()
        }
    }

    /** The edit page's rows as laid out, or null before they are. */
    private fun rows(edit: SceneEditActivity): List<String>? = (0 until edit.adapter.itemCount).map {
        (edit.view.recyclerView.findViewHolderForAdapterPosition(it) as SceneEditActivity.ActionViewHolder? ?: return null).views.actionName.text.toString()
    }

    /** A scene of the signed-in user's home on the cloud, with a full clean of the device as its action. */
    private fun cloudScene(name: String): Long {
        val id = cloud.scenes.size + 1L
        val action = mapOf("action" to mapOf("type" to "S", "items" to listOf(mapOf(
            "id" to 1, "type" to "CMD", "entityId" to DUID, "name" to "app_start", "param" to """{"id":1,"method":"app_start","params":[]}""",
        ))))
        cloud.scenes[id] = JsonParser.parseString(JSONObject(mapOf("id" to id, "uid" to "u", "homeId" to cloud.homeId, "name" to name,
            "enabled" to true, "param" to JSONObject(action))).toString()).asJsonObject
        return id
    }

    private companion object {
        const val DUID = "duid-30b"
    }
}
