/*
 * Captures a target and up to two arguments as a no-argument function whose invoke runs one of
 * five unrelated actions chosen by type. Types 0, 3 and the default case forward to static helpers
 * on the runtime module, CertificatePinner and ConnectPlan. Type 1 opens a file message's media
 * URL when its status allows, and type 2 measures a string and returns an int from the measured
 * size. Fields are untyped, so each case casts them, and a type paired with the wrong argument
 * objects fails with ClassCastException only when invoked.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.conversation.serializers.DownloadFailedStatus;
import app.conversation.serializers.FileContent;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.SentStatus;
import app.messaging.items.FileMessageContainer;

import com.zenreno.smart.container.web.WebDispatchFunction;

import constraints.ConstraintsHelper;
import entrypoint.EntryPointAccessor;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class PluginFunctionTask implements Function0 {
   public final int type;
   public final Object target;
   public final Object first;
   public final Object second;

   public PluginFunctionTask(Object target, int type, Object first, Object second) {
      this.type = type;
      this.target = target;
      this.first = first;
      this.second = second;
   }

   /**
    * Fixes type 3 and stores the hostname in first and the certificate list in second, the order
    * case 3 reads them back in.
    */
   public PluginFunctionTask(CertificatePinner pinner, List certificates, String hostname) {
      this.type = 3;
      this.target = pinner;
      this.second = certificates;
      this.first = hostname;
   }

   public final Object invoke() {
      Object result;
      switch(this.type) {
      case 0:
         result = RRPluginRuntimeTurboModule.resolveResult((RRPluginRuntimeTurboModule)this.target, (String)this.first, (String)this.second);
         break;
      case 1:
         FileMessageContainer container = (FileMessageContainer)this.target;
         WebDispatchFunction onOpen = (WebDispatchFunction)this.first;
         FileContent content = (FileContent)this.second;
         MessageStatus status = container.status;
         // Only a sent or download-failed file triggers onOpen; any other status does nothing, and
         // both paths return Unit.
         if (status instanceof SentStatus || status instanceof DownloadFailedStatus) {
            onOpen.invoke(content.mediaUrl);
         }

         return Unit.INSTANCE;
      case 2:
         TextMeasurer measurer = (TextMeasurer)this.target;
         String text = (String)this.first;
         // Copies the given style through TextStyle.OooO00o with default arguments and the
         // constant 16744447, then passes the copy through EntryPointAccessor.resolve before
         // measuring.
         TextStyle style = EntryPointAccessor.resolve(TextStyle.OooO00o((TextStyle)this.second,
               0L, 0L, null, null, 0L, 0L, null, null, 16744447));
         long layoutConstraints = ConstraintsHelper.create(0, 0, 15);
         // Direction, density and font resolver are read from the measurer's own fields, so
         // measuring uses the same settings that measurer was built with.
         LayoutDirection direction = measurer.OooO0OO;
         Density density = measurer.OooO0O0;
         FontFamily.Resolver resolver = measurer.OooO00o;
         // height of the measured text (low 32 bits of the packed size)
         result = (int)(TextMeasurer.OooO00o(measurer, new AnnotatedString(text), style, true, Integer.MAX_VALUE,
               layoutConstraints, direction, density, resolver, 32).OooO0OO & 4294967295L);
         break;
      case 3:
         result = CertificatePinner.OooO00o((CertificatePinner)this.target, (List)this.second, (String)this.first);
         break;
      default:
         // Any type other than 0 to 3 lands here and expects a pinner as target, a Handshake in
         // first and an Address in second.
         result = ConnectPlan.OooO00o((CertificatePinner)this.target, (Handshake)this.first, (Address)this.second);
      }

      return result;
   }
}
