/*
 * Makes three calls over the binder held by the OooO00o_2 base. Each one starts from o00O00's
 * parcel, passes it to o00O000 with its own code, then reads and recycles the reply. o000Oo0 uses
 * code 6 and returns a PackageResult. o000o0Oo uses code 5 and zzg uses code 7, and both turn a
 * reply int into a boolean.
 */
package app.belvedor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzad;
import com.google.android.gms.dynamic.OooO0O0_2;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.common.OooOO0_2;

import app.gms.model.CertificateInfo;
import app.gms.model.PackageRequest;
import app.gms.model.PackageResult;

public final class GoogleCertificatesProxy extends OooO00o_2 implements zzad {
    public GoogleCertificatesProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override // com.google.android.gms.common.internal.zzad
    public final PackageResult o000Oo0(PackageRequest packageRequest) throws RemoteException {
        Parcel data = o00O00();
        int i = OooOO0_2.OooO00o;
        // An int 1 is written before the request object itself.
        data.writeInt(1);
        // packageRequest must be non-null, since writeToParcel is called on it directly.
        packageRequest.writeToParcel(data, 0);
        Parcel reply = o00O000(data, 6);
        PackageResult packageResult = (PackageResult) OooOO0_2.OooO00o(reply, PackageResult.CREATOR);
        reply.recycle();
        return packageResult;
    }

    @Override // com.google.android.gms.common.internal.zzad
    public final boolean o000o0Oo(CertificateInfo certificateInfo, OooO0O0_2 wrapper) throws RemoteException {
        Parcel data = o00O00();
        int i = OooOO0_2.OooO00o;
        data.writeInt(1);
        certificateInfo.writeToParcel(data, 0);
        // The wrapper goes after the certificate data, so the argument order in the parcel is
        // certificate, then wrapper.
        OooOO0_2.OooO0O0(data, wrapper);
        Parcel reply = o00O000(data, 5);
        // Any nonzero reply int, such as 1 or -1, gives true, and only 0 gives false.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // com.google.android.gms.common.internal.zzad
    public final boolean zzg() throws RemoteException {
        Parcel reply = o00O000(o00O00(), 7);
        int i = OooOO0_2.OooO00o;
        // The same nonzero test decides this result.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
