/*
 * Immutable snapshot of the signup screen. The constructor derives isSubmitEnabled and
 * isUserNameValid from the nine inputs, so every new state, including one built by copy,
 * recomputes them. copy takes a bitmask that keeps selected fields from an existing state and
 * replaces the rest. equals, hashCode and toString cover only the nine inputs; the derived flags
 * follow from them.
 */
package com.zenreno.smart.refactor.ui.accounts.signup;

import com.zenreno.smart.refactor.data.models.AccountKt;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState;
import com.zenreno.smart.utils.ValidateUtils;

public final class SignupUiState {

    public final boolean isLoading;
    public final Region defaultRegion;
    public final Region region;
    public final String userName;
    public final boolean isEmail;
    public final String code;
    public final boolean isUserAgreementChecked;
    public final boolean isKoreaUserAgreementChecked;
    public final ValidateBtnState validateBtnState;
    public final boolean isSubmitEnabled;
    public final boolean isUserNameValid;

    public SignupUiState(boolean isLoading, Region defaultRegion, Region region, String userName, boolean isEmail, String code, boolean isUserAgreementChecked, boolean isKoreaUserAgreementChecked, ValidateBtnState validateBtnState) {
        this.isLoading = isLoading;
        this.defaultRegion = defaultRegion;
        this.region = region;
        this.userName = userName;
        this.isEmail = isEmail;
        this.code = code;
        this.isUserAgreementChecked = isUserAgreementChecked;
        this.isKoreaUserAgreementChecked = isKoreaUserAgreementChecked;
        this.validateBtnState = validateBtnState;
        // Submitting needs a valid user name, a code of at least 3 characters and the agreement for the region
        boolean inputValid;
        if (isEmail) {
            inputValid = userName.length() != 0 && code.length() >= 3 && ValidateUtils.isValidEmail(userName);
        } else {
            inputValid = userName.length() != 0 && code.length() >= 3 && ValidateUtils.isValidPhone(userName);
        }
        // For a Korea region only isKoreaUserAgreementChecked counts, otherwise only
        // isUserAgreementChecked, and a loading state always disables submit even when all input
        // is valid.
        this.isSubmitEnabled = inputValid && (AccountKt.isKorea(region) ? isKoreaUserAgreementChecked : isUserAgreementChecked) && !isLoading;
        // An empty userName leaves this false without calling either validator.
        boolean userNameValid = false;
        if (isEmail) {
            if (userName.length() != 0) {
                userNameValid = ValidateUtils.isValidEmail(userName);
            }
        } else if (userName.length() != 0) {
            userNameValid = ValidateUtils.isValidPhone(userName);
        }
        this.isUserNameValid = userNameValid;
    }

    /* Fields whose bit is set in mask keep the value of the given state. */
    public static SignupUiState copy(SignupUiState state, boolean isLoading, Region defaultRegion, Region region, String userName, boolean isEmail, String code, boolean isUserAgreementChecked, boolean isKoreaUserAgreementChecked, ValidateBtnState validateBtnState, int mask) {
        // Bits map in constructor order: 1 isLoading, 2 defaultRegion, 4 region, 8 userName, 0x10
        // isEmail, 0x20 code, 0x40 and 0x80 the two agreements, 0x100 validateBtnState. For
        // example, mask 0x28 keeps userName and code from state; 0x1FF keeps all nine; 0 uses only
        // the arguments.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        Region newDefaultRegion = (mask & 2) != 0 ? state.defaultRegion : defaultRegion;
        Region newRegion = (mask & 4) != 0 ? state.region : region;
        String newUserName = (mask & 8) != 0 ? state.userName : userName;
        boolean newIsEmail = (mask & 0x10) != 0 ? state.isEmail : isEmail;
        String newCode = (mask & 0x20) != 0 ? state.code : code;
        boolean newIsUserAgreementChecked = (mask & 0x40) != 0 ? state.isUserAgreementChecked : isUserAgreementChecked;
        boolean newIsKoreaUserAgreementChecked = (mask & 0x80) != 0 ? state.isKoreaUserAgreementChecked : isKoreaUserAgreementChecked;
        ValidateBtnState newValidateBtnState = (mask & 0x100) != 0 ? state.validateBtnState : validateBtnState;
        // Building through the constructor, rather than copying fields, is what keeps the derived
        // flags in step with the new values.
        return new SignupUiState(newIsLoading, newDefaultRegion, newRegion, newUserName, newIsEmail, newCode, newIsUserAgreementChecked, newIsKoreaUserAgreementChecked, newValidateBtnState);
    }

    public final boolean getLoading() {
        return this.isLoading;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignupUiState)) {
            return false;
        }
        SignupUiState signupUiState = (SignupUiState) obj;
        // isSubmitEnabled and isUserNameValid are left out because they are pure functions of the
        // compared fields.
        if (this.isLoading != signupUiState.isLoading || !java.util.Objects.equals(this.defaultRegion, signupUiState.defaultRegion) || !java.util.Objects.equals(this.region, signupUiState.region) || !java.util.Objects.equals(this.userName, signupUiState.userName) || this.isEmail != signupUiState.isEmail || !java.util.Objects.equals(this.code, signupUiState.code)) {
            return false;
        }
        return this.isUserAgreementChecked == signupUiState.isUserAgreementChecked && this.isKoreaUserAgreementChecked == signupUiState.isKoreaUserAgreementChecked && java.util.Objects.equals(this.validateBtnState, signupUiState.validateBtnState);
    }

    public final int hashCode() {
        // Fields are mixed in constructor order with the multiplier 31, and booleans add 1 or 0.
        // Every object field is dereferenced here, so each must be non-null for hashCode to
        // return.
        int hashCode = (this.isLoading ? 1 : 0) * 31;
        hashCode = (this.defaultRegion.hashCode() + hashCode) * 31;
        hashCode = (this.region.hashCode() + hashCode) * 31;
        hashCode = (this.userName.hashCode() + hashCode) * 31;
        hashCode = (hashCode + (this.isEmail ? 1 : 0)) * 31;
        hashCode = (this.code.hashCode() + hashCode) * 31;
        hashCode = (hashCode + (this.isUserAgreementChecked ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isKoreaUserAgreementChecked ? 1 : 0)) * 31;
        return this.validateBtnState.hashCode() + hashCode;
    }

    public final String toString() {
        return "UiState(isLoading=" + this.isLoading + ", defaultRegion=" + this.defaultRegion + ", region=" + this.region + ", userName="
                + this.userName + ", isEmail=" + this.isEmail + ", code=" + this.code + ", isUserAgreementChecked=" + this.isUserAgreementChecked
                + ", isKoreaUserAgreementChecked=" + this.isKoreaUserAgreementChecked + ", validateBtnState=" + this.validateBtnState + ")";
    }
}
