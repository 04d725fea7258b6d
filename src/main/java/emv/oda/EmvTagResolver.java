/*
 * Maps an EMV tag, converted to a hex string, to the value bytes supplied for it. Most tags get
 * fixed constants, and a few are built from the caller's inputs. Tag 9F37 takes the arqc argument
 * as is, 9F21 and 9A are built from the Calendar, and 9F7C and 9F4E depend on padLength. An
 * unlisted tag raises OdaException.
 */
package emv.oda;

import app.util.AppUtils;

import com.idemia.bbva.oda.error.OdaException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public final class EmvTagResolver {

    /**
     * Resolve the value of an EMV tag requested in a CDOL/PDOL.
     *
     * @param tag          EMV tag.
     * @param padLength    Padding length (used in some tags).
     * @param arqc         Value returned for tag 9F37.
     * @param instance     Calendar instance for date/time-based tags.
     * @return Tag value as byte array.
     * @throws OdaException if the tag is not supported.
     */
    public static byte[] resolveTagValue(byte[] tag, byte padLength, byte[] arqc, Calendar instance) throws OdaException {
        byte[] tagValue;
        // The case labels are uppercase, so a match depends on bytesToHex producing uppercase
        // digits.
        switch (AppUtils.bytesToHex(tag)) {
            case "9C":
                tagValue = new byte[]{0x00};
                break;
            case "9F02":
                tagValue = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x01};
                break;
            case "9F03":
                tagValue = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                break;
            case "9F1A":
                tagValue = new byte[]{0x07, 0x24};
                break;
            case "9F34":
                tagValue = new byte[]{0x00, 0x00, 0x00};
                break;
            case "9F35":
                tagValue = new byte[]{0x22};
                break;
            case "9F37":
                // Returns the caller's own array, not a copy, so later changes to it are seen by
                // whoever holds the result. Every other case builds a fresh array on each call.
                tagValue = arqc;
                break;
            case "9F4C":
                tagValue = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                break;
            case "9F66":
                tagValue = new byte[]{(byte) 0x21, 0x00, 0x00, 0x00};
                break;
            case "9F45":
                tagValue = new byte[]{0x00, 0x00};
                break;
            case "9F7C":
                // padLength sets the length directly: 0 gives an empty array, and a negative byte
                // throws NegativeArraySizeException.
                tagValue = new byte[padLength];
                Arrays.fill(tagValue, (byte) 0);
                break;
            case "9F21":
                // Hour, minute and second are each formatted as two decimal digits and joined. For
                // example, 09:05:07 gives "090507", which hexToBytes then converts.
                tagValue = AppUtils.hexToBytes(String.format(Locale.ENGLISH, "%02d", instance.get(Calendar.HOUR_OF_DAY))
                        + String.format(Locale.ENGLISH, "%02d", instance.get(Calendar.MINUTE))
                        + String.format(Locale.ENGLISH, "%02d", instance.get(Calendar.SECOND)));
                break;
            case "9A":
                // Calendar.MONTH counts from zero, so one is added, and March (2) becomes "03".
                // The year keeps only its last two digits.
                tagValue = AppUtils.hexToBytes(String.format(Locale.ENGLISH, "%02d", (instance.get(Calendar.YEAR) % 100))
                        + String.format(Locale.ENGLISH, "%02d", instance.get(Calendar.MONTH) + 1)
                        + String.format(Locale.ENGLISH, "%02d", instance.get(Calendar.DAY_OF_MONTH)));
                break;
            case "95":
                tagValue = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00};
                break;
            case "9F4E":
                tagValue = "Acmeco".getBytes();
                // A shorter literal is padded on the right with zeros; for example, padLength 10
                // gives the six literal bytes followed by four zeros. A longer literal or a
                // negative padLength leaves it unpadded and untruncated.
                if (tagValue.length < padLength) {
                    byte[] temp = new byte[padLength];
                    Arrays.fill(temp, (byte) 0);
                    System.arraycopy(tagValue, 0, temp, 0, tagValue.length);
                    tagValue = temp;
                }
                break;
            case "5F2A":
                tagValue = new byte[]{0x09, 0x78};
                break;
            default:
                // The message repeats the hex tag; "E205" and 0 are passed as the exception's
                // extra arguments.
                throw new OdaException("Tag not found in CDOL/PDOL " + AppUtils.bytesToHex(tag), "E205", 0);
        }
        return tagValue;
    }
}
