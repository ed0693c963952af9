/*
 * Opens the 3D map test page under Robolectric while a test cloud server runs, then feeds it
 * hand-built touch events and checks the drag and pinch values the page exposes after each one.
 * The cloud is started before each test and stopped after it.
 */
package com.zenreno.smart.react.map

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zenreno.smart.R
import com.zenreno.smart.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudServer

/** The jPCT 3D map test page (RN3DMapActivity), which nothing opens, launched through its manifest entry. */
@RunWith(RobolectricTestRunner::class)
class MapTestPageTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Builds one MotionEvent with one pointer per point, ids 0 upward in point order, and passes
     * it straight to the page's onTouchEvent. The action goes in as given, so no pointer-index
     * bits are ever set. Down time and event time are both the current uptime.
     */
    private fun touch(page: RN3DMapActivity, action: Int, vararg points: Pair<Float, Float>) {
        val now = SystemClock.uptimeMillis()
        val ids = points.indices.map { MotionEvent.PointerProperties().apply { id = it } }.toTypedArray()
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x; this.y = y } }.toTypedArray()
        page.onTouchEvent(MotionEvent.obtain(now, now, action, points.size, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** The page shows its title; a drag moves the view by the finger's last step, a pinch zooms, and lifting stops both. */
    @Test
    fun dragAndPinchMoveTheView() {
        val page = Robolectric.buildActivity(RN3DMapActivity::class.java).setup().get()
        assertEquals("3D地图测试页", page.findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbar_title).text.toString())

        touch(page, MotionEvent.ACTION_DOWN, 100f to 100f)
        // The finger moves from (100, 100) to (130, 90), so deltaX is 130 - 100 = 30 and deltaY is
        // 90 - 100 = -10.
        touch(page, MotionEvent.ACTION_MOVE, 130f to 90f)
        assertEquals(30f, page.deltaX)
        assertEquals(-10f, page.deltaY)

        touch(page, MotionEvent.ACTION_MOVE, 100f to 100f, 200f to 100f)
        // The two fingers start 100 apart (100 to 200) and end 120 apart (90 to 210). The test
        // expects that change of 20 as the pinch delta.
        touch(page, MotionEvent.ACTION_MOVE, 90f to 100f, 210f to 100f)
        assertEquals(20f, page.pinchDelta)

        // One pointer lifting resets both the drag and pinch values to zero.
        touch(page, MotionEvent.ACTION_UP, 90f to 100f)
        assertEquals(0f, page.deltaX)
        assertEquals(0f, page.pinchDelta)
    }
}
