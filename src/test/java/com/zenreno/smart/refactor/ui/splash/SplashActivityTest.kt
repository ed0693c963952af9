package com.zenreno.smart.refactor.ui.splash

import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zenreno.smart.ActivityRetainedComponentImpl
import com.zenreno.smart.FragmentComponentImpl
import com.zenreno.smart.SmartAppHiltComponentBuilder
import com.zenreno.internal.common.util.CountryRegistry
import com.zenreno.smart.activity.CountryListActivity
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.appComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadows.ShadowBuild
import standin.cloud.CloudServer
import java.util.Collections
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** From the splash a signed-out user goes on to the login page. */
    @Test
    fun signedOutUserGoesToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(RNAccountActivity::class.java.name, next.component!!.className)
    }

    /**
     * A newer country list on the cloud replaces the one in use, an older one does not; the country list page
     * names the cloud's countries as the app's own country file does.
     */
    @Test
    fun newerCloudCountryListReplacesTheOneInUse() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        val regions = appComponent().regionRepository
        cloud.countries.clear()
        cloud.countries.add(arrayOf("DE", "49"))
        cloud.countryVersion = 2
        runBlocking { regions.refreshServerConfig() }
        assertEquals(listOf("DE" to "49"), regions.getCountries().map { it.abbr to it.code })
        val list = Robolectric.buildActivity(CountryListActivity::class.java).setup().get()
        assertEquals("Germany (+49)", (list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView).getItemAtPosition(0))
        cloud.countries.add(arrayOf("FR", "33"))
        cloud.countryVersion = 1
        runBlocking { regions.refreshServerConfig() }
        assertEquals(listOf("DE" to "49"), regions.getCountries().map { it.abbr to it.code })
    }

    /**
     * The bundled country file places the SIM's country against its time zone (France and Russia on UTC); a
     * country it lacks goes by the time zone. The stand-in serves every data centre, so the data centre shows in the
     * cloud address the splash asked for.
     */
    @Test
    @Config(shadows = [ShadowPointedUrl::class])
    fun dataCentreFollowsTheCountryFileElseTheTimeZone() {
        val zone = TimeZone.getDefault()
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        waitFor { CountryRegistry.countries.takeIf { it.isNotEmpty() } }
        try {
            for ((country, timeZone, host) in listOf(Triple("fr", "UTC", "euiot"), Triple("ru", "UTC", "ruiot"), Triple("nz", "Asia/Shanghai", "cniot"))) {
                shadowOf(telephony).setSimCountryIso(country)
                TimeZone.setDefault(TimeZone.getTimeZone(timeZone))
                ShadowPointedUrl.asked.clear()
                Robolectric.buildActivity(SplashActivity::class.java).setup()
                assertEquals(country, listOf("https://$host.api.example"), ShadowPointedUrl.asked.filter { it.endsWith("iot.api.example") })
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** The cloud addresses the app asks the stand-in setting to point, as the code names them. */
    @Implements(ServerUrlProvider::class)
    class ShadowPointedUrl {
        companion object {
            val asked: MutableList<String> = Collections.synchronizedList(ArrayList())

            @JvmStatic
            @Implementation
            fun pointed(url: String): String {
                asked += url
                return Shadow.directlyOn(ServerUrlProvider::class.java, "pointed", ClassParameter.from(String::class.java, url))
            }
        }
    }

    /** A rooted device gets the root notice, which can't be cancelled. */
    @Test
    fun rootedDeviceGetsNonCancellableNotice() {
        ShadowBuild.setTags("test-keys")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val notice = waitFor { splash.supportFragmentManager.findFragmentByTag("root_dialog") as DialogFragment? }
        assertFalse(notice.isCancelable)
        assertEquals(splash.getString(2131821164), notice.requireArguments().getString("message"))
    }

    /** A fragment component builder made from the retained and singleton components builds a fragment component. */
    @Test
    fun fragmentComponentBuildsFromTheSingletonComponent() {
        val singleton = appComponent()
        val built = SmartAppHiltComponentBuilder(ActivityRetainedComponentImpl(singleton), singleton).fragment(Fragment()).build()
        assertSame(singleton, (built as FragmentComponentImpl).singletonCImpl)
    }
}
