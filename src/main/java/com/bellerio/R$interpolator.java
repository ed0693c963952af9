/*
 * Empty final class R$interpolator; it declares no fields or methods.
 */
package com.bellerio;

public final class R$interpolator {}
