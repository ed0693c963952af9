/*
 * Turns buffered tracking events into protobuf statistic reports, sending one request per event
 * group. flush empties the shared EventCache queue and groups events by sid, uid, appVersion,
 * deviceInfo, netType and region. Groups whose region differs from the current user's go back into
 * the queue. Each remaining group becomes one Stat message: the header comes from the group's
 * first event, and the body holds the parsed event payloads. That message is posted to a per-user
 * or per-region tracker URL through a cached Retrofit client.
 */
package com.zenreno.smart.sdk.track

import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service.TrackReportCallback
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.sdk.misc.IMiscApi
import com.zenreno.smart.sdk.network.HttpClients
import com.zenreno.smart.sdk.network.NetworkManager
import app.container.AppContainer
import app.network.UserSession
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit
import java.util.Locale

class StatReporter constructor(@JvmField internal val buffer: EventCache) {

    /**
     * Each call sends at most one request per group, and requeued groups wait for a later call.
     */
    fun flush() {
        val builder = Statistic.Stat.newBuilder()

        val allEvents = arrayListOf<EventEntity>()
        // Empties the shared queue into a local list, and only the requeued groups go back into
        // it.
        buffer.pending.drainTo(allEvents)
        val groups = allEvents.groupBy {
            // platform and deviceOsVersion are not part of the key, so the header below takes them
            // from the group's first event.
            it.sid + it.uid + it.appVersion + it.deviceInfo + it.netType + it.region
        }
        groups.entries.forEach { entry ->
            val events = entry.value
            val region = events[0].region
            val user = (AppContainer.getInstance().userSession as UserSession).user
            // Only groups recorded for the current user's region are reported
            if (region != user?.region) {
                // With no signed-in user, user?.region is null and never equals the stored region,
                // so every group is requeued. A user in "EU" also requeues a "US" group.
                buffer.pending.addAll(events)
                return@forEach
            }
            // One builder is reused across groups, and clearing it drops the previous group's
            // header and stats.
            builder.clear()
            val first = events[0]
            builder.setSid(first.sid)
            builder.setUid(first.uid)
            builder.setPlatform(first.platform)
            builder.setNetType(first.netType)
            builder.setAppVersion(first.appVersion)
            builder.setDeviceInfo(first.deviceInfo)
            builder.setDeviceOSVersion(first.deviceOsVersion)
            events.forEach {
                // Type strings other than the five listed give null and add nothing to the
                // message.
                val message = when (it.type) {
                    "act" -> Statistic.ActStat.parseFrom(it.content)
                    "view" -> Statistic.ViewStat.parseFrom(it.content)
                    "session" -> Statistic.SessionStat.parseFrom(it.content)
                    "crash" -> Statistic.CrashStat.parseFrom(it.content)
                    "status" -> Statistic.StatusStat.parseFrom(it.content)
                    else -> null
                }
                when (message) {
                    is Statistic.ActStat -> builder.addActStat(message)
                    is Statistic.ViewStat -> builder.addViewStat(message)
                    is Statistic.SessionStat -> builder.addSessionStat(message)
                    is Statistic.CrashStat -> builder.addCrashStat(message)
                    is Statistic.StatusStat -> builder.addStatusStat(message)
                    else -> {}
                }
            }
            val stat = builder.build()
            // The callback receives the reporter and the whole group entry.
            val callback = TrackReportCallback(1, this, entry)

            // Tracker URL of the user, else the regional endpoint, else the default for the device country
            val currentUser = (AppContainer.getInstance().userSession as UserSession).user
            // A user with region "eu" and no tracker gets the EU endpoint, because the region is
            // upper-cased first.
            val baseUrl: String = if (currentUser == null) {
                ServerUrlProvider.getServerUrl("", Locale.getDefault().country)
            } else {
                val tracker = currentUser.tracker
                if (!tracker.isNullOrEmpty()) {
                    tracker
                } else {
                    when (currentUser.region?.uppercase(Locale.ROOT)) {
                        "US" -> "https://track-us.example"
                        "RU" -> "https://track-ru.example"
                        "EU" -> "https://track-eu.example"
                        "CN" -> "https://track-cn.example"
                        else -> ServerUrlProvider.getServerUrl("", Locale.getDefault().country)
                    }
                }
            }

            val retrofitCache = HttpClients.retrofitCache
            // Reads the cache without locking. Only a miss builds a client, under the cache's
            // lock, and stores it per base URL.
            val retrofit: Retrofit = retrofitCache[baseUrl] ?: synchronized(retrofitCache) {
                HttpClients.createRetrofit(baseUrl).also { retrofitCache[baseUrl] = it }
            }
            val api = retrofit.create(IMiscApi::class.java)
            val mediaType = "application/x-protobuf".toMediaTypeOrNull()
            val bytes = stat.toByteArray()
            // Posts the serialized Stat as an application/x-protobuf body, expects no response
            // body, and is tagged reportStat.
            NetworkManager.INSTANCE.enqueueCall(
                api.sendRequest(RequestBody.create(mediaType, bytes)),
                Void::class.java,
                callback,
                "reportStat"
            )
        }
    }
}
