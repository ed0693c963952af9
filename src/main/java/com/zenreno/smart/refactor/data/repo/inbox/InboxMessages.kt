package com.zenreno.smart.refactor.data.repo.inbox

import app.iot.retrofit.RetrofitFactory
import com.zenreno.internal.common.network.RegionRegistry
import com.zenreno.internal.common.network.api.IotApi2
import com.zenreno.smart.AppContext
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.InboxMessageEntity
import com.zenreno.smart.refactor.ui.inbox.ActivityUIBean
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// The older message lists' calls on the inbox: the messages kept in the app's database (InboxMessageDao), refreshed
// from the IoT API's inbox (user/inbox) of the user's region, and the activity notifications (InboxRepository2).

private fun messages(): InboxMessageDao =
    EntryPointAccessors.fromApplication(AppContext.getApplication(), SingletonEntryPoint::class.java).inboxMessageDao

private fun iotInbox(): IotApi2 =
    RetrofitFactory.createService(RegionRegistry.getInstance().region.apiUrl).create(IotApi2::class.java)

/** The messages of [type] (all types when null; of the device [duid] when given) fetched anew and kept. */
private suspend fun refresh(type: String?, duid: String?) = withContext(Dispatchers.IO) {
    val page = iotInbox().getInboxMessages(0, 50, type, duid)
    val kept = page.list.map {
        InboxMessageEntity(it.id, it.uuid, it.type, it.duid, it.subject, it.content, it.extra, it.read, it.createTime)
    }
    messages().replace(type, duid, kept)
}

val InboxUseCase.messageDao: InboxMessageDao get() = messages()

/** The messages of shares offered to the user. */
val InboxUseCase.system: Flow<List<InboxMessageEntity>> get() = messages().getMessagesByTypes(listOf("SHARE"))

/** One device's messages. */
fun InboxUseCase.getNotificationMessage(duid: String): Flow<List<InboxMessageEntity>> = messages().getMessagesByDuid(duid)

suspend fun InboxUseCase.refreshShareMessages() = refresh("SHARE", null)

suspend fun InboxRepository.refreshDeviceMessage(duid: String) = refresh(null, duid)

suspend fun InboxRepository.refreshSystemMessages() = refresh("SYSTEM", null)

/** Deletes the messages on the cloud, then from those kept. */
suspend fun InboxRepository.deleteMessages(ids: List<Long>) = withContext(Dispatchers.IO) {
    iotInbox().deleteByIds(ids)
    messages().deleteByIds(ids)
}

/** The activity notifications, as InboxRepository2 last fetched them. */
val InboxRepository.activityMessages: Flow<List<ActivityUIBean>> get() = InboxRepository2.activities
