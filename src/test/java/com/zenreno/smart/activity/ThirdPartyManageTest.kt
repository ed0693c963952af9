/*
 * Robolectric tests of ThirdPartyManageActivity against a CloudServer that is started fresh before
 * each test and stopped after it. Each test seeds an account with a Google link through
 * openWithGoogleBound, which also keeps that account in a field so later assertions can read its
 * bindings in cloud.links.bound. The tests then drive the page by tapping items and pressing the
 * confirmation dialog's positive button. Checks on state the page updates asynchronously are
 * wrapped in waitFor.
 */
package com.zenreno.smart.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.connectWifi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.widget.SimpleSettingItem
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.Accounts
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ThirdPartyManageTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private lateinit var account: Accounts.Account

    /** A signed-in user with a Google login bound opens the third-party page. */
    private fun openWithGoogleBound(rruid: String): ThirdPartyManageActivity {
        // Set by openWithGoogleBound, so each test must call it before reading account.rruid.
        account = cloud.accounts.add("$rruid@example.com", "1", null, "US", "pw")
        cloud.accounts.sessions["token-$rruid"] = account
        // The binding is made before the activity is built, so the page's first load already lists
        // Google as bound.
        cloud.links.bind(account, "GOOGLE")
        signIn(cloud, rruid)
        connectWifi()
        return Robolectric.buildActivity(ThirdPartyManageActivity::class.java).setup().get()
    }

    private fun SimpleSettingItem.state(): String = subTitleView.text.toString()

    private fun View.tap() {
        // Advancing the main looper by one second first lets queued main-thread work run before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    /**
     * Waits for the latest dialog that is still showing and casts it to AlertDialog, so a
     * different dialog type would throw here.
     */
    private fun confirm() =
        (waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** The page lists the bindings; an unbound platform offers nothing, a bound one unbinds after confirmation. */
    @Test
    fun unbindsGoogleAfterConfirmation() {
        val page = openWithGoogleBound("rruid-31")
        waitFor { page.binding.itemGoogle.takeIf { it.state() == "Bound" } }
        assertEquals("Not bound", page.binding.itemFacebook.state())
        // The count taken before tapping the unbound Facebook item lets the next assertion prove
        // that the tap opened no dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        page.binding.itemFacebook.tap()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        page.binding.itemGoogle.tap()
        confirm()
        waitFor { page.binding.itemGoogle.takeIf { it.state() == "Not bound" } }
        // The account's set must be present and empty; a removed entry (null) would fail this
        // equality.
        assertEquals(emptySet<String>(), cloud.links.bound[account.rruid])
    }

    /** A binding dropped meanwhile (on another phone) is refused by the cloud: the page says so and keeps its list. */
    @Test
    fun unbindOfAnUnboundLoginFails() {
        val page = openWithGoogleBound("rruid-32")
        waitFor { page.binding.itemGoogle.takeIf { it.state() == "Bound" } }
        // The set is cleared directly in the cloud after the page has loaded, so the page still
        // shows Bound while the cloud holds no link. The !! requires the set to exist.
        cloud.links.bound[account.rruid]!!.clear()
        page.binding.itemGoogle.tap()
        confirm()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Could not unbind the account. Please try again." } }
        assertEquals("Bound", page.binding.itemGoogle.state())
    }
}
