/*
 * Private typed reference to PersonalInfoUiState's houseAreaShow Int property.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val houseAreaShowRef: KProperty1<PersonalInfoUiState, Int> = PersonalInfoUiState::houseAreaShow
