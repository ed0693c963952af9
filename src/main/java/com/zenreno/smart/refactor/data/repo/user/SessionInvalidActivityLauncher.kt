package com.zenreno.smart.refactor.data.repo.user

import android.content.Context
import android.content.Intent
import com.zenreno.smart.ActivityDisplayUtil
import app.logging.Logger2

/**
 * Restarts the account screen with NEW_TASK and CLEAR_TASK, so the old back stack is
 * cleared whichever context starts it. If starting fails, sessionInvalidHandled is reset.
 */
internal class SessionInvalidActivityLauncher(private val repo: UserRepository) {
    suspend fun run() {
        Logger2.i("UserRepository", "--------- start AccountActivity")
        val intent = Intent(repo.context, com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity::class.java)
        var context: Context? = ActivityDisplayUtil.getTopActivity()
        // Starting from the application context needs NEW_TASK, since there is no activity task to
        // join.
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context = repo.context
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        try {
            context?.startActivity(intent)
        } catch (e: Exception) {
            Logger2.e("UserRepository", "Failed to start RNAccountActivity", e)
            // Resetting the flag lets a later session-invalid event try opening the account screen
            // again.
            repo.sessionInvalidHandled = false
        }
    }
}
