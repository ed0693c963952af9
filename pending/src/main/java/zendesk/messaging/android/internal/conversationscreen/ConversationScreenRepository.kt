/*
 * Backs a conversation screen by combining a messaging kit, a per-conversation cache and a text
 * bridge. Composer drafts and partially filled form fields are read and written through the cache,
 * keyed by conversation id. Each write retrieves the cached record, copies it and stores it back.
 * Kit calls return Success or Failure: values are unwrapped and failure causes are rethrown.
 * resolveConversation is the main entry point. It loads the user, then picks an existing, latest
 * idle or newly created conversation, while referral parameters in ids are sent with the next
 * create, login or build call and cleared once it succeeds.
 */
package zendesk.messaging.android.internal.conversationscreen

import dalsatix.DalsaTixAction
import dalsatix.NewConversation
import app.conversation.ConversationBridge
import com.google.firebase.OooO0O0_2
import dispatch.ApplicationScope
import app.form.DisplayedField
import app.form.FormData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import model.Conversation
import app.conversation.serializers.SessionToken
import app.conversation.serializers.User
import zendesk.lorlavex.android.LorlaVex
import zendesk.lorlavex.android.LorlaVexError
import zendesk.lorlavex.android.Failure
import zendesk.lorlavex.android.Success
import zendesk.lorlavex.android.model.ConversationStatus
import zendesk.messaging.android.internal.conversationscreen.cache.CachedForm
import zendesk.messaging.android.internal.conversationscreen.cache.ConversationCache

internal class ConversationScreenRepository(
    private val kit: LorlaVex,
    private val cache: ConversationCache,
    private val scope: ApplicationScope,
    private val textPersister: ConversationBridge
) {

    /**
     * When true, getUser throws instead of logging a new user in, but a user the kit already holds
     * is still returned.
     */
    var accessRevoked: Boolean = false

    private val updatesChannel = Channel<Any>()

    private val updatesFlow = updatesChannel.receiveAsFlow()

    /**
     * Holds referral parameters that stay set until a successful create, login or referral build
     * clears them through updateProactiveReferralLocalData.
     */
    private val ids = ProactiveParams()

    suspend fun retrieveInitialText(key: String): String? {
        val data = cache.retrieve(key)
        return data.lastMessage
    }

    suspend fun persistComposerText(
        key: String,
        composerInput: String
    ) {
        val cacheData = cache.retrieve(key)
        // Only lastMessage changes, and the cached forms are carried over by the copy.
        val newCacheData = cacheData.copy(lastMessage = composerInput)
        cache.store(newCacheData)
    }

    suspend fun createConversation(): Conversation {
        // Sends the pending referral info with the new conversation. On failure nothing is
        // cleared, so a retry sends the same info.
        return when (val result = kit.createConversation(ids.hasSendReferralInfo)) {
            is Failure -> throw result.cause
            is Success -> {
                updateProactiveReferralLocalData()
                val conversation = result.value
                // The bridge is told the new conversation id only after the referral data has been
                // cleared.
                textPersister.sendTextEvent(conversation.conversationId)
                conversation
            }
        }
    }

    suspend fun getLocalStoredForms(conversationId: String): Map<String, FormData> {
        val formMap = mutableMapOf<String, FormData>()
        val cachedData = cache.retrieve(conversationId)
        // Rebuilds each cached form as FormData keyed by formId, turning each index and value pair
        // into a DisplayedField, so an empty cache yields an empty map.
        cachedData.forms.entries.forEach { entry ->
            val form = entry.value
            val fields = mutableMapOf<Int, DisplayedField>()
            entry.value.formFieldValues.forEach { fieldEntry ->
                val index = fieldEntry.key
                val value = fieldEntry.value
                fields[index] = DisplayedField(index, value)
            }
            formMap[form.formId] = FormData(form.formId, fields)
        }

        return formMap
    }

    suspend fun getProactiveMessageReferral(conversationId: String): Conversation {
        return when (val result = kit.buildConversation(ids.proactiveNotificationId, conversationId)) {
            is Failure -> throw result.cause
            is Success -> {
                updateProactiveReferralLocalData()
                result.value
            }
        }
    }

    suspend fun getUser(): User {
        // A user the kit already knows skips login entirely, so the revoked check and referral
        // clearing run only when there is no current user.
        kit.getCurrentUser()?.let { return it }

        if (accessRevoked) {
            throw IllegalStateException("User access has been revoked.")
        }

        return when (val result = kit.loginUser(ids.hasSendReferralInfo)) {
            is Failure -> when (val error = result.cause) {
                // Another session already created the user, so fall back to the stored one.
                is LorlaVexError.UserAlreadyExists -> kit.getCurrentUser() ?: throw LorlaVexError.FailedToInitialize
                else -> throw error
            }
            is Success -> {
                updateProactiveReferralLocalData()
                result.value.also { user ->
                    val activeConversationId = findActiveConversationId(user)
                    // Only session-token users who have an active conversation trigger the bridge
                    // event, and the user is returned either way.
                    if (user.credential is SessionToken && activeConversationId != null) {
                        textPersister.sendTextEvent(activeConversationId)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Picks the first conversation flagged active in the user's list, or null when none is.
         */
        private fun findActiveConversationId(user: User): String? = user.conversations.firstOrNull { it.active }?.conversationId
    }

    suspend fun getRemoteConversation(conversationId: String): Conversation {
        return when (val conversation = kit.retrieveConversation(conversationId)) {
            is Success -> conversation.value
            is Failure -> throw conversation.cause
        }
    }

    suspend fun getUserAuthToken(): String? {
        return kit.getCurrentUser()?.run {
            OooO0O0_2.OooOO0o(this)
        }
    }

    suspend fun latestClosedConversationId(): String? {
        // Any failure maps to null, which resolveConversation treats as having no idle
        // conversation. For example, idle conversations updated at 5 and at 9 sort as 9, 5, so the
        // one updated at 9 is returned.
        return when (val result = kit.retrieveConversations(0, true)) {
            is Failure -> null
            is Success -> result.value.conversations
                .filter { it.status == ConversationStatus.IDLE }
                .sortedByDescending { it.lastUpdatedAt }
                .elementAtOrNull(0)?.conversationId
        }
    }

    /**
     * getUser runs first, so any login and its referral clearing happen before the later branches
     * read ids. An explicit id always wins. With contextualNewConversation and activeOnly both
     * true, conversationIsMissing is false, so the second branch runs even when an idle
     * conversation exists.
     */
    suspend fun resolveConversation(conversationId: String?, activeOnly: Boolean, contextualNewConversation: Boolean, launchSource: DalsaTixAction, isNewConversation: Boolean): Any? {
        val user = getUser()
        val latestClosedConversationId = latestClosedConversationId()
        val conversationIsMissing = contextualNewConversation && !activeOnly

        return when {
            conversationId != null -> getRemoteConversation(conversationId!!)
            (contextualNewConversation && !conversationIsMissing) || null == latestClosedConversationId -> when {
                // Pending referral info with activeOnly set forces a fresh conversation instead of
                // reusing one.
                activeOnly && null != ids.hasSendReferralInfo -> createConversation()
                !isNewConversation && launchSource is NewConversation && activeOnly -> createConversation()
                else -> {
                    findActiveConversationId(user)?.let {
                        // When referral info is pending, the active conversation is loaded through
                        // buildConversation so that the referral is attached.
                        if (ids.hasSendReferralInfo != null) {
                            getProactiveMessageReferral(it)
                        } else {
                            getRemoteConversation(it)
                        }
                    } ?: run {
                        // The user has no active conversation, so a new one is created.
                        createConversation()
                    }
                }
            }
            else -> {
                if (ids.hasSendReferralInfo != null) {
                    getProactiveMessageReferral(latestClosedConversationId)
                } else {
                    getRemoteConversation(latestClosedConversationId)
                }
            }
        }
    }

    suspend fun updateLocalStoredForm(storedForm: DisplayedField, conversationId: String, formId: String) {
        val data = cache.retrieve(conversationId)
        val forms = data.forms

        // A missing form is created with the field already set, and an existing form is updated by
        // the check below, so each path writes the field once.
        val form = forms[formId] ?: CachedForm(formId).also {
            it.formFieldValues[storedForm.index] = storedForm.value
        }
        if (forms.containsKey(formId)) {
            form.formFieldValues[storedForm.index] = storedForm.value
        }
        forms[formId] = form

        // The changed forms map is stored in a copied record, which keeps lastMessage as it was.
        cache.store(data.copy(forms = forms))
    }

    suspend fun updateProactiveReferralLocalData() {
        // The referral parameters are consumed once they have been sent.
        withContext(scope) {
            ids.proactiveNotificationId = null
            ids.hasSendReferralInfo = null
        }
    }
}
