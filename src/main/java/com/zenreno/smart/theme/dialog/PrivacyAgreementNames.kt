package com.zenreno.smart.theme.dialog

/** The privacy agreement dialog's buttons' handler, as the dialog names it. */
typealias PrivacyAgreementClickAction = DialogButtonClickHandler

/** The privacy agreement dialog's check boxes' listener, as the dialog names it. */
typealias PrivacyCheckedListener = CheckChangeListener
