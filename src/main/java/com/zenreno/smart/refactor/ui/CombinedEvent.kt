package com.zenreno.smart.refactor.ui

/**
 * Two type parameters but no members beyond those of BaseEvent.
 */
interface CombinedEvent<T1, T2> : BaseEvent

/** The first source's event: a sign-in's outcome. */
data class CombinedLoginEvent<A, B>(val event: A) : CombinedEvent<A, B>

/** The second source's event: a verification code's. */
data class CombinedValidateCodeEvent<A, B>(val event: B) : CombinedEvent<A, B>
