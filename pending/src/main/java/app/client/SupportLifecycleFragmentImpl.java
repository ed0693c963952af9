/*
 * Support-library counterpart of the platform lifecycle fragment, which getFragmentForActivity
 * uses for activities of the support fragment-activity type. It keeps named callbacks in its own
 * TypedHolder and forwards start, resume, stop and activity results to them. Each of start,
 * resume, stop and destroy first records state 2, 3, 4 or 5. Its fragmentRefs cache is a separate
 * map from the platform fragment's map.
 */
package app.client;

import app.holder.TypedHolder;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class SupportLifecycleFragmentImpl extends androidx.fragment.app.o00000O0_2 implements LifecycleFragment {
 /**
  * Holds activities as weak keys and this fragment through WeakReferences.
  */
 public static final WeakHashMap fragmentRefs = new WeakHashMap();
 public final TypedHolder lifecycleCallbacks = new TypedHolder(16);

 @Override // com.google.android.gms.common.api.internal.LifecycleFragment
 public final LifecycleCallback OooO0Oo(Class cls, String str) {
     // A missing name returns null, while a stored callback that is not an instance of cls throws
     // ClassCastException.
     return (LifecycleCallback) cls.cast(((Map) this.lifecycleCallbacks.value).get(str));
 }

 @Override // com.google.android.gms.common.api.internal.LifecycleFragment
 public final void OooOo00(String str, LifecycleCallback lifecycleCallback) {
     this.lifecycleCallbacks.putCallback(str, lifecycleCallback);
 }

 @Override
 public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
     super.dump(str, fileDescriptor, printWriter, strArr);
     for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.lifecycleCallbacks.value).values()) {
         callback.getClass();
     }
 }

 @Override
 public final void onActivityResult(int i, int i2, Intent intent) {
     // The superclass handles the result first, then every registered callback receives it.
     super.onActivityResult(i, i2, intent);
     for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.lifecycleCallbacks.value).values()) {
         callback.onActivityResult(i, i2, intent);
     }
 }

 @Override
 public final void onCreate(Bundle bundle) {
     super.onCreate(bundle);
     // Pairs with saveCallbacks in onSaveInstanceState, so callbacks saved before recreation are
     // restored here.
     this.lifecycleCallbacks.restoreCallbacks(bundle);
 }

 @Override
 public final void onDestroy() {
     super.onDestroy();
     TypedHolder holder = this.lifecycleCallbacks;
     // State 5 is stored before the loop; the loop invokes no callback hook.
     holder.state = 5;
     for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) holder.value).values()) {
         callback.getClass();
     }
 }

 @Override
 public final void onResume() {
     super.onResume();
     TypedHolder holder = this.lifecycleCallbacks;
     holder.state = 3;
     for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) holder.value).values()) {
         callback.onResume();
     }
 }

 @Override
 public final void onSaveInstanceState(Bundle bundle) {
     super.onSaveInstanceState(bundle);
     this.lifecycleCallbacks.saveCallbacks(bundle);
 }

 @Override
 public final void onStart() {
     super.onStart();
     TypedHolder holder = this.lifecycleCallbacks;
     // The new state is visible in the holder before any callback's onStart runs.
     holder.state = 2;
     for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) holder.value).values()) {
         callback.onStart();
     }
 }

 @Override
 public final void onStop() {
     super.onStop();
     TypedHolder holder = this.lifecycleCallbacks;
     // State 4 is recorded before each callback's required onStop is called.
     holder.state = 4;
     for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) holder.value).values()) {
         callback.onStop();
     }
 }
}
