package serialization

import kotlinx.serialization.SerializationException

/**
 * Thrown by a hand-written deserializer when the decoder reports an element index the descriptor
 * does not have.
 */
class UnknownFieldException(message: String?) : SerializationException(message) {
    constructor(index: Int) : this("An unknown field for index $index")

    companion object {
        /**
         * Throws for [index]; for Java callers, whose code after the call stays reachable.
         */
        @JvmStatic
        fun raise(index: Int): Nothing = throw UnknownFieldException(index)
    }
}
