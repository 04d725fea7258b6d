/*
 * Computes a one-time password from a colon-separated suite string, a hex secret, a hex challenge
 * and a hex time value. generateOtp reads the HMAC function and digit count from the second suite
 * field. It reads from the third field which blocks to include. The message holds the suite bytes,
 * a zero separator and those blocks in the order counter, challenge, hash, session, time. The
 * message is HMACed with the secret, the MAC is truncated to four bytes, and the result is reduced
 * modulo a power of ten and zero-padded.
 */
package otp.totp;

import androidx.appcompat.widget.c_2;

import codec.Base64Encoder;
import codec.HexCase;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.result6.HmacAlgorithm;
import app.result4.ResultKtKt;
import crypto.DigestOps;

public final class OtpGenerator {

    /**
     * The index is the digit count, so only 0 to 8 digits work; a larger count throws
     * ArrayIndexOutOfBoundsException at the modulo step.
     */
    public static final int[] powersOfTen = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000 };

    /**
     * Generates an OTP code from the suite string, the hex secret, the hex challenge and the hex time value.
     */
    public static String generateOtp(String suite, String secretHex, String challengeHex, String unixTimeHexStr) throws InvalidKeyException, NoSuchAlgorithmException {

        // The same default-charset bytes are copied into the message later, so the separator lands
        // right after them.
        int suiteLength = suite.getBytes().length;
        //Extract all possible info for the crypto operation.
        String[] suiteFields = suite.split(":");

        // The suite needs at least three colon-separated fields, or these indexes throw
        // ArrayIndexOutOfBoundsException.
        String cryptoFunction = suiteFields[1];
        // For the suite "X:HOTP-SHA1-6:QN08-T1M" the function field is "HOTP-SHA1-6", and the
        // digit count after its last '-' is 6. Integer.decode reads a leading zero as octal.
        String uriParams = suiteFields[2];

        //The digit length follows the last '-' of the crypto function
        int cryptoDigit = Integer.decode(cryptoFunction.substring(cryptoFunction.lastIndexOf('-') + 1));

        // 1) The data input field determines which blocks go into the message.

        // Zero-filled 8 byte counter block
        String counterStr = "";
        int counterLength = 0;
        // Only a data field that begins with 'c' selects the counter block; its 16 hex digits make
        // 8 bytes.
        if (uriParams.toLowerCase().startsWith("c")) {
            StringBuilder counterSb = new StringBuilder("");
            while (counterSb.length() < 16)
                counterSb.insert(0, "0");

            counterStr = counterSb.toString();
            counterLength = 8;
        }

        // Challenge block, padded on the right to 128 bytes
        String challengeStr;
        int challengeLength;
        // The challenge block is selected by a leading 'q' or a '-q'. Its hex is right-padded to
        // 256 digits and must not be longer, or the copy overruns the message. "qn08-t1m" selects
        // it.
        if (!uriParams.toLowerCase().startsWith("q") && !uriParams.toLowerCase().contains("-q")) {
            challengeStr = challengeHex;
            challengeLength = 0;
        } else {
            StringBuilder challengeSb = new StringBuilder(challengeHex);
            while (challengeSb.length() < 256)
                challengeSb.append("0");

            challengeStr = challengeSb.toString();
            challengeLength = 128;
        }

        String hashStr = "";
        int hashLength = 0;

        // indexOf from position 1 skips a match at the very start. When several hash or session
        // sizes match, each later check pads the previous string further, so the largest size
        // wins.
        if (uriParams.toLowerCase().indexOf("psha1", 1) > -1) {
            hashLength = 20;
            StringBuilder hashSb = new StringBuilder(hashStr);
            while (hashSb.length() < hashLength * 2)
                hashSb.insert(0, "0");

            hashStr = hashSb.toString();
        }

        if (uriParams.toLowerCase().indexOf("psha256", 1) > -1) {
            hashLength = 32;
            StringBuilder hashSb = new StringBuilder(hashStr);

            while (hashSb.length() < hashLength * 2)
                hashSb.insert(0, "0");

            hashStr = hashSb.toString();
        }

        if (uriParams.toLowerCase().indexOf("psha512", 1) > -1) {
            hashLength = 64;
            StringBuilder hashSb = new StringBuilder(hashStr);

            while (hashSb.length() < hashLength * 2)
                hashSb.insert(0, "0");

            hashStr = hashSb.toString();
        }

        //Zero-filled session block of 64, 128, 256 or 512 bytes
        String randomStr = "";
        int randomLength = 0;

        if (uriParams.toLowerCase().indexOf("s064", 1) > -1) {
            randomLength = 64;
            StringBuilder randomSb = new StringBuilder(randomStr);

            while(randomSb.length() < randomLength*2)
                randomSb.insert(0, "0");

            randomStr = randomSb.toString();
        }

        if (uriParams.toLowerCase().indexOf("s128", 1) > -1) {
            randomLength = 128;
            StringBuilder randomSb = new StringBuilder(randomStr);

            while(randomSb.length() < randomLength*2)
                randomSb.insert(0, "0");

            randomStr = randomSb.toString();
        }

        if (uriParams.toLowerCase().indexOf("s256", 1) > -1) {
            randomLength = 256;
            StringBuilder randomSb = new StringBuilder(randomStr);

            while(randomSb.length() < randomLength*2)
                randomSb.insert(0, "0");

            randomStr = randomSb.toString();
        }

        if (uriParams.toLowerCase().indexOf("s512", 1) > -1) {
            randomLength = 512;
            StringBuilder randomSb = new StringBuilder(randomStr);

            while(randomSb.length() < randomLength*2)
                randomSb.insert(0, "0");

            randomStr = randomSb.toString();
        }

        //8 byte time value
        String adjustedTimeStr = unixTimeHexStr;
        int timeOffsetLength = 0;
        // The time block is selected by a leading 't' or a later '-t'; in the example, "-t" at
        // index 4 selects it. The time hex is left-padded to 16 digits and must not be longer.
        if (uriParams.toLowerCase().startsWith("t") || uriParams.toLowerCase().indexOf("-t", 1) > -1) {
            timeOffsetLength += 8;
            StringBuilder timeSb = new StringBuilder(adjustedTimeStr);
            while (timeSb.length() < timeOffsetLength * 2)
                timeSb.insert(0, "0");

            adjustedTimeStr = timeSb.toString();
        }

        // 2) Message built from the suite string, a separator and the selected blocks
        int blocksLength = counterLength + challengeLength + hashLength + randomLength + timeOffsetLength;
        // The extra byte is the separator. In the example, the 22-byte suite gives 22 + 128 + 8 +
        // 1 = 159 bytes.
        byte[] message = new byte[suiteLength + blocksLength + 1];

        //Insert suite string into byte array
        byte [] tmp = suite.getBytes();
        System.arraycopy(tmp, 0, message, 0, tmp.length);

        //Create the separator (0x00)
        message[tmp.length] = 0x00;

        //Insert if selected counter
        if(counterLength > 0) {
            tmp = Base64Encoder.decodeHex(counterStr, HexCase.LOWERCASE);
            // Each block starts at suiteLength + 1 plus the sizes of the blocks before it, so an
            // absent block shifts the later ones forward.
            System.arraycopy(tmp, 0, message, suiteLength + 1, tmp.length);
        }

        //Insert if selected challenge
        if(challengeLength > 0) {
            tmp = Base64Encoder.decodeHex(challengeStr, HexCase.LOWERCASE);
            System.arraycopy(tmp, 0, message, suiteLength + 1 + counterLength, tmp.length);
        }

        //Insert if selected Hash challenge
        if(hashLength > 0) {
            tmp = Base64Encoder.decodeHex(hashStr, HexCase.LOWERCASE);
            System.arraycopy(tmp, 0, message, c_2.e(suiteLength, 1, counterLength, challengeLength), tmp.length);
        }

        //Insert if selected random challenge
        if (randomLength > 0) {
            tmp = Base64Encoder.decodeHex(randomStr, HexCase.LOWERCASE);
            System.arraycopy(tmp, 0, message, suiteLength + 1 + counterLength + challengeLength + hashLength , tmp.length);
        }

        //Insert if selected Timestamp challenge
        if(timeOffsetLength > 0) {
            tmp = Base64Encoder.decodeHex(adjustedTimeStr, HexCase.LOWERCASE);
            // In the example the time block starts at 22 + 1 + 128 = 151 and fills bytes 151 to
            // 158.
            System.arraycopy(tmp, 0, message, suiteLength + 1 + counterLength + challengeLength + hashLength + randomLength, tmp.length);
        }

        //Decode Secret
        byte[] secretBytes = Base64Encoder.decodeHex(secretHex, HexCase.LOWERCASE);
        //Hash the whole byte array
        byte[] mac;
        String cryptoUpper = cryptoFunction.toUpperCase();
        // A function naming SHA1 or SHA512 uses javax.crypto Mac. Any other name, SHA256 included,
        // goes through DigestOps with SHA-256, unwrapped by getOrThrow.
        if (cryptoUpper.contains("SHA1") || cryptoUpper.contains("SHA512")) {
            Mac hmac = Mac.getInstance(cryptoUpper.contains("SHA512") ? "HmacSHA512" : "HmacSHA1");
            hmac.init(new SecretKeySpec(secretBytes, "RAW"));
            mac = hmac.doFinal(message);
        } else {
            mac = ResultKtKt.getOrThrow(DigestOps.hmac(HmacAlgorithm.SHA256, secretBytes, message));
        }

        // The low four bits of the last byte give an offset of 0 to 15, so offset + 3 stays inside
        // the MAC of at least 20 bytes.
        int offset = mac[mac.length - 1] & 0xf;

        // Clearing the top bit keeps binary non-negative, so the remainder stays between 0 and
        // 10^digits - 1.
        int binary = ((mac[offset] & 0x7f) << 24) |
                ((mac[offset + 1] & 0xff) << 16) |
                ((mac[offset + 2] & 0xff) <<  8) |
                (mac[offset + 3] & 0xff);

        // For example, binary 1234567890 with 6 digits gives 567890.
        int otp = (binary) % powersOfTen[cryptoDigit];
        StringBuilder otpSb = new StringBuilder(Integer.toString(otp));

        // Zero-padding turns 4321 with 6 digits into 004321.
        while (otpSb.length() < cryptoDigit)
            otpSb.insert(0, "0");

        return otpSb.toString();
    }
}
