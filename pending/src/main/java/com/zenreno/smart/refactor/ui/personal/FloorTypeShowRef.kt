/*
 * Private typed reference to PersonalInfoUiState's floorTypeShow property, a List of Int.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val floorTypeShowRef: KProperty1<PersonalInfoUiState, List<Int>> = PersonalInfoUiState::floorTypeShow
