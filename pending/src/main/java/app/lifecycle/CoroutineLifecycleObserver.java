package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.oo00oO_2;

public final class CoroutineLifecycleObserver implements LifecycleEventObserver {
    public oo00oO_2 flow;

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Publishes true on ON_START and false on ON_STOP; other events change nothing. getClass()
        // throws NullPointerException while flow is unset.
        switch (event) {
            case ON_START:
                oo00oO_2 startFlow = this.flow;
                Boolean value = true;
                startFlow.getClass();
                startFlow.OooOO0O(null, value);
                break;
            case ON_STOP:
                oo00oO_2 stopFlow = this.flow;
                Boolean value2 = false;
                stopFlow.getClass();
                stopFlow.OooOO0O(null, value2);
                break;
        }
    }
}
