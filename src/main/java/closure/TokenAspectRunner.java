package closure;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter;
import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter$TuyaTokenCallback;
import com.zenreno.smart.sdk.RRHomeViewModel;
import com.zenreno.smart.utils.FlagCountDownLatch;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The body of the bind presenter's getTuyaToken, run by the @CheckLogin advice: the Tuya pairing
 * token of the current home, answered to TuyaTokenCallback. State: the presenter, the latch, the join point.
 */
public final class TokenAspectRunner extends AroundClosure {
    public TokenAspectRunner(Object[] state, int kind) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddDeviceBindPresenter presenter = (AddDeviceBindPresenter) state[0];
        FlagCountDownLatch latch = (FlagCountDownLatch) state[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(RRHomeViewModel.getInstance().getHomeId(),
                new AddDeviceBindPresenter$TuyaTokenCallback(presenter, latch));
        return null;
    }
}
