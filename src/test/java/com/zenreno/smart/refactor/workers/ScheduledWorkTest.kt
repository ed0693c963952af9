/*
 * Tests the app's background work against a local cloud started for each test by setUp and stopped
 * by tearDown. The tests cover WorkManager's worker factory, the popup marketing worker with and
 * without a signed-in user, the DummyWorker that queues its successor, and JobService's plugin
 * clean-up job. Queued workers are run through runQueuedWork, and the Result it returns is
 * compared with success or retry. Files are checked under the application's own directories.
 */
package com.zenreno.smart.refactor.workers

import android.content.Intent
import android.net.ConnectivityManager
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.work.WorkerFactoryMap
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.repo.plugins.FeatureResource
import com.zenreno.smart.runQueuedWork
import com.zenreno.smart.service.JobService
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class ScheduledWorkTest {
    private lateinit var cloud: CloudServer
    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * WorkManager makes the app's workers with the app's worker factory map. Once the home screen has fetched
     * the marketing items, the queued PopupMarketingWorker saves the popup's picture where the popup is shown from.
     */
    @Test
    fun popupWorkerSavesThePopupPicture() {
        // Checks the WorkManager instance the app set up, before any work has been queued.
        assertTrue(WorkManagerImpl.getInstance(app).configuration.workerFactory is WorkerFactoryMap)
        // The item is added before sign-in and before the home screen fetches marketing items, so
        // that fetch sees it. Its id names the saved file.
        val id = cloud.marketing.addMarketing("POPUP", "summer", "Summer offers")
        signIn(cloud, "rruid-64")
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        assertEquals(ListenableWorker.Result.success(), runQueuedWork(PopupMarketingWorker::class.java))
        // takeIf yields null while the file is missing or empty, because a missing file has length
        // 0. Polling therefore goes on until the picture is actually written.
        waitFor { File(app.filesDir, "popup/marketing_$id").takeIf { it.length() > 0 } }
    }

    /** Without a signed-in user the popup worker asks to be run again later and saves nothing. */
    @Test
    fun popupWorkerRetriesWithoutUser() {
        // No home screen runs in this test, so the worker is queued by hand. The result.get() call
        // blocks until the request is recorded.
        WorkManagerImpl.getInstance(app).enqueue(androidx.work.OneTimeWorkRequest.from(PopupMarketingWorker::class.java)).result.get()
        assertEquals(ListenableWorker.Result.retry(), runQueuedWork(PopupMarketingWorker::class.java))
        // The popup directory itself must be absent, not just one file in it.
        assertFalse(File(app.filesDir, "popup").exists())
    }

    /** The app keeps one far-future DummyWorker queued; when it runs, it queues the next one. */
    @Test
    fun dummyWorkKeepsItselfQueued() {
        val workManager = WorkManagerHolder.getWorkManager(app) as WorkManagerImpl
        // Only ENQUEUED entries are counted, so runs that have already finished under the tag do
        // not add to the count.
        fun queued() = workManager.getWorkInfosByTag("DummyWorker").get().count { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(1, queued())
        // Asking for the WorkManager a second time must not queue another DummyWorker, so the
        // count stays at 1.
        WorkManagerHolder.getWorkManager(app)
        assertEquals(1, queued())

        assertEquals(ListenableWorker.Result.success(), runQueuedWork(WorkerManagerUtils.DummyWorker::class.java))
        val next = workManager.getWorkInfosByTag("DummyWorker").get().last()
        assertEquals(2, queued())
        // The DAO is queried on another thread because Room rejects queries on the main thread by
        // default.
        val spec = CompletableFuture.supplyAsync { workManager.workDatabase.workSpecDao().getWorkSpec(next.id.toString())!! }.get()
        // 3650 days is 315,360,000,000 ms, which keeps the queued work from becoming due during
        // normal use.
        assertEquals(TimeUnit.DAYS.toMillis(3650), spec.initialDelay)
    }

    /** JobService runs its plugin clean-up job: the downloaded plugin features go; without a network it does nothing. */
    @Test
    fun jobServiceCleansPluginFilesOnlyWithNetwork() {
        // A one-byte file under the plugin root makes the clean-up's effect visible. Its parent
        // directories are created first.
        val features = File(FeatureResource.getExternalRootDir(app), "map/index.bundle").apply { parentFile!!.mkdirs(); writeText("x") }
        val service = Robolectric.buildService(JobService::class.java).create().get()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)

        // The current network is kept so that connectivity can be restored for the second run.
        val online = connectivity.activeNetworkInfo
        // A null active network reads as offline, so the first clean-up run must leave the file in
        // place.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        service.onHandleWork(Intent().putExtra("id", JobService.ID_CLEAN_PLUGIN_FILES))
        assertTrue(features.exists())

        shadowOf(connectivity).setActiveNetworkInfo(online)
        service.onHandleWork(Intent().putExtra("id", JobService.ID_CLEAN_PLUGIN_FILES))
        // Once online, the whole plugin root directory is removed, not just the file.
        assertFalse(File(FeatureResource.getExternalRootDir(app)).exists())
    }
}
