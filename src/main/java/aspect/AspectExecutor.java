package aspect;

import com.zenreno.annotation.CheckLogin;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.utils.ToastUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import app.container.AppContainer;
import app.logging.Logger2;

/**
 * The @CheckLogin advice around the methods woven with it: the method runs when a user is signed
 * in, or when its annotation lets it go on without one (continueWhenFail); otherwise the
 * annotation's error toast shows.
 */
public final class AspectExecutor {
    private static final AspectExecutor INSTANCE = new AspectExecutor();

    public static AspectExecutor aspectOf() {
        return INSTANCE;
    }

    public Object aroundCheckLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        CheckLogin checkLogin = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(CheckLogin.class);
        if (AppContainer.getInstance().isLoggedIn() || (checkLogin != null && checkLogin.continueWhenFail())) {
            return joinPoint.proceed();
        }
        Logger2.warn("AspectExecutor", "not signed in: " + joinPoint.getSignature().getName() + " skipped");
        if (checkLogin != null && checkLogin.errorToastResId() != 0) {
            ToastUtil.showShortToast(ActivityDisplayUtil.getCurrentHost(), checkLogin.errorToastResId());
        } else if (checkLogin != null && !checkLogin.errorToastStr().isEmpty()) {
            ToastUtil.showShortToast(ActivityDisplayUtil.getCurrentHost(), checkLogin.errorToastStr());
        }
        return null;
    }
}
