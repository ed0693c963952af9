/*
 * An immutable AutoValue type whose accessors are all abstract: two required long values, plus
 * nullable Integer, String, zzp, zzu and list values, the list being encoded under the field name
 * logEvent.
 */
package com.google.android.datatransport.cct.request;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@AutoValue
public abstract class Oooo000_2 {
  public abstract long OooO0o();

  public abstract long OooO0oO();

  @Nullable
  public abstract Integer OooO0OO();

  @Nullable
  public abstract String OooO0Oo();

  @Nullable
  public abstract zzp OooO00o();

  /**
   * 上传的日志数据，可以为多个
   */
  @Encodable.Field(name = "logEvent")
  @Nullable
  public abstract List<OooOo_2> OooO0O0();

  @Nullable
  public abstract zzu OooO0o0();
}
