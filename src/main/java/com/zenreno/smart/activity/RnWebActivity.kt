package com.zenreno.smart.activity

import android.app.Activity

// Developer-menu target (DeveloperActivity); its screen is not in this tree.
class RnWebActivity : Activity()
