/*
 * Decides when to send a push registration and keeps at most one running at a time. registerPush
 * checks under the lock that token, channel, login and uid are present, then builds a snapshot and
 * its fingerprint. It skips the send if the same request is already running, if the stored
 * snapshot matches and is under a week old, or after three failures. Otherwise it marks the
 * request in flight and calls the registrar outside the lock. onRegisterFinished clears that mark
 * and reruns registerPush once if a different request was deferred meanwhile.
 */
package com.zenreno.smart.msg

import com.zenreno.sdk.enums.PushChannelType
import kotlin.jvm.internal.Ref
import app.logging.Logger2

class PushRegisterManager2(
    private val registrar: PushChannelRegistrar,
    private val userProvider: PushRegisterUserProvider,
    @JvmField val runtime: PushRegisterRuntime,
    @JvmField val store: PushRegisterStore,
    @JvmField val tracker: PushRegisterTracker,
) {
    /**
     * registerPush and onRegisterFinished read and write the state below only inside
     * synchronized(lock).
     */
    @JvmField val lock = Any()

    /**
     * Fingerprint of the last snapshot built; a change resets failureCount to 0.
     */
    @JvmField var lastFingerprint: String? = null
    /**
     * Loaded from the store once at construction; registerPush does nothing until the token is
     * non-empty and the channel is non-null.
     */
    @JvmField var token: String? = store.getToken()
    @JvmField var channel: PushChannelType? = store.getChannel()
    private var inFlight = false
    /**
     * Set when a request with a different fingerprint arrives during a run, so one rerun follows
     * that run.
     */
    private var pendingRequest = false
    /**
     * onRegisterFinished clears inFlight only when its fingerprint matches this one, so a stale
     * finish cannot end a newer run.
     */
    private var inFlightFingerprint: String? = null
    @JvmField var failureCount = 0

    companion object {
        @JvmStatic
        fun onRegisterFinished(manager: PushRegisterManager2, fingerprint: String?) {
            val shouldRetry: Boolean
            synchronized(manager.lock) {
                if (manager.inFlightFingerprint == fingerprint) {
                    manager.inFlight = false
                    manager.inFlightFingerprint = null
                }
                // Example: A finishes while B was deferred, giving inFlight=false and
                // pendingRequest=true, so the flag is cleared and registerPush runs once.
                shouldRetry = !manager.inFlight && manager.pendingRequest
                if (shouldRetry) {
                    manager.pendingRequest = false
                }
            }
            if (shouldRetry) {
                manager.registerPush()
            }
        }

    }

    fun registerPush() {
        // The refs carry the snapshot and fingerprint out of the synchronized block to the
        // registrar call and the callback.
        val snapshotRef = Ref.ObjectRef<PushRegisterSnapshot?>()
        val fingerprintRef = Ref.ObjectRef<String?>()
        synchronized(lock) {
            val currentToken = token
            // Early returns here leave inFlight and pendingRequest unchanged.
            if (currentToken.isNullOrEmpty() || channel == null) {
                Logger2.info(
                    "PushRegisterManager",
                    "skip push register: token or channel not ready"
                )
                return
            }

            if (!userProvider.isLoggedIn()) {
                Logger2.info(
                    "PushRegisterManager",
                    "skip push register: user has not login"
                )
                return
            }

            val currentUid = userProvider.currentUid()
            if (currentUid.isNullOrEmpty()) {
                Logger2.info(
                    "PushRegisterManager",
                    "skip push register: uid is null or empty:$currentUid"
                )
                return
            }

            // token is the field, known non-empty at this point; osType is fixed.
            val snapshot = PushRegisterSnapshot(
                uid = currentUid,
                token = token,
                lang = runtime.language(),
                locale = runtime.locale(),
                osType = "ANDROID",
                pushChannel = channel?.name,
            )
            snapshotRef.element = snapshot
            val fingerprint = snapshot.fingerprint()
            fingerprintRef.element = fingerprint
            if (lastFingerprint != fingerprint) {
                lastFingerprint = fingerprint
                failureCount = 0
            }

            val last = store.getSnapshot()
            val sameContent = snapshot.sameContent(last)
            // The stored registration is renewed once it is a week old.
            val staleByTime = last == null || runtime.now() - last.registeredAt >= 7L * 24L * 60L * 60L * 1000L
            // Checked before content, so a changed request is deferred rather than dropped, while
            // an identical one is dropped because the running request covers it.
            if (inFlight) {
                if (inFlightFingerprint == fingerprint) {
                    Logger2.debug(
                        "PushRegisterManager",
                        "skip duplicate in-flight push register: $fingerprint"
                    )
                } else {
                    pendingRequest = true
                    Logger2.debug(
                        "PushRegisterManager",
                        "delay push register until current request finishes"
                    )
                }
                return
            }

            // Example: a stored snapshot with equal fields that is 3 days old is skipped, but at 7
            // days or more it is sent again.
            if (sameContent && !staleByTime) {
                Logger2.debug("PushRegisterManager", "skip unchanged push register snapshot")
                return
            }
            // At three or more failures nothing is sent; only a new fingerprint resets the count
            // above.
            if (failureCount >= 3) {
                Logger2.warn(
                    "PushRegisterManager",
                    "skip push register after too many failures, channel=${channel?.name}, fingerprint=${fingerprint}, failureCount=$failureCount"
                )
                tracker.trackFailure(failureCount, channel?.name)
                return
            }

            Logger2.info(
                "PushRegisterManager",
                "start push register, channel=${channel?.name}, fingerprint=${fingerprint}, failureCount=$failureCount"
            )
            // Set before leaving the lock so a concurrent registerPush sees the run and skips or
            // defers.
            inFlight = true
            inFlightFingerprint = fingerprint
        }
        // Runs outside the lock; the element is non-null because reaching this line requires the
        // assignment above.
        registrar.register(snapshotRef.element!!, PushRegisterCallback(fingerprintRef, this, snapshotRef))
    }
}
