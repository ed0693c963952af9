package com.zenreno.smart.refactor.ui.devices

/**
 * Callbacks a shown home dialog reports back through: shown (with its show type), dismissed, and
 * H5 survey closed.
 */
class DialogLifecycle(
    val onShowStart: (String) -> Unit,
    val onDismiss: () -> Unit,
    val onH5SurveyClose: () -> Unit,
)
