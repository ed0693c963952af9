package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

// GattReceiver's members of another version: buckets taken as whole messages and decoded with a pending
// message's ids (nothing made those messages), and its timeout over them.

    private suspend fun checkMessageTimeout() {
        while (true) {
            delay(1000L)
            // Null counts as disabled; the loop keeps polling every second, so enabling it later
            // takes effect.
            if (request.enableTimeOut != true) continue
            val currentSystemTimeMillis = System.currentTimeMillis()
            // Elvis binds tighter than '>', so the limit is connectTimeOut or 50 000 ms; a message
            // stamped 60 s ago with no connectTimeOut set has timed out.
            pendingMessages.filterValues { messageInfo ->
                currentSystemTimeMillis - messageInfo.timestamp > request.connectTimeOut ?: (50 * 1000)
            }.forEach {
                Logger2.d(TAG, "message timeout: $it")
                val did = it.value.did
                // pendingMessages is keyed by did, so later buckets from this device are skipped
                // until a new message is pending.
                pendingMessages.remove(did)
                onBlueTimeout(did)
            }
        }
    }

    private suspend fun parseCompletedBuckets() {
        for (bucket in bucketChannel) {
            // Buckets from a device with no pending message are dropped, since protocol, msgId and
            // sequenceId come from that message.
            val message = pendingMessages[bucket.did] ?: continue
            parseCompletedBucket(
                bucket.did,
                bucket.packetId,
                bucket.data,
                message.protocol,
                message.msgId,
                message.sequenceId,
            )
        }
    }

