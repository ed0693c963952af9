package com.zenreno.smart.refactor.ui.inbox

import com.zenreno.smart.refactor.extensions.Tips

/** A message list's state: whether it is loading. */
data class LoadingState(val isLoading: Boolean)

/** The activity list's state: whether it is loading. */
data class ActivityListState(val isLoading: Boolean)

/** A message list's request failed; the message tells why. */
class ErrorEvent(val message: Tips) : MessageListViewModel.MessageListEvent

/** A message for the user on the activity list. */
open class ShowMessageEvent(val message: Tips) : ActivityListViewModel.MessageListEvent

/** The activity list's request failed; shown as its message. */
class ShowErrorEvent(message: Tips) : ShowMessageEvent(message)
