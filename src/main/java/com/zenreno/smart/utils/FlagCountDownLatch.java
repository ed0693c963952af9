/*
 * CountDownLatch that also remembers whether any count-down reported failure, read through
 * isSuccess once waiting ends.
 */
package com.zenreno.smart.utils;

import androidx.annotation.Keep;

import java.util.concurrent.CountDownLatch;

@Keep
public class FlagCountDownLatch extends CountDownLatch {
    private boolean mFlag = true;

    public FlagCountDownLatch(int i) {
        super(i);
    }

    public void countDownFail() {
        // Only a failure arriving while the count is above zero clears the flag, and once cleared
        // the flag never becomes true again.
        if (getCount() > 0) {
            this.mFlag = false;
        }
        super.countDown();
    }

    public boolean isSuccess() {
        return this.mFlag;
    }
}
