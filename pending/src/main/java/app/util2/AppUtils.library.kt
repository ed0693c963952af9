// Cut from src/main/java/app/util2/AppUtils.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.util2

import android.os.Build
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.o0O00oO0_2
import androidx.appcompat.widget.o0oO0O0o_2
import androidx.camera.core.impl.utils.futures.OooOO0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.o00O0OO0_2
import androidx.core.view.inputmethod.InputConnectionCompat
import avatar.AvatarState
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OooO0OO_2
import com.google.android.gms.tasks.OooO0o_2
import com.google.android.gms.tasks.OooOOO0_2
import com.google.android.gms.tasks.OooOo_2
import com.zenreno.smart.react.view.ConversationClickAction
import com.zenreno.smart.sdk.bean.EmptyClickAction
import conversationlist.ConversationEntry
import conversations.ConversationSummary
import extras.EmptyExtras
import guard.Checks
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.o00000O
import zendesk.ui.android.conversation.avatar.AvatarMask

// --- was lines 353-371: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    fun applyChanges(composition: o00O0OO0_2, applier: Applier<*>, rootIndex: Int) {
        // Loops until rootIndex lies strictly between the composition's OooOo0O and OooOo0, or
        // until OooOo0O and rootIndex are both zero. Each pass calls Oooo0O0, may call the
        // applier's OooO0oo, then calls OooO, so the loop ends only when those calls move OooOo0O
        // and OooOo0 into a stopping state. For example, with OooOo0O 3, OooOo0 10 and rootIndex 5
        // it returns at once without touching the applier.
        while (true) {
            val parent = composition.OooOo0O
            if (rootIndex > parent && rootIndex < composition.OooOo0 || parent == 0 && rootIndex == 0) {
                return
            }
            // The check below reads OooOo0O again after Oooo0O0 has run, so it tests the value
            // Oooo0O0 left, not the parent read at the top of this pass.
            composition.Oooo0O0()
            if (composition.OooOo0o(composition.OooOo0O)) {
                applier.OooO0oo()
            }
            composition.OooO()
        }
    }

// --- was lines 372-404: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    /**
     * Set tooltip text on a view.
     *
     * @param view: view to set the text on.
     * @param tooltipText: text to set on the view.
     */
    @JvmStatic
    fun setTooltipText(view: View, tooltipText: CharSequence?) {
        // On API 26 and above the whole job goes to o0O00oO0_2.OooO00o, and none of the static
        // o0oO0O0o_2 state below is read or changed.
        if (Build.VERSION.SDK_INT >= 26) {
            o0O00oO0_2.OooO00o(view, tooltipText)
            return
        }
        // Below API 26, a pending entry in o0oO0O0o_2.o00oO0O that belongs to this same view
        // (compared by identity) is cleared first, whether the new text is empty or not.
        val pending = o0oO0O0o_2.o00oO0O
        if (pending != null && pending.Ooooooo === view) {
            o0oO0O0o_2.OooO0O0(null)
        }
        // TextUtils.isEmpty is true for both null and zero-length text. In that case an active
        // entry for this view gets OooO00o, and the view loses its long-click and hover listeners
        // and its long-clickability.
        if (TextUtils.isEmpty(tooltipText)) {
            val active = o0oO0O0o_2.o0ooOO0
            if (active != null && active.Ooooooo === view) {
                active.OooO00o()
            }
            view.setOnLongClickListener(null)
            view.isLongClickable = false
            view.setOnHoverListener(null)
            return
        }
        // Any non-empty text builds a new o0oO0O0o_2 for the view, and the instance is not stored
        // here.
        o0oO0O0o_2(view, tooltipText)
    }

// --- was lines 872-881: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    fun Callable<*>.asTask(executor: Executor): OooOo_2 {
        // A null executor fails the check before anything is scheduled. The task is returned as
        // soon as execute returns, so with an executor that runs work later the caller gets it
        // before the callable has run.
        Checks.checkNotNull(executor, "Executor must not be null")
        val task = OooOo_2()
        executor.execute(OooOO0_2(22, task, this))
        return task
    }

// --- was lines 896-927: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun await(task: OooO00o_2): Any? {
        // Refuses the main thread, then refuses a thread whose looper thread is named
        // GoogleApiHandler. If the OooOO0O call there returns, await returns null rather than a
        // result.
        Checks.checkNotMainThread("Must not be called on the main application thread")
        val looper = Looper.myLooper()
        if (looper != null && looper.thread.name == "GoogleApiHandler") {
            o00000O.OooOO0O("Must not be called on GoogleApiHandler thread.")
            return null
        }
        Checks.checkNotNull(task, "Task must not be null")
        // When OooO0o reports the task as already done, the result is read directly and no
        // listener or latch is set up.
        if (task.OooO0o()) {
            return getResultOrThrow(task)
        }
        // One awaiter is registered three times: through OooO0O0, then as failure listener and as
        // cancel listener. Each listener is queued on the task's OooO0O0 queue and followed by
        // OooOOOO. The awaiter must implement both listener interfaces and the task must be an
        // OooOo_2, or the casts throw ClassCastException.
        val awaiter = OooO0o_2(0)
        val executor = OooO0OO_2.OooO0O0
        task.OooO0O0(executor, awaiter)
        val taskImpl = task as OooOo_2
        val failureListener = OooOOO0_2(executor as Executor, awaiter as OnFailureListener)
        val listenerQueue = taskImpl.OooO0O0
        listenerQueue.OooO00o(failureListener)
        taskImpl.OooOOOO()
        listenerQueue.OooO00o(OooOOO0_2(executor as Executor, awaiter as OnCanceledListener))
        taskImpl.OooOOOO()
        (awaiter.o0OoOo0 as CountDownLatch).await()
        // Reached once the latch in the awaiter's o0OoOo0 field has been released, with no time
        // limit on the wait. getResultOrThrow then turns the outcome into a value or an exception.
        return getResultOrThrow(task)
    }


// --- was lines 928-960: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun awaitWithTimeout(task: OooO00o_2, timeout: Long, unit: TimeUnit): Any? {
        // Uses the same checks and listener setup as await and differs only in the bounded wait
        // below.
        Checks.checkNotMainThread("Must not be called on the main application thread")
        val looper = Looper.myLooper()
        if (looper != null && looper.thread.name == "GoogleApiHandler") {
            o00000O.OooOO0O("Must not be called on GoogleApiHandler thread.")
            return null
        }
        Checks.checkNotNull(task, "Task must not be null")
        Checks.checkNotNull(unit, "TimeUnit must not be null")
        if (task.OooO0o()) {
            return getResultOrThrow(task)
        }
        val awaiter = OooO0o_2(0)
        val executor = OooO0OO_2.OooO0O0
        task.OooO0O0(executor, awaiter)
        val taskImpl = task as OooOo_2
        val failureListener = OooOOO0_2(executor as Executor, awaiter as OnFailureListener)
        val listenerQueue = taskImpl.OooO0O0
        listenerQueue.OooO00o(failureListener)
        taskImpl.OooOOOO()
        listenerQueue.OooO00o(OooOOO0_2(executor as Executor, awaiter as OnCanceledListener))
        taskImpl.OooOOOO()
        // CountDownLatch.await returns false when the time runs out before the count reaches zero,
        // and that becomes a TimeoutException. With a timeout of 0 it succeeds only if the latch
        // was already released.
        if (!(awaiter.o0OoOo0 as CountDownLatch).await(timeout, unit)) {
            throw TimeoutException("Timed out waiting for Task")
        }
        return getResultOrThrow(task)
    }


// --- was lines 961-993: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    fun whenAll(tasks: List<*>?): OooOo_2? {
        // A null or empty list yields completedTask(null). Every element is checked for null
        // before any listener is attached, so a list such as [t1, null] registers nothing on t1
        // and returns null after the OooOO0 call.
        if (tasks != null && !tasks.isEmpty()) {
            val iterator = tasks.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as OooO00o_2?) == null) {
                    okio.OooO00o_2.OooOO0("null tasks are not accepted")
                    return null
                }
            }
            val result = OooOo_2()
            // One shared counter is built from the list size and the result task. It is attached
            // to every task through the same three registrations that await uses, and result is
            // returned at once, not after the tasks finish.
            val counter = com.google.android.gms.tasks.OooO_2(tasks.size, result)
            for (item in tasks) {
                val task = item as OooO00o_2
                val executor = OooO0OO_2.OooO0O0
                task.OooO0O0(executor, counter)
                val taskImpl = task as OooOo_2
                val failureListener = OooOOO0_2(executor as Executor, counter as OnFailureListener)
                val listenerQueue = taskImpl.OooO0O0
                listenerQueue.OooO00o(failureListener)
                taskImpl.OooOOOO()
                listenerQueue.OooO00o(OooOOO0_2(executor as Executor, counter as OnCanceledListener))
                taskImpl.OooOOOO()
            }
            return result
        }
        return completedTask(null)
    }


// --- was lines 994-1009: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getResultOrThrow(task: OooO00o_2): Any? {
        // Checks success first, then cancellation, so a canceled task raises CancellationException
        // and any other outcome wraps task.exception in ExecutionException.
        if (task.isSuccessful) {
            return task.result
        }
        if (task.isCanceled) {
            throw CancellationException("Task is already canceled")
        }
        throw ExecutionException(task.exception)
    }


// --- was lines 1010-1065: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    fun buildConversationEntry(
        summary: ConversationSummary?,
        view: View,
        onClick: Function1<*, *>
    ): ConversationEntry {
        // With a summary, the entry copies the summary's fields in order. An avatar is built only
        // for a non-empty avatarUrl; otherwise a default AvatarState is used.
        if (summary != null) {
            val avatarUrl = summary.avatarUrl
            val avatar: AvatarState
            if (avatarUrl.length > 0) {
                // Nested copyWith calls start from a default AvatarState and add a color resolved
                // through the view's context, then the CIRCLE mask, the parsed avatarUrl and a
                // fixed resource id.
                val tinted = AvatarState.copyWith(
                    AvatarState.copyWith(
                        AvatarState(), null, 0,
                        androidx.core.content.OooO0o_2.OooO00o(view.context, 2131100886), null, 23
                    ),
                    null, 0, null, null, 29
                )
                val mask = AvatarMask.CIRCLE
                avatar = AvatarState.copyWith(
                    AvatarState.copyWith(
                        AvatarState.copyWith(tinted, null, 0, null, mask, 15),
                        Uri.parse(avatarUrl), 0, null, null, 30
                    ),
                    null, 2131166255, null, null, 27
                )
            } else {
                avatar = AvatarState()
            }
            // The click action carries onClick together with the summary it belongs to.
            val clickAction = ConversationClickAction(15, onClick, summary)
            return ConversationEntry(
                summary.id,
                summary.participantName,
                summary.timestamp,
                summary.lastMessage,
                avatar,
                summary.statusText,
                summary.unreadCount,
                clickAction,
                summary.accessibilityText,
                summary.primaryColor,
                summary.secondaryColor,
                summary.tertiaryColor,
                summary.accentColor,
                summary.badgeColor,
                summary.badgeTextColor,
                summary.dividerColor
            )
        }
        // A null summary gives a placeholder entry: empty strings, a null message and avatar, a
        // zero count and zero colors, and an EmptyClickAction in place of onClick.
        val emptyAction = EmptyClickAction(10)
        return ConversationEntry("", "", "", null, null, "", 0, emptyAction, "", 0, 0, 0, 0, 0, 0, 0)
    }


// --- was lines 1084-1102: library helpers with no project caller (compose applier, tooltip, Task await/whenAll, conversation entry, input connection)
    @JvmStatic
    fun createInputConnection(
        inputConnection: InputConnection,
        editorInfo: EditorInfo,
        listener: InputConnectionCompat.OnCommitContentListener,
    ): InputConnection {
        // From API 25 the connection is always wrapped with the listener. Below that, it is
        // wrapped only when OooO00o returns a non-empty array for editorInfo, and otherwise the
        // original connection comes back unchanged.
        return if (Build.VERSION.SDK_INT >= 25) {
            androidx.core.view.inputmethod.OooO0OO_2(inputConnection, listener)
        } else {
            val mimeTypes = androidx.core.view.inputmethod.OooO00o_2.OooO00o(editorInfo)
            if (mimeTypes.isEmpty()) {
                inputConnection
            } else androidx.core.view.inputmethod.OooO0o_2(inputConnection, listener)
        }
    }
