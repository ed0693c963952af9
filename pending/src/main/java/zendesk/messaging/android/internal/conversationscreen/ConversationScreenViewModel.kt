/*
 * Runs the conversation screen: it keeps one ConversationScreenState in a MutableStateFlow that
 * the UI observes, and it turns UI actions into repository calls. On creation it reads its
 * arguments from SavedStateHandle, reports that the conversation was opened, registers its
 * listener and long-running collectors, and starts the first load through
 * showLoadingAndRefreshState(true). refreshState loads or creates the conversation, writes the
 * resolved id back to SavedStateHandle, and rebuilds the state through
 * updateStateWithConversation. dispatchAction handles UI actions: sends and saves run on
 * sdkCoroutineScope, and UI-only flags are changed in place. onCleared removes the listener and
 * resets the wait-time banner service.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenreno.internal.common.util.store.DateTextFormatter
import com.th3rdwave.safeareacontext.OooOOO0_2
import dateutils.formatTime
import dateutils.toTimestamp
import eventmodels.ConversationOpenedEvent
import eventmodels.PostbackClickedEvent
import eventmodels.PostbackPayload
import events.ConversationEventDispatcher
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import locale.LocaleProvider
import app.conversation.serializers.CarouselContent
import app.conversation.serializers.Conversation
import app.conversation.serializers.FileContent
import model.FileUploadContent
import model.FormContent
import model.FormResponseContent
import model.Message
import model.TextContent
import model.create
import navigation.MessagingScreenNavigationLogic
import serialization.JsonProvider
import settings.MessagingSettings
import ui.UploadFile
import waittime.WaitTimeBannerHidden
import zendesk.lorlavex.android.LorlaVexFailure
import zendesk.lorlavex.android.LorlaVexSuccess
import zendesk.messaging.android.internal.MessagingStorage
import zendesk.messaging.android.internal.NewMessagesDividerHandler
import zendesk.messaging.android.internal.VisibleScreenTracker
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationscreen.waittimebanner.WaitTimeBannerService
import zendesk.messaging.android.internal.extension.proactiveMessagingManager
import zendesk.messaging.android.internal.model.LoadMoreStatus
import zendesk.messaging.android.internal.proactivemessaging.ProactiveMessageEvent

/**
 * Owns the screen state and the events stream, and wires the injected repository, storage, banner
 * service and analytics to them for the lifetime of viewModelScope.
 */
internal class ConversationScreenViewModel(
    val messagingSettings: MessagingSettings,
    val messageLogEntryMapper: MessageLogEntryMapper,
    val newMessagesDividerHandler: NewMessagesDividerHandler,
    val savedStateHandle: SavedStateHandle,
    val messagingStorage: MessagingStorage,
    val sdkCoroutineScope: CoroutineScope,
    val visibleScreenTracker: VisibleScreenTracker,
    val conversationScreenRepository: ConversationScreenRepository,
    val typingEventDispatcher: TypingEventDispatcher,
    val titleFormatter: coil.disk.OooO00o_2,
    val waitTimeBannerService: WaitTimeBannerService,
    val conversationEventDispatcher: ConversationEventDispatcher,
    val analyticsProcessor: AnalyticsProcessor,
) : ViewModel() {

    /**
     * Holds the latest refresh coroutine so that showLoadingAndRefreshState can cancel it before
     * starting another one.
     */
    var refreshStateJob: Job? = null

    /**
     * Uses the default Channel capacity, which is rendezvous, so a send suspends until whoever
     * collects events receives the element.
     */
    val eventChannel = Channel<Any>()
    /**
     * receiveAsFlow hands each channel element to only one collector, so if events were collected
     * more than once, the channel items would be split between the collectors while banner events
     * reach each of them.
     */
    val events: Flow<Any> = merge(eventChannel.receiveAsFlow(), waitTimeBannerService.events)

    /**
     * Null when the screen is opened without an id; refreshState replaces it with the id of the
     * loaded or created conversation and stores it back under the same key, so a recreated
     * ViewModel reuses it.
     */
    var conversationId: String? =
        savedStateHandle.getLiveData<String>("ConversationFragment.ARG_CONVERSATION_ID").value

    /**
     * Null when the key is absent; used for proactive-message tracking and for the referral data
     * set up in init.
     */
    val notificationId: Int? = savedStateHandle.getLiveData<Int>("NOTIFICATION_ID").value

    /**
     * A missing value is passed to the repository as false in refreshState.
     */
    val shouldStartDefaultConversation: Boolean? =
        savedStateHandle.getLiveData<Boolean>("ConversationFragment.ARG_SHOULD_START_DEFAULT_CONVERSATION").value

    /**
     * A malformed JSON argument yields null instead of throwing out of the constructor; null is
     * passed through to loadConversation.
     */
    val navigationLogic: MessagingScreenNavigationLogic? =
        savedStateHandle.getLiveData<String>("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC").value?.let {
            try {
                JsonProvider.json.decodeFromString(MessagingScreenNavigationLogic.serializer(), it)
            } catch (exp: Exception) {
                null
            }
        }

    /**
     * getLiveData with an initial value falls back to false when the key was never saved; the
     * elvis covers a stored null.
     */
    var hasSentProactiveReferralData: Boolean =
        savedStateHandle.getLiveData("HAS_SENT_PROACTIVE_REFERRAL_DATA", false).value ?: false

    /**
     * Restored the same way as the referral flag, defaulting to false.
     */
    var hasRepliedToProactiveMessage: Boolean =
        savedStateHandle.getLiveData("HAS_REPLIED_TO_PROACTIVE_MESSAGE", false).value ?: false

    /**
     * Copied into the repository during init, so the repository starts with the restored value.
     */
    var isUserAccessRevoked: Boolean =
        savedStateHandle.getLiveData("KEY_USER_ACCESS_REVOKED", false).value ?: false

    /**
     * Each new list assigned here is forwarded to analytics; as a StateFlow it skips a list equal
     * to the current one.
     */
    val shownMessages = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Receives this ViewModel; it is registered with lorlaVex in init and must be removed in
     * onCleared, or the listener would keep the cleared ViewModel reachable.
     */
    val lorlaVexEventListener = LorlaVexEventListener(this)

    /**
     * Starting state built from settings only; init replaces it right away with a LOADING state
     * through showLoadingAndRefreshState(true).
     */
    val conversationScreenStateFlow = MutableStateFlow(
        ConversationScreenState(
            title = messagingSettings.title,
            description = messagingSettings.description,
            logoUrl = messagingSettings.logoUrl,
            isAttachmentsEnabled = messagingSettings.isAttachmentsEnabled,
        )
    )

    /**
     * Read-only view for the UI; every write goes through conversationScreenStateFlow.
     */
    val conversationScreenState: StateFlow<ConversationScreenState> = conversationScreenStateFlow.asStateFlow()

    init {
        val timestamp = Date().toTimestamp()
        val eventId = UUID.randomUUID().toString()
        // The opened event carries the restored conversationId, which is still null when the
        // screen was opened without one.
        conversationEventDispatcher.onEvent(ConversationOpenedEvent(timestamp, eventId, conversationId))
        collectMessagesShownEventData()
        resumeLorlaVexConnection()
        // The manager may be absent, in which case nothing is tracked.
        proactiveMessagingManager()?.trackEvent(notificationId, ProactiveMessageEvent.CONVERSATION_OPENED)
        // The referral data is only sent once per proactive notification
        val proactiveReferral = conversationScreenRepository.proactiveReferral
        proactiveReferral.notificationId = notificationId
        // Example: a fresh open from notification 5 gives a pending id of 5, while a restored
        // screen whose flag is already true gets null, so the referral is not sent again.
        proactiveReferral.pendingReferralNotificationId = if (hasSentProactiveReferralData) null else notificationId
        conversationScreenRepository.isUserAccessRevoked = isUserAccessRevoked
        // Registered before the first refresh starts, so events raised during that load reach the
        // listener.
        conversationScreenRepository.lorlaVex.addEventListener(lorlaVexEventListener)
        // Resets to a LOADING state and launches the first refreshState with forceRetrieve set to
        // true.
        showLoadingAndRefreshState(true)
        collectChannelEvents()
        collectTypingEvents()
        // Only loads forms when an id was restored; for a screen opened without one, nothing is
        // read from storage here.
        updateDisplayedFormsFromStorage()
        // Setup and event collection are launched as separate coroutines, in this order.
        setupWaitTimeBannerService()
        collectWaitTimeBannerEvents()
    }

    /**
     * Two collectors that forward every shown-messages list and every state change to analytics
     * until viewModelScope is cancelled; StateFlow replays its current value, so analytics also
     * sees the state at launch time.
     */
    private fun collectMessagesShownEventData() {
        viewModelScope.launch {
            shownMessages.collect { analyticsProcessor.onMessagesShown(it) }
        }
        viewModelScope.launch {
            conversationScreenState.collect { analyticsProcessor.onStateChanged(it) }
        }
    }

    /**
     * Launched in viewModelScope, so the resume work stops when the ViewModel is cleared.
     */
    private fun resumeLorlaVexConnection() {
        viewModelScope.launch {
            conversationScreenRepository.resumeLorlaVexConnection()
        }
    }

    /**
     * Long-running collection tied to viewModelScope.
     */
    private fun collectChannelEvents() {
        viewModelScope.launch {
            conversationScreenRepository.collectChannelEvents()
        }
    }

    /**
     * Typing events are collected for the ViewModel's lifetime.
     */
    private fun collectTypingEvents() {
        viewModelScope.launch {
            typingEventDispatcher.collectTypingEvents()
        }
    }

    /**
     * Does nothing when conversationId is null. It uses update with copy, so only displayedForms
     * changes and the rest of the state, including a refresh result written meanwhile, is kept.
     */
    private fun updateDisplayedFormsFromStorage() {
        conversationId?.let { id ->
            viewModelScope.launch {
                conversationScreenStateFlow.update {
                    it.copy(displayedForms = messagingStorage.getDisplayedForms(id))
                }
            }
        }
    }

    /**
     * Runs the banner service setup in viewModelScope.
     */
    private fun setupWaitTimeBannerService() {
        viewModelScope.launch {
            waitTimeBannerService.setup()
        }
    }

    /**
     * Banner event collection is tied to viewModelScope.
     */
    private fun collectWaitTimeBannerEvents() {
        viewModelScope.launch {
            waitTimeBannerService.collectEvents()
        }
    }

    /**
     * Each file becomes its own FileUploadContent message, sent from its own coroutine launched in
     * scope, so the loop does not wait for any send; an empty list sends nothing.
     */
    private fun uploadFiles(scope: CoroutineScope, files: List<UploadFile>, conversationId: String) {
        files.forEachIndexed { _, uploadFile ->
            val content = FileUploadContent(
                uri = uploadFile.uri,
                name = uploadFile.name,
                size = uploadFile.size,
                mimeType = uploadFile.mimeType,
            )
            val message = Message.create(content)
            scope.launch {
                conversationScreenRepository.sendMessage(message, conversationId)
            }
        }
    }

    /**
     * Asks lorlaVex for older messages before beforeTimestamp, showing LOADING first and then NONE
     * on success or FAILED on failure.
     */
    private suspend fun loadMoreMessages(action: LoadMoreMessages) {
        val conversationId = action.conversationId
        val beforeTimestamp = action.beforeTimestamp
        val conversation = getConversation(conversationId)
        val isLoading = conversationScreenStateFlow.value.loadMoreStatus == LoadMoreStatus.LOADING
        // Example: a second tap while the status is LOADING, or a conversation with no earlier
        // history, returns without another request.
        if (!conversation.hasPrevious || isLoading) {
            return
        }
        // Rebuilds the message log with LOADING so the log can show the progress row before the
        // request starts.
        conversationScreenStateFlow.update { showLoadMoreMessagesProgressBar(it, conversationId) }
        when (conversationScreenRepository.lorlaVex.loadMoreMessages(conversationId, beforeTimestamp)) {
            is LorlaVexSuccess ->
                conversationScreenStateFlow.update { hideLoadMoreMessagesProgressBar(it, conversationId) }
            is LorlaVexFailure ->
                conversationScreenStateFlow.update { failedLoadMoreMessagesProgressBar(it, conversationId) }
        }
    }

    /**
     * Entry point for UI actions. Sends, saves and reads run on sdkCoroutineScope, so they carry
     * on after the ViewModel is cleared; flag-only actions change the state synchronously on the
     * caller's thread.
     */
    fun dispatchAction(action: ConversationScreenAction) {
        when (action) {
            is SendTextMessage -> {
                val conversationId = action.conversationId
                val message = Message.create(
                    TextContent(action.text),
                    metadata = action.metadata,
                    payload = action.payload,
                )
                // Launched on sdkCoroutineScope rather than viewModelScope, so leaving the screen
                // does not cancel the send.
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendMessage(message, conversationId)
                }
            }
            is RetrySendMessage -> {
                val conversationId = action.conversationId
                sdkCoroutineScope.launch {
                    conversationScreenRepository.retrySendMessage(action, conversationId)
                }
            }
            is SendFormResponse -> {
                val conversationId = action.conversationId
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendFormResponse(action, conversationId)
                }
            }
            is UploadFiles -> {
                val conversationId = action.conversationId
                sdkCoroutineScope.launch {
                    // Passes the launched coroutine's own scope, so every per-file send becomes a
                    // child of this coroutine.
                    uploadFiles(this, action.files, conversationId)
                }
            }
            is SendTypingEvent -> {
                val conversationId = action.conversationId
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendTypingEvent(action, conversationId)
                }
            }
            is MarkAsRead -> {
                sdkCoroutineScope.launch {
                    // Uses the ViewModel's resolved conversationId rather than one from the
                    // action; while it is null, nothing is marked as read.
                    conversationId?.let { conversationScreenRepository.markAsRead(it) }
                }
            }
            is UpdateInputFocus -> {
                // Only the focus flag changes; updateStateWithConversation later resets it to
                // false on every rebuild.
                conversationScreenStateFlow.update { it.copy(isInputFocused = action.hasFocus) }
            }
            is HideDeniedPermission -> {
                conversationScreenStateFlow.update { it.copy(showDeniedPermission = false) }
            }
            is ShowDeniedPermission -> {
                conversationScreenStateFlow.update { it.copy(showDeniedPermission = true) }
            }
            is PersistComposerText -> {
                val conversationId = action.conversationId
                val composerText = action.composerText
                sdkCoroutineScope.launch {
                    conversationScreenRepository.saveComposerText(conversationId, composerText)
                }
            }
            is LoadMoreMessages -> {
                sdkCoroutineScope.launch {
                    loadMoreMessages(action)
                }
            }
            is RetryConnection -> {
                // Keeps the current content but marks it LOADING with the loading error shown,
                // then reloads with forceRetrieve set to false.
                showLoadingAndRefreshState(false)
            }
            is NewMessageAnnounced -> {
                // Clears the flag once the UI has announced the message, so it is not announced
                // again.
                conversationScreenStateFlow.update { it.copy(announceNewMessage = false) }
            }
            is SendPostbackMessage -> {
                val actionId = action.actionId
                val conversationId = action.conversationId
                // The LOADING status is written from viewModelScope while the send runs on
                // sdkCoroutineScope, so the two coroutines are not ordered relative to each other.
                updatePostbackMessageStatus(conversationId, ConversationScreenPostbackStatus.LOADING, actionId)
                val text = action.text
                val eventId = UUID.randomUUID().toString()
                val timestamp = Date().toTimestamp()
                // The click event is dispatched synchronously, before the send is launched.
                conversationEventDispatcher.onEvent(
                    PostbackClickedEvent(eventId, timestamp, PostbackPayload(text, actionId))
                )
                sdkCoroutineScope.launch {
                    conversationScreenRepository.sendPostbackMessage(action, conversationId)
                }
            }
            is DismissPostbackError -> {
                // Only hides the postback error; the message state itself is left to the
                // repository.
                conversationScreenStateFlow.update { it.copy(showPostbackError = false) }
            }
            is UpdateFormState -> {
                sdkCoroutineScope.launch {
                    conversationScreenRepository.updateFormState(action)
                }
            }
            is ProactiveMessageReplied -> {
                // Unlike the other actions, this one uses viewModelScope, so it is cancelled if
                // the ViewModel is cleared first.
                viewModelScope.launch {
                    conversationScreenRepository.onProactiveMessageReplied(action)
                }
            }
            is DismissWaitTimeBanner -> {
                // Called directly without launching a coroutine.
                waitTimeBannerService.dismissBanner()
            }
        }
    }

    /**
     * Asks the repository, from viewModelScope, to record status for the postback button
     * identified by actionId.
     */
    private fun updatePostbackMessageStatus(
        conversationId: String,
        status: ConversationScreenPostbackStatus,
        actionId: String,
    ) {
        viewModelScope.launch {
            conversationScreenRepository.updatePostbackStatus(conversationId, status, actionId)
        }
    }

    /**
     * Always removes the screen listener; the banner reset below runs only when the banner service
     * is enabled.
     */
    override fun onCleared() {
        conversationScreenRepository.lorlaVex.removeEventListener(lorlaVexEventListener)
        val bannerService = waitTimeBannerService
        if (!bannerService.isEnabled()) {
            return
        }
        // Stops tracking the wait time and hides the banner
        bannerService.trackedMessageId = null
        // Clearing the tracked id and retry count before hiding the banner means a later setup
        // starts tracking from scratch.
        bannerService.retryCount = 0
        bannerService.bannerState.update { WaitTimeBannerHidden }
        // Removes the banner service's own listener from its lorlaVex, separate from the screen
        // listener removed above.
        bannerService.lorlaVex.removeEventListener(bannerService.eventListener)
    }

    /**
     * Suspends until the flow returned by OooOOOO_2 for the state flow emits, and returns that
     * first value.
     */
    suspend fun awaitConversationScreenState(): Any? =
        coil.compose.OooOOOO_2(conversationScreenStateFlow, 8).first()

    /**
     * Builds a new state from a loaded conversation without writing it. It is called inside
     * MutableStateFlow.update, which may run its lambda again when another write races it, so the
     * message log may be mapped more than once per refresh.
     */
    fun updateStateWithConversation(
        state: ConversationScreenState,
        conversation: Conversation,
        shouldDisplayLongestTransportError: Boolean,
        conversationStatus: String?,
        feedbackId: String?,
        screenState: ConversationScreenStatus?,
    ): ConversationScreenState {
        // The author of the latest message that was not sent by the current user
        val lastParticipant = conversation.messages
            .lastOrNull { !it.isAuthoredBy(conversation.myself) }
            ?.author
        val lastUpdated = conversation.lastUpdated
        val displayName = conversation.displayName
        // The divider date read here is the one that refreshState has just updated for non-empty
        // conversations.
        val newMessageDividerDate = newMessagesDividerHandler.getNewMessageDividerDate(conversation.id)
        // The log is always mapped with LoadMoreStatus.NONE, so no load-more progress row appears
        // in a freshly rebuilt log.
        val messageLogs = messageLogEntryMapper.map(
            conversation,
            newMessageDividerDate,
            state.displayedForms,
            LoadMoreStatus.NONE,
            conversationStatus,
        )
        // Depends only on the last message: a FormContent whose blockChatInput is true blocks
        // input, and a later reply without the flag unblocks it. Other content types, and an empty
        // conversation, give false.
        val isInputBlocked = when (val content = conversation.messages.lastOrNull()?.content) {
            is FormContent, is TextContent, is FormResponseContent, is CarouselContent, is FileContent ->
                content?.blockChatInput ?: false
            else -> false
        }
        // Connection status, displayed forms and load-more status come from the current state
        // unchanged.
        val connectionStatus = state.connectionStatus
        val displayedForms = state.displayedForms
        val loadMoreStatus = state.loadMoreStatus
        val isComposerEnabled = OooOOO0_2.OooOo0(conversation)
        val isMultiConvoEnabled = messagingSettings.isMultiConvoEnabled
        // With multiple conversations, the title comes from titleFormatter using the display name,
        // the last update time, and the last non-self author's name, falling back to the settings
        // title.
        val title = if (isMultiConvoEnabled) {
            titleFormatter.OooO0oO(displayName, lastUpdated, lastParticipant?.displayName ?: messagingSettings.title)
        } else {
            messagingSettings.title
        }
        val logoUrl = if (isMultiConvoEnabled) {
            // Example: with no conversation icon and a last non-self author who has an avatar, the
            // avatar is used; with neither, the settings logo is used.
            conversation.iconUrl ?: lastParticipant?.avatarUrl ?: messagingSettings.logoUrl
        } else {
            messagingSettings.logoUrl
        }
        // A null screenState keeps the current status instead of overwriting it.
        val conversationScreenStatus = screenState ?: state.conversationScreenStatus
        val subtitle = if (isMultiConvoEnabled) {
            // The subtitle falls back in order: display name, then a date-and-time text built from
            // lastUpdated through a string resource, then the last author's name, then the
            // settings title.
            displayName ?: lastUpdated?.let { date ->
                val dateText = DateTextFormatter.formatDate(
                    date,
                    (titleFormatter.OooO0OO as LocaleProvider).currentLocale(),
                    true,
                )
                val timeText = date.formatTime(
                    (titleFormatter.OooO0OO as LocaleProvider).currentLocale(),
                    titleFormatter.OooO00o,
                )
                (titleFormatter.OooO0O0 as Context).getString(2131821456, dateText, timeText)
            } ?: lastParticipant?.displayName ?: messagingSettings.title
        } else {
            messagingSettings.title
        }
        // Every rebuild clears the loading error, the denied-permission prompt and input focus,
        // and sets shouldDisplayLongestTransportError from the caller's flag.
        return state.copy(
            title = title,
            logoUrl = logoUrl,
            messageLogs = messageLogs,
            conversation = conversation,
            shouldShowLoadingError = false,
            blockChatInput = isInputBlocked,
            connectionStatus = connectionStatus,
            feedbackId = feedbackId,
            displayedForms = displayedForms,
            showDeniedPermission = false,
            loadMoreStatus = loadMoreStatus,
            isComposerEnabled = isComposerEnabled,
            conversationScreenStatus = conversationScreenStatus,
            shouldDisplayLongestTransportError = shouldDisplayLongestTransportError,
            conversationStatus = conversationStatus,
            isInputFocused = false,
            subtitle = subtitle,
        )
    }

    /**
     * Maps the log again with FAILED so a failed load-more can be shown, and keeps
     * shouldScrollToBottom false so loading history does not request a scroll to the bottom.
     */
    suspend fun failedLoadMoreMessagesProgressBar(
        state: ConversationScreenState,
        conversationId: String,
    ): ConversationScreenState {
        val conversationHistory = getConversation(conversationId)
        val newMessageDividerDate = newMessagesDividerHandler.getNewMessageDividerDate(conversationHistory.id)
        val loadMoreStatus = LoadMoreStatus.FAILED
        return state.copy(
            messageLogs = messageLogEntryMapper.map(
                conversationHistory,
                newMessageDividerDate,
                state.displayedForms,
                loadMoreStatus,
                state.conversationStatus,
            ),
            shouldScrollToBottom = false,
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * Prefers the conversation already in state; the repository is only asked when the state has
     * none yet, for example before the first successful load.
     */
    suspend fun getConversation(conversationId: String): Conversation {
        val conversation = conversationScreenStateFlow.value.conversation
        return conversation ?: conversationScreenRepository.getConversation(conversationId)
    }

    /**
     * Same rebuild as the failed case but with NONE, used after a successful page load.
     */
    suspend fun hideLoadMoreMessagesProgressBar(
        state: ConversationScreenState,
        conversationId: String,
    ): ConversationScreenState {
        val conversationHistory = getConversation(conversationId)
        val newMessageDividerDate = newMessagesDividerHandler.getNewMessageDividerDate(conversationHistory.id)
        val loadMoreStatus = LoadMoreStatus.NONE
        return state.copy(
            messageLogs = messageLogEntryMapper.map(
                conversationHistory,
                newMessageDividerDate,
                state.displayedForms,
                loadMoreStatus,
                state.conversationStatus,
            ),
            shouldScrollToBottom = false,
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * Same rebuild with LOADING, used before the load-more request is sent.
     */
    suspend fun showLoadMoreMessagesProgressBar(
        state: ConversationScreenState,
        conversationId: String,
    ): ConversationScreenState {
        val conversationHistory = getConversation(conversationId)
        val newMessageDividerDate = newMessagesDividerHandler.getNewMessageDividerDate(conversationHistory.id)
        val loadMoreStatus = LoadMoreStatus.LOADING
        return state.copy(
            messageLogs = messageLogEntryMapper.map(
                conversationHistory,
                newMessageDividerDate,
                state.displayedForms,
                loadMoreStatus,
                state.conversationStatus,
            ),
            shouldScrollToBottom = false,
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * Loads the current conversation, or lets the repository pick or create one from the settings,
     * navigation logic and default-conversation flag, then publishes a SUCCESS state. Any failure
     * other than cancellation produces a FAILED state with the loading error shown.
     */
    suspend fun refreshState(forceRetrieve: Boolean) {
        try {
            val conversationHistory = conversationScreenRepository.loadConversation(
                conversationId,
                messagingSettings.isConversationCreationEnabled,
                messagingSettings.isMultiConvoEnabled,
                navigationLogic,
                shouldStartDefaultConversation ?: false,
            )
            conversationId = conversationHistory.id
            // Storing the resolved id means a recreated screen reloads the same conversation
            // instead of starting from a null id.
            savedStateHandle["ConversationFragment.ARG_CONVERSATION_ID"] = conversationId
            val feedbackId = conversationScreenRepository.getFeedbackId(conversationHistory.id)

            // An empty conversation leaves the new-messages divider date untouched.
            if (conversationHistory.messages.isNotEmpty()) {
                newMessagesDividerHandler.updateNewMessageDividerDate(conversationHistory)
            }

            // getConversationStatus is called inside the update lambda, so it runs again if the
            // update retries.
            conversationScreenStateFlow.update { state ->
                updateStateWithConversation(
                    state,
                    conversationHistory,
                    forceRetrieve,
                    conversationScreenRepository.getConversationStatus(),
                    feedbackId,
                    ConversationScreenStatus.SUCCESS,
                )
            }
        } catch (exp: Throwable) {
            // Rethrowing cancellation lets showLoadingAndRefreshState cancel an older refresh
            // without that refresh publishing a FAILED state.
            if (exp is CancellationException) throw exp
            conversationScreenStateFlow.update {
                it.copy(
                    shouldShowLoadingError = true,
                    conversationScreenStatus = ConversationScreenStatus.FAILED,
                )
            }
        }
    }

    /**
     * With true, the state is replaced by a fresh LOADING state that keeps only the theme,
     * attachment flag and conversation status. With false, the current content is kept and marked
     * LOADING with the loading error shown. The argument is also passed to refreshState as
     * forceRetrieve.
     */
    fun showLoadingAndRefreshState(refreshState: Boolean) {
        conversationScreenStateFlow.update {
            if (refreshState) {
                ConversationScreenState(
                    messagingTheme = it.messagingTheme,
                    title = messagingSettings.title,
                    description = messagingSettings.description,
                    logoUrl = messagingSettings.logoUrl,
                    isAttachmentsEnabled = it.isAttachmentsEnabled,
                    conversationScreenStatus = ConversationScreenStatus.LOADING,
                    conversationStatus = it.conversationStatus,
                )
            } else {
                it.copy(
                    shouldShowLoadingError = true,
                    conversationScreenStatus = ConversationScreenStatus.LOADING,
                )
            }
        }

        // Cancels any refresh still in flight before starting the new one, so two refreshes do not
        // run side by side from this path.
        refreshStateJob?.cancel()

        refreshStateJob =
            viewModelScope.launch {
                refreshState(refreshState)
            }
    }
}
