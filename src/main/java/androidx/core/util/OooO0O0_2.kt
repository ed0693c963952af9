package androidx.core.util

/** R8's pair (androidx.core.util.Pair's shape): the feedback detail's picture view and its transition name. */
class OooO0O0_2<A, B>(@JvmField val OooO00o_2: A, @JvmField val OooO0O0: B)
