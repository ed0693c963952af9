/*
 * Method annotation kept at runtime. It carries a toast resource id and message string and two
 * flags, and the id and flags default to 0 and false.
 */
package com.zenreno.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CheckLogin {
  int errorToastResId() default 0;
  String errorToastStr() default "";
  boolean continueWhenFail() default false;
  boolean registerTuyaOnce() default false;
}
