/*
 * Runnable whose work depends on a mode fixed at construction. Mode 0 calls r.a with false and
 * passes any Throwable to al.a; other modes wait until the time r.b returns, then call a(3, false)
 * and then a().
 */
package com.tencent.bugly.proguard;

public final class OooOooo_2 implements Runnable {
    public final int OoooOoO;
    public final r OoooOoo;

    public OooOooo_2(r strategy, int i) {
        this.OoooOoO = i;
        this.OoooOoo = strategy;
    }

    @Override
    public final void run() {
        switch (this.OoooOoO) {
            case 0:
                try {
                    r.a(this.OoooOoo, false);
                    return;
                } catch (Throwable th2) {
                    al.a(th2);
                    return;
                }
            default:
                long currentTimeMillis = System.currentTimeMillis();
                r strategy = this.OoooOoo;
                // Before that time, requeue as mode 1 with 5 s of slack: r.b 2000 ms ahead gives a
                // 7000 ms delay.
                if (currentTimeMillis < r.b(strategy)) {
                    ak.a().a
                            (new OooOooo_2(strategy, 1), r.b(strategy) - currentTimeMillis + 5000L);
                } else {
                    strategy.a(3, false);
                    strategy.a();
                }
        }
    }
}
