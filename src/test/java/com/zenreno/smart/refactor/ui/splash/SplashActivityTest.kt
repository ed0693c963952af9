package com.zenreno.smart.refactor.ui.splash

import androidx.fragment.app.DialogFragment
import com.zenreno.sdk.network.DataCenterType
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.appComponent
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
import org.robolectric.shadows.ShadowBuild
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** Job 1: from the splash a signed-out user goes on to the login page. */
    @Test
    fun signedOutUserGoesToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(RNAccountActivity::class.java.name, next.component!!.className)
    }

    /** Job 5: the data centre follows the device's country (Germany: EU); a newer country list on the cloud replaces the one in use, an older one does not. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun germanDeviceUsesTheEuDataCentreAndTheCloudCountryList() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(splash.dataCenterProvider.getServerUrl(DataCenterType.EU), splash.dataCenterProvider.apiProvider.serverUrl)

        val regions = appComponent().regionRepository
        cloud.countries.clear()
        cloud.countries.add(arrayOf("DE", "49"))
        cloud.countryVersion = 2
        runBlocking { regions.refreshServerConfig() }
        assertEquals(listOf("DE" to "49"), regions.getCountries().map { it.abbr to it.code })
        cloud.countries.add(arrayOf("FR", "33"))
        cloud.countryVersion = 1
        runBlocking { regions.refreshServerConfig() }
        assertEquals(listOf("DE" to "49"), regions.getCountries().map { it.abbr to it.code })
    }

    /** Job 6: a rooted device gets the root notice, which can't be cancelled. */
    @Test
    fun rootedDeviceGetsNonCancellableNotice() {
        ShadowBuild.setTags("test-keys")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val notice = waitFor { splash.supportFragmentManager.findFragmentByTag("root_dialog") as DialogFragment? }
        assertFalse(notice.isCancelable)
        assertEquals(splash.getString(2131821164), notice.requireArguments().getString("message"))
    }
}
