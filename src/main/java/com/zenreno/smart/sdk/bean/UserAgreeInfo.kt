/*
 * Holds the user's consent flags and plugin agreements, mapped to JSON keys by fastjson.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class UserAgreeInfo {
    /**
     * JSONField pins the JSON key without the is prefix; every flag defaults to false until set.
     */
    @JSONField(name = "recommendationAgree")
    var isRecommendationAgree = false

    @JSONField(name = "improvementPlanAgree")
    var isImprovementPlanAgree = false

    @JSONField(name = "userAndPrivacyAgree")
    var isUserAndPrivacyAgree = false

    @JSONField(name = "userPluginAgreementList")
    var userPluginAgreementList: List<UserAgreement>? = null
}
