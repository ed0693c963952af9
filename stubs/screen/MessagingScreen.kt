// Stand-in for the chat SDK's messaging screen base (imported as screen.MessagingScreen), which no registry serves.
package screen

/** One of the screens the messaging activity shows (a conversation, the conversation list ...). */
abstract class MessagingScreen
