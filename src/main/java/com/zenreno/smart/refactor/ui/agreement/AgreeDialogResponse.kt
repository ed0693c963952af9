/*
 * Lists the three possible answers a user can give to an agreement dialog.
 */
package com.zenreno.smart.refactor.ui.agreement

enum class AgreeDialogResponse {
    /**
     * 取消
     */
    NEGATIVE,

    /**
     * 同意
     */
    POSITIVE,

    AFTER_POSITIVE
}
