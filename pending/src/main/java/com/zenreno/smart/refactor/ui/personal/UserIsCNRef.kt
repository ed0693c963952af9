/*
 * Private typed reference to PersonalInfoUiState's userIsCN Boolean property.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val userIsCNRef: KProperty1<PersonalInfoUiState, Boolean> = PersonalInfoUiState::userIsCN
