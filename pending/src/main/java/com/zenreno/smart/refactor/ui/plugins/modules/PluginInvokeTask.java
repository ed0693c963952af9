/*
 * Captures a target and three arguments as a no-argument function whose invoke runs one of three
 * actions chosen by type. Types 0 and 1 forward to RRPluginRuntimeTurboModule static methods and
 * return their Boolean. Any other type reports an image message's status to one of two callbacks
 * and returns Unit.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.ReadableMap;

import com.zenreno.smart.container.web.WebDispatchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.ParamsData;
import app.conversation.serializers.SentStatus;
import app.messaging.items.ImageMessageContainer;

public final class PluginInvokeTask implements Function0 {
   public final int type;
   public final Object target;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Parameter order differs from field order: the fourth parameter becomes first, so callers pass
    * target, second, third, first.
    */
   public PluginInvokeTask(Object target, Object second, Object third, Object first, int type) {
      this.type = type;
      this.target = target;
      this.second = second;
      this.third = third;
      this.first = first;
   }

   /**
    * Fixes type 1 for the map-argument call; unlike the general constructor, parameters here
    * arrive in field order.
    */
   public PluginInvokeTask(RRPluginRuntimeTurboModule module, ReadableMap first, String second, ReadableMap third) {
      this.type = 1;
      this.target = module;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public final Object invoke() {
      Boolean result;
      switch(this.type) {
      case 0:
         // Case 0 passes second and third as strings with first as a map last, while case 1 passes
         // first as a map ahead of the string.
         result = RRPluginRuntimeTurboModule.invokeWithStringArgs((RRPluginRuntimeTurboModule)this.target, (String)this.second, (String)this.third, (ReadableMap)this.first);
         break;
      case 1:
         result = RRPluginRuntimeTurboModule.invokeWithMapArgs((RRPluginRuntimeTurboModule)this.target, (ReadableMap)this.first, (String)this.second, (ReadableMap)this.third);
         break;
      default:
         ImageMessageContainer container = (ImageMessageContainer)this.target;
         WebDispatchFunction onSent = (WebDispatchFunction)this.second;
         ParamsData params = (ParamsData)this.third;
         kotlin.sequences.OooOo_2 onFailed = (kotlin.sequences.OooOo_2)this.first;
         MessageStatus status = container.status;
         // A sent image hands the params payload to onSent, a failed one hands the message to
         // onFailed, and any other status calls neither.
         if (status instanceof SentStatus) {
            onSent.invoke(params.payload);
         } else if (status instanceof MessageStatusFailed) {
            onFailed.invoke(container.message);
         }

         return Unit.INSTANCE;
      }

      return result;
   }
}
