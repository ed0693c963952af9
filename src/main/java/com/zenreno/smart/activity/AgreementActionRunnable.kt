package com.zenreno.smart.activity

import app.core.dispatch.MultiTypeHolder

/**
 * Posted by the agreement callback once fresh agreement data is stored: both pages reload from
 * the updated H5 infos. Kind 0 is the only kind.
 */
class AgreementActionRunnable(@JvmField val holder: MultiTypeHolder, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val activity = holder.value as AgreementActivity
        activity.loadPrimaryUrl()
        activity.loadSecondaryUrl()
    }
}
