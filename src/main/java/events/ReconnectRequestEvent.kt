package events

/**
 * Posted on the SDK event bus when the user asks an offline device to reconnect.
 */
class ReconnectRequestEvent
