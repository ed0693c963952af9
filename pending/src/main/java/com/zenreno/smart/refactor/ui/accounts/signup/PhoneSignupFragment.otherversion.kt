package com.zenreno.smart.refactor.ui.accounts.signup

// Another version's members of PhoneSignupFragment: the region chooser opened after sign-up (regionLauncher, whose screen is in no
// version; its base's onSignupSuccess is called by no page of this version) and its base's needsCountryCode, which this
// version's base lacks.

    override fun onSignupSuccess() {
        try {
            // Unlike the email flow, an empty array is passed here.
            regionLauncher.launch(
                arrayOf(),
                MessageEvent.launchOptions(ActivityRouter.topActivity())
            )
        } catch (e: Throwable) {
            // 业务异常与协程取消不上报
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                o0O0O00_2.Oooo00o()
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            o00Oo0_2.OooOoO0(e, "rrRunCatching", e)
        }
    }


    override fun needsCountryCode(): Boolean = false
