/*
 * Private typed reference to PersonalInfoUiState's petTypeShow Int property.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val petTypeShowRef: KProperty1<PersonalInfoUiState, Int> = PersonalInfoUiState::petTypeShow
