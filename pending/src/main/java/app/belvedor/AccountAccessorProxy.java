/*
 * Implements the account-accessor interface on top of the binder-holding OooO00o_2 base class. zzb
 * takes an empty parcel from o00O00 and passes it with code 2 to o00O000. It then reads an Account
 * from the reply using Account.CREATOR and recycles the reply before returning.
 */
package app.belvedor;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.common.OooOO0_2;

public final class AccountAccessorProxy extends OooO00o_2 implements IAccountAccessor {
    public AccountAccessorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.common.internal.IAccountAccessor
    public final Account zzb() throws RemoteException {
        Parcel reply = o00O000(o00O00(), 2);
        Account account = (Account) OooOO0_2.OooO00o(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
