/*
 * Holds one shared SecureRandom that both auth clients use for their 16-byte random tokens.
 */
package app.auth;

import java.security.SecureRandom;

public abstract class RandomHolder {

    public static final SecureRandom RANDOM = new SecureRandom();
}
