/*
 * Adds no members to BaseEvent, so types can be marked as LoginEvent and nothing more.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.ui.BaseEvent

interface LoginEvent : BaseEvent {}
