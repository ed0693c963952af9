/*
 * Private typed reference to PersonalInfoUiState's avatarUrl String property.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val avatarUrlRef: KProperty1<PersonalInfoUiState, String> = PersonalInfoUiState::avatarUrl
