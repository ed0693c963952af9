package com.zenreno.smart.refactor.ui.accounts

/** Where the entry page (and the login pages' sign-up and reset links) lead. */
sealed class EntryEvents : EntryViewModel.Event {
    object NavigateToHome : EntryEvents()
    object NavigateToRegisterEvent : EntryEvents()
    object NavigateToCodeEvent : EntryEvents()
    object NavigateToResetEvent : EntryEvents()
    object NavigateToPhoneLogin : EntryEvents()
    object NavigateToEmailLogin : EntryEvents()
}

val NavigateToRegisterEvent = EntryEvents.NavigateToRegisterEvent

val NavigateToResetEvent = EntryEvents.NavigateToResetEvent
