package app.signin.client;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import app.util3.DataUtils;

import app.core.dispatch.AccountRemoteSource;

public final class SignInParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SignInParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                int end = DataUtils.readObjectHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String familyName = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String obfuscatedId = null;
                long expirationTime = 0L;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0001':
                            version = DataUtils.readInt(parcel, readInt);
                            break;
                        case '\u0002':
                            id = DataUtils.readString(parcel, readInt);
                            break;
                        case '\u0003':
                            idToken = DataUtils.readString(parcel, readInt);
                            break;
                        case '\u0004':
                            email = DataUtils.readString(parcel, readInt);
                            break;
                        case '\u0005':
                            displayName = DataUtils.readString(parcel, readInt);
                            break;
                        case '\u0006':
                            photoUrl = (Uri) DataUtils.readParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case '\u0007':
                            serverAuthCode = DataUtils.readString(parcel, readInt);
                            break;
                        case '\b':
                            expirationTime = DataUtils.readLong(parcel, readInt);
                            break;
                        case '\t':
                            familyName = DataUtils.readString(parcel, readInt);
                            break;
                        case '\n':
                            grantedScopes = DataUtils.readTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case '\u000b':
                            givenName = DataUtils.readString(parcel, readInt);
                            break;
                        case '\f':
                            obfuscatedId = DataUtils.readString(parcel, readInt);
                            break;
                        default:
                            DataUtils.skipField(parcel, readInt);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new GoogleSignInAccount(version, id, idToken, email, displayName, photoUrl, serverAuthCode,
                        expirationTime, familyName, grantedScopes, givenName, obfuscatedId);
            }
            case 1: {
                int end = DataUtils.readObjectHeader(parcel);
                ArrayList extensionList = null;
                ArrayList scopes = null;
                Account account = null;
                String hostedDomain = null;
                String serverClientId = null;
                String accountName = null;
                int version = 0;
                boolean includeIdToken = false;
                boolean includeServerAuthCode = false;
                boolean forceCodeForRefreshToken = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case '\u0001':
                            version = DataUtils.readInt(parcel, readInt);
                            break;
                        case '\u0002':
                            scopes = DataUtils.readTypedList(parcel, readInt, Scope.CREATOR);
                            break;
                        case '\u0003':
                            account = (Account) DataUtils.readParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case '\u0004':
                            includeIdToken = DataUtils.readBoolean(parcel, readInt);
                            break;
                        case '\u0005':
                            includeServerAuthCode = DataUtils.readBoolean(parcel, readInt);
                            break;
                        case '\u0006':
                            forceCodeForRefreshToken = DataUtils.readBoolean(parcel, readInt);
                            break;
                        case '\u0007':
                            hostedDomain = DataUtils.readString(parcel, readInt);
                            break;
                        case '\b':
                            serverClientId = DataUtils.readString(parcel, readInt);
                            break;
                        case '\t':
                            extensionList = DataUtils.readTypedList(parcel, readInt, AccountRemoteSource.CREATOR);
                            break;
                        case '\n':
                            accountName = DataUtils.readString(parcel, readInt);
                            break;
                        default:
                            DataUtils.skipField(parcel, readInt);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new GoogleSignInOptions(version, scopes, account, includeIdToken, includeServerAuthCode,
                        forceCodeForRefreshToken, hostedDomain, serverClientId,
                        GoogleSignInOptions.OooO0oO(extensionList), accountName);
            }
            default: {
                int end = DataUtils.readObjectHeader(parcel);
                String userId = "";
                GoogleSignInAccount account = null;
                String sessionId = "";
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != '\u0004') {
                        if (c != '\u0007') {
                            if (c != '\b') {
                                DataUtils.skipField(parcel, readInt);
                            } else {
                                sessionId = DataUtils.readString(parcel, readInt);
                            }
                        } else {
                            account = (GoogleSignInAccount) DataUtils.readParcelable(parcel, readInt,
                                    GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        userId = DataUtils.readString(parcel, readInt);
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new SignInAccount(userId, account, sessionId);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new GoogleSignInAccount[size];
            case 1:
                return new GoogleSignInOptions[size];
            default:
                return new SignInAccount[size];
        }
    }
}
