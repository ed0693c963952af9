/*
 * Two agreement pages, both null until set; version starts at 0.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class AgreementAndPrivacyInfo {
     var privacyProtocol: H5Info? = null
     var userAgreement: H5Info? = null
     var version = 0
}
