/*
 * Private typed reference to PersonalInfoUiState's mallRegionText String property.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val mallRegionTextRef: KProperty1<PersonalInfoUiState, String> = PersonalInfoUiState::mallRegionText
