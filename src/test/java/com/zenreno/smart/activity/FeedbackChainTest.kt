/*
 * Robolectric tests that walk the feedback screens against a local cloud, which setUp starts and
 * tearDown stops for each test. A test signs in and builds each screen from the intent that the
 * previous screen fired, taken from nextStartedActivity, so extras such as "type" and
 * "feedback_id" arrive as the app set them. Clicks are spaced with later(). Results are checked
 * both on screen and in the cloud's feedback store. Checks whose block returns null until the
 * awaited state appears are wrapped in waitFor.
 */
package com.zenreno.smart.activity

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.gallery.MediaStoreProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class FeedbackChainTest {
    /**
     * A new server for each test, so feedback stored by one test never shows up in another's
     * history.
     */
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The help screen's feedback row opens the feedback home; its app row the form, whose feedback, confirmed,
     * the cloud keeps with the picture picked from the gallery (compressed); the form gives way to the history, which
     * lists it, and the row opens its detail, where the service team's reply is read (and marked read on the cloud).
     */
    @Test
    fun writeFeedbackThenReadItBack() {
        // Each test signs in with its own id; checkedFeedbackIsDeleted reaches that user's list in
        // the cloud under the key "token-" plus the id.
        signIn(cloud, "rruid-59b")
        val help = Robolectric.buildActivity(HelpFeedbackActivity::class.java).setup().get()
        help.findViewById<View>(R.id.settingItemFeedback).performClick()
        val toHome = shadowOf(help).nextStartedActivity
        val home = Robolectric.buildActivity(FeedbackHomeActivity::class.java, toHome).setup().get()
        later()
        home.findViewById<View>(R.id.tv_app).performClick()
        val toForm = shadowOf(home).nextStartedActivity
        assertEquals("app", toForm.getStringExtra("type"))

        // Unlike the help screen, the form is also made visible, so its window is attached before
        // the dialogs and the picker result arrive.
        val form = Robolectric.buildActivity(FeedbackCommitActivity::class.java, toForm).setup().visible().get()
        val submit = form.findViewById<Button>(R.id.btn_submit)
        // Content of spaces only keeps submit disabled, while real text enables it, so blank input
        // counts as empty.
        form.findViewById<EditText>(R.id.et_content).setText("   ")
        assertFalse(submit.isEnabled)
        form.findViewById<EditText>(R.id.et_content).setText(TEXT)
        assertTrue(submit.isEnabled)
        // A gallery provider under the "media" authority holds one PNG row, whose file gets a
        // 64×48 solid red bitmap written at quality 100.
        val gallery = Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val picture = gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/png") })
        gallery.file(picture).outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The permission is granted before the click, so the click is expected to start the
        // picker, whose intent the next receiveResult answers.
        shadowOf(form.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        later()
        form.findViewById<View>(R.id.iv_select_pic).performClick()
        // Hands the gallery row's Uri back to the form as the picker's RESULT_OK, with no picker
        // running.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picture))
        later()
        submit.performClick()
        later()
        // The confirm dialog is the fragment tagged "dialog_feedback"; only its bt_positive sends
        // the feedback.
        form.supportFragmentManager.findFragmentByTag("dialog_feedback")!!.requireView().findViewById<View>(R.id.bt_positive).performClick()
        val toHistory = waitFor { shadowOf(form).nextStartedActivity }
        assertTrue(form.isFinishing)
        // Exactly one user list holding exactly one feedback; single() fails on zero or on a
        // duplicate send.
        val kept = cloud.feedback.feedbacks.values.single().single()
        assertEquals(TEXT, kept.get("content").asString)
        // The one "feedback_" file in the form's cache must match the uploaded bytes, so the
        // upload is the compressed copy and not the PNG written above.
        val compressed = form.cacheDir.listFiles { f -> f.name.startsWith("feedback_") }!!.single()
        assertArrayEquals(compressed.readBytes(), cloud.feedback.pictures[kept.get("id").asInt]!!.single())
        assertEquals("app", kept.get("type").asString)
        // The reply is added before the history opens, so the row's status must read as replied on
        // first load.
        cloud.feedback.reply(kept.get("id").asInt, "Please update the lamp's firmware")

        val history = Robolectric.buildActivity(FeedbackHistoryActivity::class.java, toHistory).setup().visible().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount.takeIf { it == 1 } }
        // The list has no child rows until it is measured and laid out, so getChildAt(0) needs
        // this 1080×1920 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals(TEXT, row.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(history.getString(R.string.feedback_replied), row.findViewById<TextView>(R.id.tv_status).text.toString())
        later()
        row.performClick()
        val toDetail = shadowOf(history).nextStartedActivity
        // The row passes the cloud's own id on; -1 as the default means a missing extra fails the
        // check.
        assertEquals(kept.get("id").asInt, toDetail.getIntExtra("feedback_id", -1))

        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, toDetail).setup().get()
        val content = detail.findViewById<TextView>(R.id.feedback_detail_content_text)
        waitFor { content.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(TEXT, content.text.toString())
        assertEquals(detail.getString(R.string.app), detail.findViewById<TextView>(R.id.feedback_detail_type).text.toString())
        assertEquals("Please update the lamp's firmware", detail.findViewById<TextView>(R.id.feedback_detail_reply_content).text.toString())
        // The cloud's copy reaches status 2 only after the detail has shown the reply, which is
        // how reading it is marked.
        waitFor { kept.get("status").asInt.takeIf { it == 2 } }
    }

    /** Feedback on a device reaches the cloud with that device's id. */
    @Test
    fun deviceFeedbackCarriesTheDevice() {
        signIn(cloud, "rruid-59e")
        // Built directly, not from the feedback home, with type "device" and the device's id as
        // extras.
        val toForm = android.content.Intent().putExtra("type", "device").putExtra("dev_id", "duid-59")
        val form = Robolectric.buildActivity(FeedbackCommitActivity::class.java, toForm).setup().visible().get()
        form.findViewById<EditText>(R.id.et_content).setText(TEXT)
        later()
        form.findViewById<Button>(R.id.btn_submit).performClick()
        later()
        form.supportFragmentManager.findFragmentByTag("dialog_feedback")!!.requireView().findViewById<View>(R.id.bt_positive).performClick()
        // The device id has to arrive in the stored feedback's "did" field.
        assertEquals("duid-59", waitFor { cloud.feedback.feedbacks.values.singleOrNull()?.singleOrNull() }.get("did")?.asString)
    }

    /** The app goes to the background while the submit confirmation is shown: its state is written, and the confirmation still sends. */
    @Test
    fun confirmationSurvivesTheBackground() {
        signIn(cloud, "rruid-59f")
        val controller = Robolectric.buildActivity(FeedbackCommitActivity::class.java, Intent().putExtra("type", "app")).setup().visible()
        val form = controller.get()
        form.findViewById<EditText>(R.id.et_content).setText(TEXT)
        later()
        form.findViewById<Button>(R.id.btn_submit).performClick()
        later()
        val state = Bundle()
        // The state is saved while the confirm dialog is open, as when the app goes to the
        // background.
        controller.pause().stop().saveInstanceState(state)
        // Writing the bundle into a Parcel throws if the saved state holds anything that can't be
        // parcelled, as on a device.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
        // The same instance comes back, so the dialog fragment found by its tag is the one shown
        // before backgrounding.
        controller.start().resume()
        form.supportFragmentManager.findFragmentByTag("dialog_feedback")!!.requireView().findViewById<View>(R.id.bt_positive).performClick()
        assertEquals(TEXT, waitFor { cloud.feedback.feedbacks.values.singleOrNull()?.singleOrNull() }.get("content").asString)
    }

    /** A feedback the cloud doesn't hold (deleted meanwhile): the detail shows no content, only the cloud's refusal. */
    @Test
    fun unknownFeedbackShowsTheError() {
        signIn(cloud, "rruid-59c")
        val detail = Robolectric.buildActivity(
            FeedbackDetailActivity::class.java,
            android.content.Intent().putExtra("feedback_id", 42),
        ).setup().get()
        // The freshly started cloud never stored id 42, so the detail's request is refused and the
        // toast formats the cloud's code.
        assertEquals(detail.getString(R.string.feedback_error_code, 3002), waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals(View.GONE, detail.findViewById<View>(R.id.feedback_detail_content).visibility)
        assertEquals("", detail.findViewById<TextView>(R.id.feedback_detail_content_text).text.toString())
    }

    /** In the history's edit mode a row's box checks its feedback; delete, confirmed, removes it from the cloud. */
    @Test
    fun checkedFeedbackIsDeleted() {
        signIn(cloud, "rruid-59d")
        // The user's list is filled before the history opens, so its first load returns the two
        // items with ids 1 and 2 and status 0.
        val mine = cloud.feedback.feedbacks.getOrPut("token-rruid-59d") { java.util.Collections.synchronizedList(ArrayList()) }
        for (id in 1..2) mine.add(JsonObject().apply { addProperty("id", id); addProperty("content", "Feedback $id"); addProperty("status", 0) })
        val history = Robolectric.buildActivity(FeedbackHistoryActivity::class.java).setup().visible().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount.takeIf { it == 2 } }
        later()
        // The menu turns on edit mode, which shows the cb_select boxes and the delete button.
        history.findViewById<View>(R.id.iv_menu).performClick()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Newest first: the second feedback.
        list.getChildAt(0).findViewById<View>(R.id.cb_select).performClick()
        val delete = history.findViewById<View>(R.id.btn_delete_all)
        assertTrue(delete.isEnabled)
        later()
        delete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only id 1 remains, which confirms that the first row was id 2, so rows are listed newest
        // first.
        assertEquals(1, waitFor { mine.singleOrNull() }.get("id").asInt)
    }

    /** A second passes (a click right after another is taken for a double tap and dropped). */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private companion object {
        // The colon and percent signs check that the text reaches the cloud, history and detail
        // unchanged, without being read as a format string.
        const val TEXT = "The lamp drops off the Wi-Fi at night: 12% vs 80%"
    }
}
