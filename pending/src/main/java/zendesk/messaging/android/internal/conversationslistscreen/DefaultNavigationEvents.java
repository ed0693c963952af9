/*
 * Offers one shared instance of the navigation events interface, adding no members of its own.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

public final class DefaultNavigationEvents implements ConversationsListScreenNavigationEvents {
    public static final DefaultNavigationEvents INSTANCE = new DefaultNavigationEvents();
}
