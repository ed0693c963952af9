/*
 * Defines the login page FeatureResource, shared as LOGIN_PAGE, whose type string is "AUTH".
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class LoginPageFeature extends FeatureResource {
    public static final LoginPageFeature LOGIN_PAGE = new LoginPageFeature("AUTH", "feature_login_page");

    public LoginPageFeature(String type, String featureKey) {
        super(type, featureKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class: every LoginPageFeature equals every other, whatever
        // strings built it, and the hashCode is fixed to match.
        if (!(obj instanceof LoginPageFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 361050515;
    }

    @Override
    public String toString() {
        return "LoginPage";
    }
}
