/*
 * Rebuilds one of twenty known object kinds from a Parcel, or a GenericParcelable for any other
 * type value, so that one Parcelable.Creator class can serve many parcelable types. The int given
 * at construction is fixed and picks the branch in both createFromParcel and newArray, so the
 * objects and arrays produced for one type value always match. Most sign-in and WebAuthn branches
 * read a tagged layout: an end offset, then header-prefixed fields in any order, with unknown ids
 * skipped. The other branches read values by position, so their order must match the writer
 * exactly. Some branches log through Logger2 and return null when the input fails validation.
 */
package app.signin;

import android.bluetooth.BluetoothAdapter;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.zzax;
import com.google.android.gms.fido.fido2.api.common.zzay;

import java.util.ArrayList;

import app.util3.DataUtils;

import app.gms.model.ConnectionResult;

import app.belvedor.AccountAccessorRequest;

import app.state.IntegerValueParcel;

import app.bluetooth.AdvertiseDataInfo;
import app.bluetooth.ScanSettingsInfo;

import app.webauthn.model.AuthenticationExtensions;
import app.webauthn.model.AuthenticatorAssertionResponse;
import app.webauthn.model.AuthenticatorAttestationResponse;
import app.webauthn.model.ByteArrayPair;
import app.webauthn.model.CredPropsExtension;
import app.webauthn.model.CredentialList;
import app.webauthn.model.DeviceVersion;
import app.webauthn.model.HmacSecretExtension;
import app.webauthn.model.PublicKeyCredential;

import app.log.Logger2;

import app.ui.connection.ConnectionSavedState;
import app.ui.connection.ConnectionState2;

import app.marketing.UIJumpParam;

import app.velrira.VelriRaSavedState;

import app.form.DisplayedField;

import app.common.GenericParcelable;

/**
 * Parcel creator shared by several parcelable types; {@code type} selects which one is read.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the branch in both methods: 0 to 19 each map to one concrete type, and any other
     * value, including negatives, falls to the GenericParcelable default.
     */
    public final int type;

    /**
     * The value is stored as given and never checked, so an out-of-range number quietly selects
     * the default branch rather than failing.
     */
    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Several branches can return null instead of an object: 2 on a bad address, missing UUID or
     * negative manufacturer id, and 5 and 6 when the status string does not parse. In tagged
     * branches, fields that are absent keep their defaults (0, false, null), so callers get partly
     * empty objects rather than errors.
     */
    @Override
    public final Object createFromParcel(Parcel parcelIn) {
        switch (this.type) {
            case 0:
                // readObjectHeader gives back the absolute position where this object's data ends.
                // The loop below runs until the read position reaches it, which lets fields arrive
                // in any order or not at all.
                int objectHeader = DataUtils.readObjectHeader(parcelIn);
                ConnectionResult connectionResult = null;
                AccountAccessorRequest accountAccessorRequest = null;
                int i = 0;
                while (parcelIn.dataPosition() < objectHeader) {
                    int header = parcelIn.readInt();
                    // Casting the header to char keeps only its low 16 bits, which hold the field
                    // id. The high bits are left for DataUtils to use when it works out the field
                    // size from the same header.
                    switch ((char) header) {
                        case 1:
                            i = DataUtils.readInt(parcelIn, header);
                            break;
                        case 2:
                            connectionResult = (ConnectionResult) DataUtils.readParcelable(parcelIn, header, ConnectionResult.CREATOR);
                            break;
                        case 3:
                            accountAccessorRequest = (AccountAccessorRequest) DataUtils.readParcelable(parcelIn, header, AccountAccessorRequest.CREATOR);
                            break;
                        default:
                            // Skipping unknown ids by their own size keeps the reader aligned when
                            // the writer sends fields this branch does not handle.
                            DataUtils.skipField(parcelIn, header);
                            break;
                    }
                }
                // Passes the end offset to DataUtils.checkParcelEnd once the loop stops, so any
                // overrun past the declared end can be detected there.
                DataUtils.checkParcelEnd(parcelIn, objectHeader);
                return new SignInResponse(i, connectionResult, accountAccessorRequest);
            case 1:
                // The parcel goes to the constructor first, and the boxed value is then read from
                // wherever that leaves the position. A writer must keep that same order.
                IntegerValueParcel integerValueParcel = new IntegerValueParcel(parcelIn);
                // readValue can yield null, so value may be an unboxed null Integer after reading.
                integerValueParcel.value = (Integer) parcelIn.readValue(IntegerValueParcel.class.getClassLoader());
                return integerValueParcel;
            case 2:
                byte[] manufacturerDataMask = null;
                // Every optional part of this layout is preceded by an int presence flag: 1 means
                // the value follows, and any other value means it is absent. Name and address are
                // read this way, one after the other.
                String readString = parcelIn.readInt() == 1 ? parcelIn.readString() : null;
                String readString2 = parcelIn.readInt() == 1 ? parcelIn.readString() : null;
                // A present address must pass BluetoothAdapter.checkBluetoothAddress. On failure
                // the whole object is dropped and null is returned, with nothing more read from
                // the parcel.
                if (readString2 != null && !BluetoothAdapter.checkBluetoothAddress(readString2)) {
                    Logger2.handleError("invalid device address ".concat(readString2));
                    return null;
                }
                ParcelUuid serviceUuid;
                ParcelUuid serviceUuidMask;
                // The service mask has its own flag, but it is only read when the service UUID
                // flag was 1. With the outer flag absent, both UUID and mask are null.
                if (parcelIn.readInt() == 1) {
                    serviceUuid = (ParcelUuid) parcelIn.readParcelable(ParcelUuid.class.getClassLoader());
                    serviceUuidMask = parcelIn.readInt() == 1 ? (ParcelUuid) parcelIn.readParcelable(ParcelUuid.class.getClassLoader()) : null;
                } else {
                    serviceUuid = null;
                    serviceUuidMask = null;
                }
                ParcelUuid solicitationUuid;
                ParcelUuid solicitationUuidMask;
                if (parcelIn.readInt() == 1) {
                    solicitationUuid = (ParcelUuid) parcelIn.readParcelable(ParcelUuid.class.getClassLoader());
                    if (parcelIn.readInt() == 1) {
                        solicitationUuidMask = (ParcelUuid) parcelIn.readParcelable(ParcelUuid.class.getClassLoader());
                        // This test runs only after a mask was read, so it is the one point where
                        // a non-null mask paired with a null solicitation UUID rejects the whole
                        // object.
                        if (solicitationUuidMask != null && solicitationUuid == null) {
                            Logger2.handleError("SolicitationUuid is null while SolicitationUuidMask is not null!");
                            return null;
                        }
                    } else {
                        solicitationUuidMask = null;
                    }
                } else {
                    solicitationUuid = null;
                    solicitationUuidMask = null;
                }
                ParcelUuid serviceDataUuid;
                byte[] serviceData;
                byte[] serviceDataMask;
                // The service-data block has nested flags: an outer flag for the UUID, then an
                // inner flag for the data. Each byte array is written as an int length followed by
                // its bytes.
                if (parcelIn.readInt() == 1) {
                    serviceDataUuid = (ParcelUuid) parcelIn.readParcelable(ParcelUuid.class.getClassLoader());
                    if (parcelIn.readInt() == 1) {
                        // A negative length here makes the array allocation throw, so a corrupt
                        // length fails loudly rather than returning a partial object.
                        byte[] bArr = new byte[parcelIn.readInt()];
                        parcelIn.readByteArray(bArr);
                        // Unlike the other flags, this mask test checks for 0 exactly, so any
                        // nonzero value means a mask follows.
                        if (parcelIn.readInt() == 0) {
                            serviceDataMask = null;
                        } else {
                            int readInt = parcelIn.readInt();
                            byte[] bArr2 = new byte[readInt];
                            parcelIn.readByteArray(bArr2);
                            serviceDataMask = bArr2;
                        }
                        // The null-UUID rejection happens only when service data was actually
                        // present. A missing UUID with no data just yields all three values null.
                        if (serviceDataUuid == null) {
                            Logger2.handleError("serviceDataUuid is null");
                            return null;
                        }
                        serviceData = bArr;
                    } else {
                        // When the UUID flag was 1 but the data flag was not, the UUID that was
                        // just read is thrown away, so it never appears without its data.
                        serviceDataUuid = null;
                        serviceDataMask = null;
                        serviceData = null;
                    }
                } else {
                    serviceDataUuid = null;
                    serviceDataMask = null;
                    serviceData = null;
                }
                // The manufacturer id is always read, even when no data follows. It keeps its
                // meaning only if the data flag below is 1.
                int manufacturerId = parcelIn.readInt();
                byte[] manufacturerData;
                if (parcelIn.readInt() == 1) {
                    manufacturerData = new byte[parcelIn.readInt()];
                    parcelIn.readByteArray(manufacturerData);
                    // Same nonzero test as the service-data mask. When it is 0,
                    // manufacturerDataMask keeps its null start value.
                    if (parcelIn.readInt() != 0) {
                        manufacturerDataMask = new byte[parcelIn.readInt()];
                        parcelIn.readByteArray(manufacturerDataMask);
                    }
                    // A negative id with data present rejects the object. For example, id -5 with
                    // a 3-byte payload returns null, while id -5 with no data becomes -1 below.
                    if (manufacturerId < 0) {
                        Logger2.handleError("invalid manufacture id");
                        return null;
                    }
                } else {
                    // Absent manufacturer data forces the id to -1, whatever int was read, so -1
                    // marks that there is no manufacturer filter.
                    manufacturerId = -1;
                    manufacturerData = null;
                    manufacturerDataMask = null;
                }
                return new AdvertiseDataInfo(readString, readString2, serviceUuid, serviceUuidMask, solicitationUuid, solicitationUuidMask, serviceDataUuid, serviceData, serviceDataMask, manufacturerId, manufacturerData, manufacturerDataMask);
            case 3:
                // Scan settings are read purely by position, with no tags: three ints, a long, two
                // ints and two int-encoded booleans. Adding or reordering a field means changing
                // the writer in step.
                ScanSettingsInfo scanSettingsInfo = new ScanSettingsInfo();
                scanSettingsInfo.scanMode = parcelIn.readInt();
                scanSettingsInfo.callbackType = parcelIn.readInt();
                scanSettingsInfo.reportDelayMillis = parcelIn.readLong();
                scanSettingsInfo.matchMode = parcelIn.readInt();
                scanSettingsInfo.matchCount = parcelIn.readInt();
                // Booleans arrive as ints, and any nonzero value reads as true, not only 1.
                scanSettingsInfo.legacy = parcelIn.readInt() != 0;
                scanSettingsInfo.batchingEnabled = parcelIn.readInt() != 0;
                return scanSettingsInfo;
            case 4:
                // Fields 1 to 8 fill the credential. Of the three response slots (4 to 6), the
                // parcel may carry any subset, and each missing one stays null.
                int objectHeader2 = DataUtils.readObjectHeader(parcelIn);
                String credentialId = null;
                String credentialType = null;
                byte[] rawId = null;
                AuthenticatorAttestationResponse attestationResponse = null;
                AuthenticatorAssertionResponse assertionResponse = null;
                AuthenticatorErrorResponse errorResponse = null;
                AuthenticationExtensions extensions = null;
                String str = null;
                while (parcelIn.dataPosition() < objectHeader2) {
                    int header2 = parcelIn.readInt();
                    switch ((char) header2) {
                        case 1:
                            credentialId = DataUtils.readString(parcelIn, header2);
                            break;
                        case 2:
                            credentialType = DataUtils.readString(parcelIn, header2);
                            break;
                        case 3:
                            rawId = DataUtils.readByteArray(parcelIn, header2);
                            break;
                        case 4:
                            attestationResponse = (AuthenticatorAttestationResponse) DataUtils.readParcelable(parcelIn, header2, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            assertionResponse = (AuthenticatorAssertionResponse) DataUtils.readParcelable(parcelIn, header2, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            errorResponse = (AuthenticatorErrorResponse) DataUtils.readParcelable(parcelIn, header2, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            extensions = (AuthenticationExtensions) DataUtils.readParcelable(parcelIn, header2, AuthenticationExtensions.CREATOR);
                            break;
                        case 8:
                            str = DataUtils.readString(parcelIn, header2);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header2);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader2);
                return new PublicKeyCredential(credentialId, credentialType, rawId, attestationResponse, assertionResponse, errorResponse, extensions, str);
            // Reads one string and turns it into a status value through
            // TokenBindingStatus.fromString. An unsupported string is logged and gives null
            // instead of propagating the exception.
            case 5:
                TokenBinding.TokenBindingStatus tokenBindingStatus;
                try {
                    tokenBindingStatus = TokenBinding.TokenBindingStatus.fromString(parcelIn.readString());
                } catch (TokenBinding.UnsupportedTokenBindingStatusException e) {
                    Logger2.handleException(e);
                    tokenBindingStatus = null;
                }
                return tokenBindingStatus;
            case 6:
                zzay zza;
                try {
                    // The string is read before parsing, so even a value that fails to parse has
                    // been consumed and the parcel position stays consistent.
                    String readString3 = parcelIn.readString();
                    zza = zzay.zza(readString3);
                } catch (zzax e2) {
                    Logger2.handleException(e2);
                    zza = null;
                }
                return zza;
            case 7:
                int objectHeader3 = DataUtils.readObjectHeader(parcelIn);
                ArrayList arrayList = null;
                while (parcelIn.dataPosition() < objectHeader3) {
                    int header3 = parcelIn.readInt();
                    switch ((char) header3) {
                        case 1:
                            // Field 1 is a typed list of DeviceVersion read with its CREATOR. If
                            // the field is absent, the list stays null and CredentialList gets
                            // null, not an empty list.
                            arrayList = DataUtils.readTypedList(parcelIn, header3, DeviceVersion.CREATOR);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header3);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader3);
                return new CredentialList(arrayList);
            case 8:
                int objectHeader4 = DataUtils.readObjectHeader(parcelIn);
                int i2 = 0;
                short s2 = 0;
                short s3 = 0;
                while (parcelIn.dataPosition() < objectHeader4) {
                    int header4 = parcelIn.readInt();
                    switch ((char) header4) {
                        case 1:
                            i2 = DataUtils.readInt(parcelIn, header4);
                            break;
                        case 2:
                            // The field's declared size must be exactly 4 bytes before the int is
                            // read. The int is then narrowed to a short, keeping only its low 16
                            // bits: 65538 (0x00010002) becomes 2, and 65535 becomes -1.
                            DataUtils.readAndCheckSize(parcelIn, header4, 4);
                            s2 = (short) parcelIn.readInt();
                            break;
                        case 3:
                            DataUtils.readAndCheckSize(parcelIn, header4, 4);
                            s3 = (short) parcelIn.readInt();
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header4);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader4);
                return new DeviceVersion(i2, s2, s3);
            case 9:
                int objectHeader5 = DataUtils.readObjectHeader(parcelIn);
                CredentialList credentialList = null;
                ByteArrayPair byteArrayPair = null;
                CredPropsExtension credPropsExtension = null;
                HmacSecretExtension hmacSecretExtension = null;
                // Each of the four extension fields is a nested parcelable read with its own
                // CREATOR. Ids outside 1 to 4 are skipped, and any missing extension stays null.
                while (parcelIn.dataPosition() < objectHeader5) {
                    int header5 = parcelIn.readInt();
                    switch ((char) header5) {
                        case 1:
                            credentialList = (CredentialList) DataUtils.readParcelable(parcelIn, header5, CredentialList.CREATOR);
                            break;
                        case 2:
                            byteArrayPair = (ByteArrayPair) DataUtils.readParcelable(parcelIn, header5, ByteArrayPair.CREATOR);
                            break;
                        case 3:
                            credPropsExtension = (CredPropsExtension) DataUtils.readParcelable(parcelIn, header5, CredPropsExtension.CREATOR);
                            break;
                        case 4:
                            hmacSecretExtension = (HmacSecretExtension) DataUtils.readParcelable(parcelIn, header5, HmacSecretExtension.CREATOR);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header5);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader5);
                return new AuthenticationExtensions(credentialList, byteArrayPair, credPropsExtension, hmacSecretExtension);
            case 10:
                int objectHeader6 = DataUtils.readObjectHeader(parcelIn);
                boolean z = false;
                while (parcelIn.dataPosition() < objectHeader6) {
                    int header6 = parcelIn.readInt();
                    switch ((char) header6) {
                        case 1:
                            // Only field 1 is read. If it is missing, the flag defaults to false.
                            z = DataUtils.readBoolean(parcelIn, header6);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header6);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader6);
                return new CredPropsExtension(z);
            case 11:
                int objectHeader7 = DataUtils.readObjectHeader(parcelIn);
                byte[] pairFirst = null;
                byte[] pairSecond = null;
                // Fields 1 and 2 fill the first and second byte arrays in that order. If either is
                // missing, it stays null.
                while (parcelIn.dataPosition() < objectHeader7) {
                    int header7 = parcelIn.readInt();
                    switch ((char) header7) {
                        case 1:
                            pairFirst = DataUtils.readByteArray(parcelIn, header7);
                            break;
                        case 2:
                            pairSecond = DataUtils.readByteArray(parcelIn, header7);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header7);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader7);
                return new ByteArrayPair(pairFirst, pairSecond);
            case 12:
                int objectHeader8 = DataUtils.readObjectHeader(parcelIn);
                boolean z2 = false;
                byte[] hmacSecretBytes = null;
                // Field 1 is the boolean and field 2 the byte array. Either may be missing,
                // leaving false or null.
                while (parcelIn.dataPosition() < objectHeader8) {
                    int header8 = parcelIn.readInt();
                    switch ((char) header8) {
                        case 1:
                            z2 = DataUtils.readBoolean(parcelIn, header8);
                            break;
                        case 2:
                            hmacSecretBytes = DataUtils.readByteArray(parcelIn, header8);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header8);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader8);
                return new HmacSecretExtension(z2, hmacSecretBytes);
            case 13:
                int objectHeader9 = DataUtils.readObjectHeader(parcelIn);
                byte[] assertionField2 = null;
                byte[] assertionField3 = null;
                byte[] assertionField4 = null;
                byte[] assertionField5 = null;
                byte[] assertionField6 = null;
                // Field ids start at 2 here, so an id of 1, or anything above 6, goes to
                // skipField, and the five arrays map to ids 2 to 6 in order.
                while (parcelIn.dataPosition() < objectHeader9) {
                    int header9 = parcelIn.readInt();
                    switch ((char) header9) {
                        case 2:
                            assertionField2 = DataUtils.readByteArray(parcelIn, header9);
                            break;
                        case 3:
                            assertionField3 = DataUtils.readByteArray(parcelIn, header9);
                            break;
                        case 4:
                            assertionField4 = DataUtils.readByteArray(parcelIn, header9);
                            break;
                        case 5:
                            assertionField5 = DataUtils.readByteArray(parcelIn, header9);
                            break;
                        case 6:
                            assertionField6 = DataUtils.readByteArray(parcelIn, header9);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header9);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader9);
                return new AuthenticatorAssertionResponse(assertionField2, assertionField3, assertionField4, assertionField5, assertionField6);
            case 14:
                int objectHeader10 = DataUtils.readObjectHeader(parcelIn);
                byte[] attestationField2 = null;
                byte[] attestationField3 = null;
                byte[] attestationField4 = null;
                String[] strArr = null;
                while (parcelIn.dataPosition() < objectHeader10) {
                    int header10 = parcelIn.readInt();
                    switch ((char) header10) {
                        case 2:
                            attestationField2 = DataUtils.readByteArray(parcelIn, header10);
                            break;
                        case 3:
                            attestationField3 = DataUtils.readByteArray(parcelIn, header10);
                            break;
                        case 4:
                            attestationField4 = DataUtils.readByteArray(parcelIn, header10);
                            break;
                        case 5:
                            // A string array field is read by hand. The declared size comes from
                            // the header, and a size of 0 means null with nothing more consumed.
                            int readFieldSize = DataUtils.readFieldSize(parcelIn, header10);
                            int dataPosition = parcelIn.dataPosition();
                            if (readFieldSize != 0) {
                                String[] createStringArray = parcelIn.createStringArray();
                                // The position is set to the field's start plus its declared size
                                // rather than left where createStringArray stopped. This keeps the
                                // loop aligned with the next header even if the array used fewer
                                // bytes than declared.
                                parcelIn.setDataPosition(dataPosition + readFieldSize);
                                strArr = createStringArray;
                                break;
                            } else {
                                strArr = null;
                                break;
                            }
                        default:
                            DataUtils.skipField(parcelIn, header10);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader10);
                return new AuthenticatorAttestationResponse(attestationField2, attestationField3, attestationField4, strArr);
            case 15:
                int objectHeader11 = DataUtils.readObjectHeader(parcelIn);
                int i3 = 0;
                String str2 = null;
                int i4 = 0;
                // The error response also starts at id 2: 2 and 4 are ints and 3 is the message
                // string. Missing ints default to 0.
                while (parcelIn.dataPosition() < objectHeader11) {
                    int header11 = parcelIn.readInt();
                    switch ((char) header11) {
                        case 2:
                            i3 = DataUtils.readInt(parcelIn, header11);
                            break;
                        case 3:
                            str2 = DataUtils.readString(parcelIn, header11);
                            break;
                        case 4:
                            i4 = DataUtils.readInt(parcelIn, header11);
                            break;
                        default:
                            DataUtils.skipField(parcelIn, header11);
                            break;
                    }
                }
                DataUtils.checkParcelEnd(parcelIn, objectHeader11);
                return new AuthenticatorErrorResponse(i3, str2, i4);
            case 16:
                // getClass on the parcel throws NullPointerException at once for a null parcel,
                // before any read. The later branches use the same guard.
                parcelIn.getClass();
                // Java evaluates the three readString calls left to right, so the strings fill the
                // constructor's parameters in the order they were written.
                return new UIJumpParam(parcelIn.readString(), parcelIn.readString(), parcelIn.readString());
            case 17:
                parcelIn.getClass();
                // The superclass state is read first with this class's loader, then an int, an
                // int-encoded boolean and the state name, in that order.
                Parcelable readParcelable = parcelIn.readParcelable(ConnectionSavedState.class.getClassLoader());
                int readInt5 = parcelIn.readInt();
                boolean z3 = parcelIn.readInt() != 0;
                String readString4 = parcelIn.readString();
                String stateName;
                // A null name becomes the empty string, which matches none of the cases below and
                // so maps to CONNECTED.
                if (readString4 == null) {
                    stateName = "";
                } else {
                    stateName = readString4;
                }
                ConnectionState2 connectionState;
                int hashCode = stateName.hashCode();
                // The hash picks a candidate, and equals then confirms the exact name, so a
                // different string with the same hash still falls back to CONNECTED. Only the
                // three listed names map elsewhere, and every other value, including unknown ones,
                // yields CONNECTED.
                switch (hashCode) {
                    case -1217068453:
                        if (stateName.equals("Disconnected")) {
                            connectionState = ConnectionState2.DISCONNECTED;
                            break;
                        } else {
                            connectionState = ConnectionState2.CONNECTED;
                            break;
                        }
                    case -273361386:
                        if (stateName.equals("Reconnected")) {
                            connectionState = ConnectionState2.RECONNECTED;
                            break;
                        } else {
                            connectionState = ConnectionState2.CONNECTED;
                            break;
                        }
                    case 115735883:
                        if (stateName.equals("Reconnecting")) {
                            connectionState = ConnectionState2.RECONNECTING;
                            break;
                        } else {
                            connectionState = ConnectionState2.CONNECTED;
                            break;
                        }
                    default:
                        connectionState = ConnectionState2.CONNECTED;
                        break;
                }
                return new ConnectionSavedState(readParcelable, readInt5, z3, connectionState);
            case 18:
                parcelIn.getClass();
                // The nested superclass state comes first, followed by one int.
                Parcelable readParcelable2 = parcelIn.readParcelable(VelriRaSavedState.class.getClassLoader());
                return new VelriRaSavedState(readParcelable2, parcelIn.readInt());
            case 19:
                parcelIn.getClass();
                // The int is read before the string, matching the argument order of the
                // constructor.
                return new DisplayedField(parcelIn.readInt(), parcelIn.readString());
            default:
                parcelIn.getClass();
                // This fallback serves every type value outside 0 to 19. The parcel goes to the
                // constructor first, and the string read afterwards ends up as value, replacing
                // the "false" assigned just before.
                GenericParcelable genericParcelable = new GenericParcelable(parcelIn);
                genericParcelable.value = "false";
                genericParcelable.value = parcelIn.readString();
                return genericParcelable;
        }
    }

    /**
     * Builds an array of i nulls whose element type matches what createFromParcel returns for the
     * same type value, so Parcel's typed-array reads get the right class. Any type outside 0 to 19
     * again maps to GenericParcelable.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new SignInResponse[i];
            case 1:
                return new IntegerValueParcel[i];
            case 2:
                return new AdvertiseDataInfo[i];
            case 3:
                return new ScanSettingsInfo[i];
            case 4:
                return new PublicKeyCredential[i];
            case 5:
                return new TokenBinding.TokenBindingStatus[i];
            case 6:
                return new zzay[i];
            case 7:
                return new CredentialList[i];
            case 8:
                return new DeviceVersion[i];
            case 9:
                return new AuthenticationExtensions[i];
            case 10:
                return new CredPropsExtension[i];
            case 11:
                return new ByteArrayPair[i];
            case 12:
                return new HmacSecretExtension[i];
            case 13:
                return new AuthenticatorAssertionResponse[i];
            case 14:
                return new AuthenticatorAttestationResponse[i];
            case 15:
                return new AuthenticatorErrorResponse[i];
            case 16:
                return new UIJumpParam[i];
            case 17:
                return new ConnectionSavedState[i];
            case 18:
                return new VelriRaSavedState[i];
            case 19:
                return new DisplayedField[i];
            default:
                return new GenericParcelable[i];
        }
    }
}
