/*
 * Empty abstract base that holds no state and declares no behavior.
 */
package com.zenreno.smart.refactor.ui.splash;

public abstract class SplashEventBase {
}
