package events

/** WeChat's answer to a request to bind WeChat to the account: its authorization [code]. */
class WxAuthEvent(val code: String?, val kind: Int)
