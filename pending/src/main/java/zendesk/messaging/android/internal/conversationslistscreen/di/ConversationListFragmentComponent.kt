/*
 * Declares a Dagger subcomponent for the conversation list screen, using its fragment, screen and
 * shared modules and scoped with ConversationListActivityScope.
 */
package zendesk.messaging.android.internal.conversationslistscreen.di

import conversationlistmodule.ConversationListFragmentModule
import conversationlistmodule.ConversationListScreenModule
import dagger.Subcomponent
import sharedmodule.SharedScreenModule

@Subcomponent(
    modules = [
        ConversationListFragmentModule::class,
        ConversationListScreenModule::class,
        SharedScreenModule::class
    ]
)
@ConversationListActivityScope
internal interface ConversationListFragmentComponent {

    /**
     * Dagger builds this factory. It declares no creation method, so it takes no arguments.
     */
    @Subcomponent.Factory
    interface Factory
}
