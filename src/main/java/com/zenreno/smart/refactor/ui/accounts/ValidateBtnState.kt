/*
 * Empty marker type passed to ChannelPhoneLogin.bindValidateState; it declares no members.
 */
package com.zenreno.smart.refactor.ui.accounts

interface ValidateBtnState
