/*
 * Private typed reference to PersonalInfoUiState's genderShow Int property.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val genderShowRef: KProperty1<PersonalInfoUiState, Int> = PersonalInfoUiState::genderShow
