package com.zenreno.smart.refactor.ui.plugins.modules;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;

/**
 * Makes a fresh P-521 (secp521r1) key pair in the JSON form SuperCryptoTurboModule.generateP521KeyPair
 * answers with: {"privateKey": Base64(66-byte scalar), "publicKey": Base64(0x04 | X | Y)}.
 */
public final class P521KeyPairGenerator {
    private P521KeyPairGenerator() {
    }

    public static String generateJson() {
        KeyPair keyPair;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp521r1"), CryptoUtils.random);
            keyPair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("P-521 key generation failed", e);
        }
        ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
        byte[] x = CryptoUtils.INSTANCE.toFixed66Bytes(publicKey.getW().getAffineX());
        byte[] y = CryptoUtils.INSTANCE.toFixed66Bytes(publicKey.getW().getAffineY());
        byte[] publicBytes = new byte[1 + 66 + 66];
        publicBytes[0] = 0x04;
        System.arraycopy(x, 0, publicBytes, 1, 66);
        System.arraycopy(y, 0, publicBytes, 67, 66);
        byte[] privateBytes = CryptoUtils.INSTANCE.toFixed66Bytes(((ECPrivateKey) keyPair.getPrivate()).getS());
        return "{\"privateKey\":\"" + CryptoUtils.INSTANCE.encodeBase64(privateBytes)
                + "\",\"publicKey\":\"" + CryptoUtils.INSTANCE.encodeBase64(publicBytes) + "\"}";
    }
}
