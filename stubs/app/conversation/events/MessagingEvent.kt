// Stand-in for the messaging SDK's base of the events it hands to its listeners (the SDK is served by no registry).
package app.conversation.events

/** An event the messaging SDK reports; [kind] is the group it belongs to (16: the proactive-message events). */
abstract class MessagingEvent(@JvmField val kind: Int)
