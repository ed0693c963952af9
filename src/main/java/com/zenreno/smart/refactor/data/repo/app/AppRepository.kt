/*
 * Fetches the app configuration through IRockMiscV2 on the injected dispatcher and publishes the
 * results as state flows that callers observe. refreshAppConfig writes the assistant flag and then
 * the member and service entry pair. Until that succeeds, observers see false and two EMPTY_ENTRY
 * values. Failures are caught and returned as the result of GeneralUtils.logAndFail instead of
 * being thrown.
 */
package com.zenreno.smart.refactor.data.repo.app

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException

class AppRepository(private val miscApi: IRockMiscV2, private val dispatcher: CoroutineDispatcher){

    private val _assistantEnabled = MutableStateFlow<Boolean?>(false)
    val assistantEnabledFlow = _assistantEnabled.asStateFlow()

    private val _lastError = MutableStateFlow<Throwable?>(null)
    val lastErrorFlow = _lastError.asStateFlow()

    private val _entryState = MutableStateFlow(EntryState(EntryState.EMPTY_ENTRY, EntryState.EMPTY_ENTRY))
    val entryState = _entryState.asStateFlow()

    private val _refreshEvents = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 5)
    val refreshEventsFlow = _refreshEvents.asSharedFlow()

    /** The assistant's tips text set by the plugin; null when there is none. */
    val tipsText = MutableStateFlow<String?>(null)

    /**
     * Requests config type 2. The assistant flag is emitted before the entry state, so a failure
     * between them leaves the new flag with the previous entries.
     */
    suspend fun refreshAppConfig(): Result<Unit> = try {
        withContext(dispatcher) {
            val response = miscApi.getAppConfig(2)
            _assistantEnabled.emit(response.pluginEntryConfigs.assistantEnable)

            // Entries are matched by name. With duplicate names only the first is used, and a
            // missing name falls back to EMPTY_ENTRY.
            val grouped = response.entryConfigs.groupBy { it.name }
            val memberConfig = grouped["MEMBER_CENTER"]?.firstOrNull()
            val serviceConfig = grouped["SERVICE_CENTER"]?.firstOrNull()

            _entryState.emit(
                EntryState(
                    memberConfig?.let { EntryData(it.enabled, it.target) } ?: EntryState.EMPTY_ENTRY,
                    serviceConfig?.let { EntryData(it.enabled, it.target) } ?: EntryState.EMPTY_ENTRY
                )
            )
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        // API errors and cancellation are expected; only unexpected exceptions are logged
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail(e, "rrRunCatching", e)
    }

}
