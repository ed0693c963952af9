package com.zenreno.smart.activity

/** Event-bus message carrying a type code; ClipImageActivity posts 8 once the new avatar is saved. */
class MessageEvent(@JvmField val type: Int)
