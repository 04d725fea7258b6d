/*
 * Creates and parses ECDH keys on the secp256r1 curve through Spongy Castle, calling
 * BouncyCastleSetup.registerProvider first in both methods. generateKeyPair fetches its generator
 * by the provider name SC, while decodePublicKey hands a fresh provider instance to its
 * KeyFactory.
 */
package app.crypto7;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.ECPointUtil;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveSpec;
import org.spongycastle.jce.spec.ECParameterSpec;

/**
 * Generates ECDH keypairs and decodes peer public keys using SECP256R1.
 */
public final class EcdhKeys {

    public static KeyPair generateKeyPair() throws Exception {
        BouncyCastleSetup.registerProvider();
        ECGenParameterSpec params = new ECGenParameterSpec("secp256r1");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("ECDH", "SC");
        generator.initialize(params, new SecureRandom());
        return generator.generateKeyPair();
    }

    public static PublicKey decodePublicKey(byte[] encoded) throws Exception {
        BouncyCastleSetup.registerProvider();
        ECParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec("secp256r1");
        KeyFactory factory = KeyFactory.getInstance("ECDH", new BouncyCastleProvider());
        // Copies the curve, generator and order into a JCA ECParameterSpec, the type
        // ECPublicKeySpec needs.
        java.security.spec.ECParameterSpec keySpec = new ECNamedCurveSpec("secp256r1", ecSpec.getCurve(), ecSpec.getG(), ecSpec.getN());
        // The bytes must be a point on this curve in the standard encoded form, for example 65
        // bytes starting with 0x04 for an uncompressed point.
        ECPoint point = ECPointUtil.decodePoint(keySpec.getCurve(), encoded);
        return factory.generatePublic(new ECPublicKeySpec(point, keySpec));
    }
}
