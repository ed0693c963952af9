/*
 * Callback contract for trace output at three levels: debug, error, and exception, where the
 * exception level also carries the Exception itself.
 */
package com.zenreno.internal.android.service.paho;

public interface MqttTraceHandler
{
  void traceDebug(String paramString1, String paramString2);
  
  void traceException(String paramString1, String paramString2, Exception paramException);
  
  void traceError(String paramString1, String paramString2);
}
