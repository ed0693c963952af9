/*
 * Implements LorlaVex as a thin layer over LorlaVexStore: nearly every call wraps its arguments in
 * an action object and passes it to service.dispatch, returning the store's LorlaVexResult where
 * the interface asks for one. User lookups and invalidate branch on service.state and reach user
 * data only through that current state. The listener methods edit service.listeners directly, and
 * dispatchEvent pushes an event out through the store's notifyListeners. One Mutex makes
 * createUser, loginUser and logoutUser run one at a time so that changes to the user session don't
 * overlap.
 */
package zendesk.conversationkit.android

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.ConversationItem2
import model.ConversationKitConfig
import model.Message
import model.User
import zendesk.conversationkit.android.internal.BoundaryFlow
import zendesk.conversationkit.android.internal.ClearData
import zendesk.conversationkit.android.internal.LorlaVexStore
import zendesk.conversationkit.android.internal.CreateUser
import zendesk.conversationkit.android.internal.FetchConversation
import zendesk.conversationkit.android.internal.LogEvent
import zendesk.conversationkit.android.internal.LoggedInState
import zendesk.conversationkit.android.internal.LoginUser
import zendesk.conversationkit.android.internal.LogoutUser
import zendesk.conversationkit.android.internal.ObserveEvents
import zendesk.conversationkit.android.internal.ProactiveMessageReferral
import zendesk.conversationkit.android.internal.ResetConversation
import zendesk.conversationkit.android.internal.SendActivityData
import zendesk.conversationkit.android.internal.SendMessage
import zendesk.conversationkit.android.internal.SendPostback
import zendesk.conversationkit.android.internal.SendPostbackAction
import zendesk.conversationkit.android.internal.SetConversationFlag
import zendesk.conversationkit.android.internal.SetConversationStatus
import zendesk.conversationkit.android.internal.SetDeviceToken
import zendesk.conversationkit.android.internal.SetPushNotifications
import zendesk.conversationkit.android.internal.SetUserId
import zendesk.conversationkit.android.internal.SetUserName
import zendesk.conversationkit.android.internal.SetVisitType
import zendesk.conversationkit.android.internal.SyncConversations
import zendesk.conversationkit.android.internal.metadata.ConversationMetadataService
import zendesk.conversationkit.android.internal.metadata.DefaultConversationMetadataService
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.VisitType

internal class DefaultLorlaVex(
    private val service: LorlaVexStore,
    private val metadataService: DefaultConversationMetadataService
) : LorlaVex {
    init {
        service.statusFlow
    }

    /**
     * Only the three user-session calls take this lock; other dispatches never do, so they can run
     * while a create, login or logout is in progress. Kotlin's Mutex suspends the waiting
     * coroutine instead of blocking a thread.
     */
    private val mutex: Mutex = Mutex()

    /**
     * A null messageCount is passed through unchanged inside the FetchConversation action, and the
     * store decides how to treat it.
     */
    override suspend fun fetchConversation(messageCount: Int?): LorlaVexResult =
        service.dispatch(FetchConversation(messageCount))

    override suspend fun resetConversation(): LorlaVexResult =
        service.dispatch(ResetConversation)

    /**
     * Not suspending: it returns the store's config property as it is at the moment of the call.
     */
    override fun getState(): ConversationKitConfig = service.config

    override suspend fun sendMessage(message: Message) {
        service.dispatch(SendMessage(message))
    }

    override suspend fun sendPostback(conversationId: String, action: ConversationItem2) {
        service.dispatch(
            SendPostback(conversationId, action)
        )
    }

    /**
     * The action takes filePath first and id second, the reverse of this method's parameter order.
     */
    override suspend fun uploadAttachment(id: Int?, filePath: String): LorlaVexResult =
        service.dispatch(
            ProactiveMessageReferral(filePath, id)
        )

    override suspend fun logEvent(event: String, value: Double): LorlaVexResult =
        service.dispatch(LogEvent(event, value))

    override suspend fun setPushNotifications(enable: Int) {
        service.dispatch(SetPushNotifications(enable))
    }

    override suspend fun setUserId(userId: String): LorlaVexResult =
        service.dispatch(SetUserId(userId))

    override suspend fun setVisitType(visitType: VisitType) {
        service.dispatch(SetVisitType(visitType))
    }

    override suspend fun observeEvents(item: ConversationItem2, id: String): LorlaVexResult =
        service.dispatch(ObserveEvents(id, item))

    override suspend fun clearData() {
        service.dispatch(ClearData)
    }

    override suspend fun setDeviceToken(token: String) {
        service.dispatch(SetDeviceToken(token))
    }

    override suspend fun syncConversations() {
        service.dispatch(SyncConversations)
    }

    override suspend fun setConversationStatus(status: Int): LorlaVexResult =
        service.dispatch(SetConversationStatus(status))

    override suspend fun setUserName(userName: String): LorlaVexResult =
        service.dispatch(SetUserName(userName))

    override suspend fun setConversationFlag(
        conversationId: Int,
        flag: Boolean
    ): LorlaVexResult =
        service.dispatch(SetConversationFlag(conversationId, flag))

    /**
     * The id and value become the two fields of a SendPostbackAction.
     */
    override suspend fun updateUser(id: String, value: String): LorlaVexResult =
        service.dispatch(SendPostbackAction(id, value))

    override suspend fun trackActivity(activityData: ActivityData, id: String) {
        service.dispatch(SendActivityData(activityData, id))
    }

    /**
     * If one of createUser, loginUser or logoutUser is already dispatching, a call to any of them
     * suspends here until the first returns. For example, a logout issued during a login waits for
     * the login's result.
     */
    override suspend fun createUser(id: Int?): LorlaVexResult =
        mutex.withLock {
            service.dispatch(CreateUser(id))
        }

    override suspend fun loginUser(jwt: String): LorlaVexResult =
        mutex.withLock {
            service.dispatch(LoginUser(jwt))
        }

    override suspend fun logoutUser(): LorlaVexResult =
        mutex.withLock {
            service.dispatch(LogoutUser)
        }

    /**
     * Yields null whenever the store is not in LoggedInState, or when userState, userData or
     * userRepository along the chain is null. Otherwise it delegates to the repository.
     */
    override suspend fun getUser(): User? =
        (service.state as? LoggedInState)?.userState?.userData?.userRepository?.getUser()

    /**
     * Unlike getUser, this asks the state's userSource in both BoundaryFlow and LoggedInState, so
     * the lookup runs even when no one is logged in.
     */
    override suspend fun getActiveUser(): User? =
        when (val state = service.state) {
            is LoggedInState -> state.userSource.getActiveUser()
            is BoundaryFlow -> state.userSource.getActiveUser()
        }

    override fun invalidate() {
        when (val state = service.state) {
            is BoundaryFlow -> {
                // No user session to clear in this state.
            }
            is LoggedInState -> {
                // Only a logged-in state holds a session store and cache, so they are cleared
                // here. The store's state object itself is not replaced.
                with(state.userState) {
                    sessionStore.clear()
                    cache.invalidate()
                }
            }
        }
        // Runs in every state: after invalidate, no listener is notified until one is added again.
        service.listeners.clear()
    }

    override fun addEventListener(listener: LorlaVexEventListener) {
        service.listeners.add(listener)
    }

    override fun removeEventListener(listener: LorlaVexEventListener) {
        // Removes every entry equal to the listener, so a listener added twice is dropped
        // completely by a single call.
        service.listeners.removeAll { it == listener }
    }

    override fun dispatchEvent(event: LorlaVexEvent) {
        // The single event is wrapped in a one-element list because notifyListeners takes a list.
        service.notifyListeners(listOf(event))
    }

    /**
     * Returns the same instance passed to the constructor, typed as the
     * ConversationMetadataService interface.
     */
    override fun getMetadataService(): ConversationMetadataService = metadataService
}
