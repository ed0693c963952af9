/*
 * Adapts the coordinator to plain function types. One is a two-argument function that sends
 * postback messages, and the other is a factory that builds a ProductRepoCallback for each view
 * model and value pair.
 */
package zendesk.messaging.android.internal.conversationscreen

import com.zenreno.smart.refactor.data.repo.product.ProductRepoCallback

internal class ConversationScreenPostbackFunction(private val coordinator: ConversationScreenCoordinator) :
    Function2<String, String, Unit> {
    /**
     * The arguments go to sendPostbackMessage in the same order, actionId first and text second.
     */
    override fun invoke(actionId: String, text: String) {
        coordinator.sendPostbackMessage(
            actionId,
            text
        )
    }
}

internal fun conversationScreenStoreFunction(
    coordinator: ConversationScreenCoordinator
): (ConversationScreenViewModel, String?) -> ProductRepoCallback = { store, value ->
    ProductRepoCallback(value, 12, coordinator, store)
}
