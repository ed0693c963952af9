package com.zenreno.smart.refactor.ui.accounts.signup

// Another version's branch of BaseSignupFragment.handleEvent: the image captcha (ImageCaptchaEvent and
// handleImageCaptcha are in no file; this version's code requests ask for the slide captcha, CaptchaSendEvent).

                is ImageCaptchaEvent -> {
                    lifecycleScope.launch {
                        handleImageCaptcha(e)
                    }
                }
