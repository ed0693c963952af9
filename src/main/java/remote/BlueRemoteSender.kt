package remote

/**
 * The numbering of the remote messages a screen sends to a robot over BLE: [sequence] numbers the robot messages
 * of one sender; [nextMsgId] numbers the remote-control messages of all senders.
 */
class BlueRemoteSender(val kind: Int, val flags: Byte) {
    var sequence: Int = 0

    companion object {
        @JvmStatic
        var nextMsgId: Long = 1
    }
}
