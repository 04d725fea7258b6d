package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Stand-in for the device's FIDO UAF authenticator (the maker's ASM and its key store kernels,
 * asm/*, which can't be built here): the fingerprint/biometric authenticator of the ASM's
 * descriptor (AAID 4e4e#4010, an EC P-256 key a registration, ECDSA SHA-256 signatures in the
 * UAF v1 TLV assertions). It is there when the device's BiometricManager can authenticate a
 * strong biometric, asks the user through the platform's BiometricPrompt before each key is made
 * or used, and keeps its keys itself in the app's private preferences (a software authenticator:
 * no hardware key store is used).
 */
final class UafAuthenticator {

    static final String AAID = "4e4e#4010";

    private static final int TAG_UAFV1_REG_ASSERTION = 0x3E01;
    private static final int TAG_UAFV1_AUTH_ASSERTION = 0x3E02;
    private static final int TAG_UAFV1_KRD = 0x3E03;
    private static final int TAG_UAFV1_SIGNED_DATA = 0x3E04;
    private static final int TAG_ATTESTATION_BASIC_SURROGATE = 0x3E08;
    private static final int TAG_SIGNATURE = 0x2E06;
    private static final int TAG_KEYID = 0x2E09;
    private static final int TAG_FINAL_CHALLENGE_HASH = 0x2E0A;
    private static final int TAG_AAID = 0x2E0B;
    private static final int TAG_PUB_KEY = 0x2E0C;
    private static final int TAG_COUNTERS = 0x2E0D;
    private static final int TAG_ASSERTION_INFO = 0x2E0E;
    private static final int TAG_AUTHENTICATOR_NONCE = 0x2E0F;
    private static final int TAG_TRANSACTION_CONTENT_HASH = 0x2E10;
    private static final int ALG_SIGN_SECP256R1_ECDSA_SHA256_DER = 0x0002;
    private static final int ALG_KEY_ECC_X962_DER = 0x0101;
    private static final int KEY_PROTECTION_SOFTWARE = 0x01;
    /** Fingerprint, faceprint and eyeprint: what the platform's biometric prompt may ask for. */
    private static final int USER_VERIFY_BIOMETRIC = 0x02 | 0x10 | 0x40;

    /** One registration: the key of a user at a relying party. */
    static final class Registration {
        final String keyId;
        final String appId;
        final String username;

        Registration(String keyId, String appId, String username) {
            this.keyId = keyId;
            this.appId = appId;
            this.username = username;
        }
    }

    private final Context context;
    private final SharedPreferences keys;
    private final SecureRandom random = new SecureRandom();

    UafAuthenticator(Context context) {
        this.context = context.getApplicationContext();
        this.keys = this.context.getSharedPreferences("fido_uaf_authenticator", Context.MODE_PRIVATE);
    }

    /** Whether the device can verify its user with a strong biometric. */
    boolean isAvailable() {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager != null
                && manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** The authenticator as discovery lists it. */
    JSONObject describe() throws JSONException {
        return new JSONObject()
                .put("aaid", AAID)
                .put("title", context.getString(R.string.nnl_asm_native_fps_bm_title))
                .put("description", context.getString(R.string.nnl_asm_native_fps_bm_description))
                .put("keyProtection", KEY_PROTECTION_SOFTWARE)
                .put("userVerification", USER_VERIFY_BIOMETRIC);
    }

    List<Registration> registrations() {
        List<Registration> found = new ArrayList<>();
        for (Map.Entry<String, ?> entry : keys.getAll().entrySet()) {
            try {
                JSONObject record = new JSONObject((String) entry.getValue());
                found.add(new Registration(entry.getKey(), record.getString("appID"), record.optString("username")));
            } catch (JSONException | ClassCastException e) {
                // not a registration record
            }
        }
        return found;
    }

    void delete(String keyId) {
        keys.edit().remove(keyId).commit();
    }

    /**
     * Asks the user to verify through the platform's biometric prompt, on the caller's screen
     * (else the app's main thread), and waits for the answer: SUCCESS, or the prompt's error as
     * a result.
     */
    ResultType verifyUser(Activity activity) {
        final Context host = activity != null ? activity : context;
        final Executor executor = host.getMainExecutor();
        final CountDownLatch answered = new CountDownLatch(1);
        final ResultType[] outcome = {ResultType.FAILURE};
        final CancellationSignal cancel = new CancellationSignal();
        executor.execute(() -> {
            BiometricPrompt prompt = new BiometricPrompt.Builder(host)
                    .setTitle(host.getString(R.string.nnl_asm_native_fps_bm_title))
                    .setDescription(host.getString(R.string.nnl_asm_native_fps_bm_description))
                    .setNegativeButton(host.getString(R.string.nnl_asm_native_fps_cancel), executor, (dialog, which) -> {
                        outcome[0] = ResultType.CANCELED;
                        cancel.cancel();
                        answered.countDown();
                    })
                    .build();
            prompt.authenticate(cancel, executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    outcome[0] = ResultType.SUCCESS;
                    answered.countDown();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    switch (errorCode) {
                        case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                        case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                        case BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON:
                            outcome[0] = ResultType.CANCELED;
                            break;
                        case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
                        case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                            outcome[0] = ResultType.USER_LOCKOUT;
                            break;
                        case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                            outcome[0] = ResultType.USER_NOT_ENROLLED;
                            break;
                        default:
                            outcome[0] = ResultType.FAILURE;
                    }
                    answered.countDown();
                }
            });
        });
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            cancel.cancel();
            return ResultType.CANCELED;
        }
        return outcome[0];
    }

    /**
     * Makes a new key for the user at appId and answers the registration assertion over the final
     * challenge hash: the key registration data, signed by the new key itself (surrogate
     * attestation).
     */
    byte[] register(String appId, String username, byte[] finalChallengeHash) throws GeneralSecurityException, JSONException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"), random);
        KeyPair pair = generator.generateKeyPair();
        byte[] keyId = new byte[32];
        random.nextBytes(keyId);
        String keyIdText = base64Url(keyId);

        byte[] krd = tlv(TAG_UAFV1_KRD,
                tlv(TAG_AAID, AAID.getBytes()),
                tlv(TAG_ASSERTION_INFO, le(1, 2), new byte[]{0x01}, le(ALG_SIGN_SECP256R1_ECDSA_SHA256_DER, 2), le(ALG_KEY_ECC_X962_DER, 2)),
                tlv(TAG_FINAL_CHALLENGE_HASH, finalChallengeHash),
                tlv(TAG_KEYID, keyId),
                tlv(TAG_COUNTERS, le(0, 4), le(0, 4)),
                tlv(TAG_PUB_KEY, pair.getPublic().getEncoded()));
        byte[] signature = sign(pair.getPrivate(), krd);

        keys.edit().putString(keyIdText, new JSONObject()
                .put("appID", appId)
                .put("username", username)
                .put("key", base64Url(pair.getPrivate().getEncoded()))
                .put("signCounter", 0)
                .toString()).commit();
        return tlv(TAG_UAFV1_REG_ASSERTION, krd, tlv(TAG_ATTESTATION_BASIC_SURROGATE, tlv(TAG_SIGNATURE, signature)));
    }

    /** Signs the final challenge hash with the registration's key: the authentication assertion. */
    byte[] authenticate(Registration registration, byte[] finalChallengeHash) throws GeneralSecurityException, JSONException {
        JSONObject record = new JSONObject(keys.getString(registration.keyId, "{}"));
        int signCounter = record.getInt("signCounter") + 1;
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(record.getString("key"), Base64.URL_SAFE)));
        byte[] nonce = new byte[8];
        random.nextBytes(nonce);

        byte[] signedData = tlv(TAG_UAFV1_SIGNED_DATA,
                tlv(TAG_AAID, AAID.getBytes()),
                tlv(TAG_ASSERTION_INFO, le(1, 2), new byte[]{0x01}, le(ALG_SIGN_SECP256R1_ECDSA_SHA256_DER, 2)),
                tlv(TAG_AUTHENTICATOR_NONCE, nonce),
                tlv(TAG_FINAL_CHALLENGE_HASH, finalChallengeHash),
                tlv(TAG_TRANSACTION_CONTENT_HASH),
                tlv(TAG_KEYID, Base64.decode(registration.keyId, Base64.URL_SAFE)),
                tlv(TAG_COUNTERS, le(signCounter, 4)));
        byte[] signature = sign(key, signedData);
        keys.edit().putString(registration.keyId, record.put("signCounter", signCounter).toString()).commit();
        return tlv(TAG_UAFV1_AUTH_ASSERTION, signedData, tlv(TAG_SIGNATURE, signature));
    }

    static byte[] sha256(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    static String base64Url(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static byte[] sign(PrivateKey key, byte[] data) throws GeneralSecurityException {
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(key);
        signer.update(data);
        return signer.sign();
    }

    /** A UAF TLV: tag and length as little-endian 16-bit values, then the value's parts. */
    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            value.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = {(byte) tag, (byte) (tag >> 8), (byte) value.size(), (byte) (value.size() >> 8)};
        out.write(head, 0, head.length);
        byte[] body = value.toByteArray();
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    private static byte[] le(int value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }
}
