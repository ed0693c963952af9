package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * 文本领域的业务对象。
 */
@Serializable
class Resetwifitext {
}
