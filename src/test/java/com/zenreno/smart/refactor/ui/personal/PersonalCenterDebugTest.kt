package com.zenreno.smart.refactor.ui.personal

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.fragment.PersonalCenterFragmentTest
import com.zenreno.smart.R
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import databinding.PersonalCenterBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

/**
 * The developer page keeps its switches in the misc store; the personal centres (the V2 page's model, the older native
 * page) read them once, when their classes load. This class runs in a sandbox of its own (its own instrumented package),
 * so they load here as in a fresh process, after the switch was set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal", "com.zenreno.smart.refactor.ui.personal"])
class PersonalCenterDebugTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** With the developer page's React Native debug switch on, the personal centre shows its developer row untapped. */
    @Test
    fun debugSwitchShowsTheDeveloperRow() {
        signIn(cloud, "rruid-254")
        AppPreferences.setMiscBoolean(RuntimeEnvironment.getApplication(), "rn-debug", true)
        val host = Robolectric.buildActivity(PersonalCenterV2Test.Host::class.java).setup().get()
        val page = PersonalCenterBinding.bind(host.findViewById(R.id.root))

        waitFor { page.llDeveloper.takeIf { it.visibility == View.VISIBLE } }
    }

    /** The older native page shows its developer row while the developer page's mall debug switch is on. */
    @Test
    fun mallDebugSwitchShowsTheOlderPagesDeveloperRow() {
        signIn(cloud, "rruid-255")
        AppPreferences.setMiscBoolean(RuntimeEnvironment.getApplication(), "key_mall_debug", true)
        val host = Robolectric.buildActivity(PersonalCenterFragmentTest.Host::class.java).setup().get()

        assertEquals(View.VISIBLE, PersonalCenterBinding.bind(host.findViewById(R.id.root)).itemRow7.visibility)
    }
}
