/*
 * Abstract Binder base for the install-referrer service interface; subclasses supply the service
 * methods.
 */
package app.referrer;

import android.os.Binder;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public abstract class InstallReferrerBinder extends Binder implements IGetInstallReferrerService {
   public static final int defaultTransactionCode = 0;

}
