/*
 * Private typed reference to PersonalInfoUiState's birthdayShow property, a PersonalInfoItem.
 */
package com.zenreno.smart.refactor.ui.personal

import kotlin.reflect.KProperty1

private val birthdayShowRef: KProperty1<PersonalInfoUiState, PersonalInfoItem> = PersonalInfoUiState::birthdayShow
