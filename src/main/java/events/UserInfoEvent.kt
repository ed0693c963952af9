package events

/**
 * Posted on the app's bus when the signed-in user's info changes: 1 a new [nickname], 2 and 3 info to fetch again,
 * 4 a new avatar.
 */
class UserInfoEvent(@JvmField val type: Int, @JvmField val nickname: String? = null)
