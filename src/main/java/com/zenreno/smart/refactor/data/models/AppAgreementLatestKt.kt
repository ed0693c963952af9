/*
 * Extension helpers over the agreement models: they pair the two document versions, check for
 * popup text, and pick the popup text or URL that best matches the locale saved for a context.
 */
@file:JvmName("AppAgreementLatestKt")

package com.zenreno.smart.refactor.data.models

import android.content.Context
import com.zenreno.smart.refactor.data.models.getMostMatch
import com.zenreno.smart.utils.AppUiUtils

fun AppAgreementLatest.latestVersion(): AppAgreementVersion =
    AppAgreementVersion(userAgreement.version, privacyProtocol.version)

/**
 * Only the user agreement and privacy protocol are checked; the two optional documents are
 * ignored.
 */
fun AppAgreementLatest.existAgreementPopupText(): Boolean =
    userAgreement.hasPopupText() || privacyProtocol.hasPopupText()

fun AppUserAgreement.hasPopupText(): Boolean = !popupText.isNullOrEmpty()

// 任一版本为空即视为无效
fun AppAgreementVersion.isInvalid(): Boolean =
    userAgreementVersion.isEmpty() || privacyPolicyVersion.isEmpty()

fun AppUserAgreement.mostMatchPopupText(context: Context): String? =
    popupText?.getMostMatch(AppUiUtils.getSavedLocale(context))

fun AppUserAgreement.mostMatchUrl(context: Context): String =
    langUrl.getMostMatch(AppUiUtils.getSavedLocale(context))
