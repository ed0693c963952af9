package closure;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter;
import com.zenreno.smart.bind.presenter.AddDeviceBindPresenter$TuyaTokenRetryCallback;
import com.zenreno.smart.sdk.RRHomeViewModel;
import com.zenreno.smart.utils.FlagCountDownLatch;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The body of the bind presenter's getTuyaTokenWithDefault, run by the @CheckLogin advice: the Tuya pairing
 * token of the current home, answered to TuyaTokenRetryCallback. State: the presenter, the latch, the join point.
 */
public final class TokenDefaultAspectRunner extends AroundClosure {
    public TokenDefaultAspectRunner(Object[] state, int kind) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddDeviceBindPresenter presenter = (AddDeviceBindPresenter) state[0];
        FlagCountDownLatch latch = (FlagCountDownLatch) state[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(RRHomeViewModel.getInstance().getHomeId(),
                new AddDeviceBindPresenter$TuyaTokenRetryCallback(presenter, latch));
        return null;
    }
}
