/*
 * Turns a byte stream into a filled-in settings object. loadProfile reads at most 1 MiB through
 * readStreamBytes, hands the bytes and two optional strings to XmlTextDecoder, then pull-parses
 * the resulting text with parseProfile. During parsing each start tag is first offered to
 * dispatchSection, which lets one of seven section readers consume the whole section through
 * readTextList into a list or set field. Any other tag name is remembered so that
 * applyElementValue can route its text into a scalar field. All results live in public instance
 * fields shared by these methods, and nothing here resets them, so parsing twice on one instance
 * overwrites scalars that appear again and adds to the collections.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ProfileXmlParser {
    private static final String ELEMENT_NAME_A = StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d6ce), (char) (XorKeysD.key() ^ 0x56dd7749));
    private static final String ELEMENT_NAME_B = StringDecoder.decodeThree("", (char) (XorKeysA.key() ^ 0x9571d6fb), (char) (XorKeysC.key() ^ 0x2eba2451), (char) (XorKeysC.key() ^ 0x2eba2426));
    private static final String ELEMENT_NAME_C = StringDecoder.decodeTwo("", (char) (XorKeysC.key() ^ 0x2eba24b5), (char) (XorKeysA.key() ^ 0x9571d668));
    /**
     * This is 1024 * 1024 bytes. readStreamBytes returns null once its running total reaches this,
     * so larger input is never decoded or parsed.
     */
    private static final int MAX_READ_BYTES = 1048576;
    /**
     * Index meaning no match in the two-stage switches of applyElementValue and dispatchSection.
     * It falls to their default branch, which does nothing or returns false.
     */
    private static final int NO_VALUE = -1;
    /**
     * Size of each chunk readStreamBytes asks for; a single read may return fewer bytes.
     */
    private static final int BUFFER_SIZE = 4096;
    private static final String LOG_TAG = LogHelper.tagFor(ProfileXmlParser.class);
    /**
     * Set by applyElementValue from an integer element text. Any value above zero gives true, so
     * "1" or "7" turn a flag on while "0" or "-3" turn it off.
     */
    public boolean featureFlagA = false;
    public boolean featureFlagB = false;
    public boolean featureFlagC = false;
    public boolean featureFlagD = false;
    /**
     * Starts from a decoded default and is replaced verbatim when the matching element appears.
     */
    public String valueStringA = StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d6c6), (char) (XorKeysA.key() ^ 0x9571d66b));
    /**
     * These two are parsed with Long.parseLong, so they accept values beyond the int range. The
     * int settings below throw NumberFormatException for such values.
     */
    public long timeoutMillis = 0;
    public long cacheExpiryMillis = 0;
    public int maxRetries = 0;
    /**
     * Each int setting keeps 0 until its element is parsed. The letter suffixes do not follow the
     * index order in applyElementValue (index 13 writes intSettingO), so match them by the
     * assignment, not by position.
     */
    public int intSettingA = 0;
    public int intSettingB = 0;
    public int intSettingC = 0;
    public int intSettingD = 0;
    public int intSettingE = 0;
    public int intSettingF = 0;
    public int intSettingG = 0;
    public int intSettingH = 0;
    public int intSettingI = 0;
    public int intSettingJ = 0;
    public int intSettingK = 0;
    public int intSettingL = 0;
    public int intSettingM = 0;
    public int intSettingN = 0;
    public int intSettingO = 0;
    /**
     * Text fields stay empty until their element's text arrives. The text is stored exactly as the
     * parser returns it, without trimming.
     */
    public String profileId = "";
    public String serverName = "";
    public String sessionKey = "";
    public String deviceToken = "";
    public String valueStringB = "";
    /**
     * Filled by section readers through readTextList and never reassigned. The lists keep document
     * order and duplicates, while the sets below keep one copy of each distinct item and no order.
     */
    public final List<String> urlList = new ArrayList<>();
    public final List<String> hostList = new ArrayList<>();
    public final List<String> domainList = new ArrayList<>();
    public final Set<String> ruleSet = new HashSet<>();
    public final Set<String> pathSet = new HashSet<>();
    public final Set<String> keySet = new HashSet<>();
    /**
     * Left null until a param section is read. A null value therefore tells callers the section
     * was absent, while an empty set means it appeared with no matching items.
     */
    @Nullable
    public HashSet<String> paramSet = null;

    /**
     * Passes the section's closing tag name and its item tag name. Items land in ruleSet, so a
     * repeated value is stored once.
     */
    private void readRuleSet(@Nonnull XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        readTextList(xmlPullParser, StringDecoder.decodeTwo("", (char) (XorKeysC.key() ^ 0x2eba24cf), (char) (XorKeysC.key() ^ 0x2eba2424)), StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea0699b), (char) (XorKeysD.key() ^ 0x56dd77dd), (char) (XorKeysB.key() ^ 0x1ea0699e)), this.ruleSet);
    }

    /**
     * Same pattern for domainList. Being a list, it keeps every item, repeats included, in the
     * order they appear.
     */
    private void readDomainList(@Nonnull XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        readTextList(xmlPullParser, StringDecoder.decodeTwo("", (char) (XorKeysB.key() ^ 0x1ea069f0), (char) (XorKeysD.key() ^ 0x56dd774c)), StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d66e), (char) (XorKeysC.key() ^ 0x2eba242f)), this.domainList);
    }

    /**
     * Collects this section's items into urlList in document order, repeats included.
     */
    private void readUrlList(@Nonnull XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        readTextList(xmlPullParser, StringDecoder.decodeTwo("", (char) (XorKeysD.key() ^ 0x56dd7751), (char) (XorKeysA.key() ^ 0x9571d66a)), StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d69a), (char) (XorKeysA.key() ^ 0x9571d66d)), this.urlList);
    }

    /**
     * Returns null only for a null stream. Otherwise the result of readStreamBytes, which is null
     * when the stream reaches MAX_READ_BYTES or fails, goes straight to XmlTextDecoder.decode
     * together with both optional strings.
     */
    @Nullable
    public static String readDecodedText(@Nullable InputStream inputStream, @Nullable String str, @Nullable String str2) {
        if (inputStream == null) {
            return null;
        }
        return XmlTextDecoder.decode(readStreamBytes(inputStream), str, str2);
    }

    /**
     * Routes the text of the current non-section element, named by str, into one field. str is
     * null for text outside any tracked element, such as whitespace after an end tag, and that
     * text is dropped.
     */
    private void applyElementValue(String str, XmlPullParser xmlPullParser) {
        int c;
        if (str == null) {
            return;
        }
        // First stage maps the name to an index. The hash code picks a single candidate and equals
        // confirms it, so a different name sharing that hash gets NO_VALUE instead of a wrong
        // field.
        switch (str.hashCode()) {
            case 68:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysB.key() ^ 0x1ea0697b), (char) (XorKeysB.key() ^ 0x1ea06999)))) {
                    c = 2;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 78:
                if (str.equals(StringDecoder.decodeTwo(" ", (char) (XorKeysB.key() ^ 0x1ea0690a), (char) (XorKeysB.key() ^ 0x1ea06994)))) {
                    c = 4;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 79:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea06924), (char) (XorKeysC.key() ^ 0x2eba24c7), (char) (XorKeysC.key() ^ 0x2eba2421)))) {
                    c = 1;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 81:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba2480), (char) (XorKeysB.key() ^ 0x1ea0698a), (char) (XorKeysB.key() ^ 0x1ea06998)))) {
                    c = 3;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 83:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysD.key() ^ 0x56dd77b7), (char) (XorKeysB.key() ^ 0x1ea069b4), (char) (XorKeysA.key() ^ 0x9571d66a)))) {
                    c = 5;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 119:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d696), (char) (XorKeysA.key() ^ 0x9571d664)))) {
                    c = 0;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2653:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysD.key() ^ 0x56dd7720), (char) (XorKeysD.key() ^ 0x56dd77af), (char) (XorKeysC.key() ^ 0x2eba2420)))) {
                    c = 6;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65540:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba244f), (char) (XorKeysA.key() ^ 0x9571d68b), (char) (XorKeysA.key() ^ 0x9571d669)))) {
                    c = 11;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65542:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysB.key() ^ 0x1ea0698b), (char) (XorKeysC.key() ^ 0x2eba2425)))) {
                    c = 16;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65545:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba24fd), (char) (XorKeysB.key() ^ 0x1ea069c8), (char) (XorKeysA.key() ^ 0x9571d66c)))) {
                    c = 12;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65552:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea0690f), (char) (XorKeysB.key() ^ 0x1ea06954), (char) (XorKeysC.key() ^ 0x2eba2422)))) {
                    c = 14;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65554:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysC.key() ^ 0x2eba2412), (char) (XorKeysD.key() ^ 0x56dd7743)))) {
                    c = 17;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65555:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba2498), (char) (XorKeysA.key() ^ 0x9571d628), (char) (XorKeysB.key() ^ 0x1ea06998)))) {
                    c = 18;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65556:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba24c5), (char) (XorKeysA.key() ^ 0x9571d6e2), (char) (XorKeysA.key() ^ 0x9571d669)))) {
                    c = 15;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 65741:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba2495), (char) (XorKeysC.key() ^ 0x2eba247b), (char) (XorKeysA.key() ^ 0x9571d669)))) {
                    c = 23;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 76653:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysD.key() ^ 0x56dd777c), (char) (XorKeysA.key() ^ 0x9571d66a)))) {
                    c = 27;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 81863:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysD.key() ^ 0x56dd774f), (char) (XorKeysD.key() ^ 0x56dd77a1), (char) (XorKeysB.key() ^ 0x1ea06999)))) {
                    c = 22;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 82311:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysD.key() ^ 0x56dd77fe), (char) (XorKeysC.key() ^ 0x2eba242f), (char) (XorKeysD.key() ^ 0x56dd774b)))) {
                    c = 21;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 83861:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysA.key() ^ 0x9571d68b), (char) (XorKeysA.key() ^ 0x9571d62c), (char) (XorKeysB.key() ^ 0x1ea06998)))) {
                    c = 7;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 83866:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d688), (char) (XorKeysA.key() ^ 0x9571d668)))) {
                    c = 8;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 83873:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysB.key() ^ 0x1ea06939), (char) (XorKeysC.key() ^ 0x2eba2422)))) {
                    c = 9;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 83875:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysA.key() ^ 0x9571d687), (char) (XorKeysC.key() ^ 0x2eba249a), (char) (XorKeysD.key() ^ 0x56dd774d)))) {
                    c = 19;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 83876:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysD.key() ^ 0x56dd7714), (char) (XorKeysD.key() ^ 0x56dd774c)))) {
                    c = 20;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2031979:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea069e8), (char) (XorKeysC.key() ^ 0x2eba242b), (char) (XorKeysC.key() ^ 0x2eba2426)))) {
                    c = 13;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2038044:
                if (str.equals(StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea06946), (char) (XorKeysB.key() ^ 0x1ea069d3), (char) (XorKeysA.key() ^ 0x9571d66d)))) {
                    c = 26;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2038045:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysD.key() ^ 0x56dd7724), (char) (XorKeysD.key() ^ 0x56dd7742)))) {
                    c = 25;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2038048:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysC.key() ^ 0x2eba24b9), (char) (XorKeysB.key() ^ 0x1ea0699c)))) {
                    c = 24;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2600270:
                if (str.equals(StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d691), (char) (XorKeysC.key() ^ 0x2eba2422)))) {
                    c = 10;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            default:
                c = NO_VALUE;
                break;
        }
        // Second stage writes the field for that index. Numeric parses use the raw text, so
        // surrounding whitespace or a non-number throws NumberFormatException. parseProfile
        // catches only I/O and parser exceptions, so that error leaves parseProfile and
        // loadProfile with earlier fields already set.
        switch (c) {
            case 0:
                this.profileId = xmlPullParser.getText();
                return;
            case 1:
                this.timeoutMillis = Long.parseLong(xmlPullParser.getText());
                return;
            case 2:
                this.cacheExpiryMillis = Long.parseLong(xmlPullParser.getText());
                return;
            case 3:
                this.maxRetries = Integer.parseInt(xmlPullParser.getText());
                return;
            case 4:
                this.serverName = xmlPullParser.getText();
                return;
            case 5:
                this.sessionKey = xmlPullParser.getText();
                return;
            case 6:
                this.intSettingA = Integer.parseInt(xmlPullParser.getText());
                return;
            case 7:
                this.intSettingB = Integer.parseInt(xmlPullParser.getText());
                return;
            case 8:
                this.intSettingC = Integer.parseInt(xmlPullParser.getText());
                return;
            case 9:
                this.intSettingD = Integer.parseInt(xmlPullParser.getText());
                return;
            case 10:
                this.intSettingE = Integer.parseInt(xmlPullParser.getText());
                return;
            case 11:
                this.intSettingF = Integer.parseInt(xmlPullParser.getText());
                return;
            case 12:
                this.intSettingG = Integer.parseInt(xmlPullParser.getText());
                return;
            case 13:
                this.intSettingO = Integer.parseInt(xmlPullParser.getText());
                return;
            case 14:
                this.intSettingH = Integer.parseInt(xmlPullParser.getText());
                return;
            case 15:
                this.intSettingI = Integer.parseInt(xmlPullParser.getText());
                return;
            case 16:
                this.intSettingJ = Integer.parseInt(xmlPullParser.getText());
                return;
            case 17:
                this.intSettingK = Integer.parseInt(xmlPullParser.getText());
                return;
            case 18:
                this.intSettingL = Integer.parseInt(xmlPullParser.getText());
                return;
            case 19:
                this.intSettingM = Integer.parseInt(xmlPullParser.getText());
                return;
            case 20:
                this.intSettingN = Integer.parseInt(xmlPullParser.getText());
                return;
            case 21:
                this.deviceToken = xmlPullParser.getText();
                return;
            case 22:
                // Example: text "2" parses to 2, and 2 > 0, so featureFlagA becomes true; "0"
                // makes it false.
                this.featureFlagA = Integer.parseInt(xmlPullParser.getText()) > 0;
                return;
            case 23:
                this.featureFlagB = Integer.parseInt(xmlPullParser.getText()) > 0;
                return;
            case 24:
                this.featureFlagC = Integer.parseInt(xmlPullParser.getText()) > 0;
                return;
            case 25:
                this.featureFlagD = Integer.parseInt(xmlPullParser.getText()) > 0;
                return;
            case 26:
                this.valueStringA = xmlPullParser.getText();
                return;
            case 27:
                this.valueStringB = xmlPullParser.getText();
                return;
            // Names with no index are skipped without error, so unknown elements in the input
            // change no field.
            default:
                return;
        }
    }

    /**
     * Collects items into pathSet, one copy per distinct value.
     */
    private void readPathSet(@Nonnull XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        readTextList(xmlPullParser, StringDecoder.decodeTwo("", (char) (XorKeysC.key() ^ 0x2eba247c), (char) (XorKeysB.key() ^ 0x1ea0699b)), StringDecoder.decodeTwo("", (char) (XorKeysB.key() ^ 0x1ea06995), (char) (XorKeysC.key() ^ 0x2eba2423)), this.pathSet);
    }

    /**
     * Collects items into keySet, one copy per distinct value.
     */
    private void readKeySet(@Nonnull XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        readTextList(xmlPullParser, StringDecoder.decodeTwo("", (char) (XorKeysD.key() ^ 0x56dd775d), (char) (XorKeysA.key() ^ 0x9571d66c)), StringDecoder.decodeTwo("", (char) (XorKeysB.key() ^ 0x1ea06927), (char) (XorKeysA.key() ^ 0x9571d664)), this.keySet);
    }

    /**
     * Creates the set on first use, so repeated param sections all add to one set.
     */
    private void readParamSet(@Nonnull XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if (this.paramSet == null) {
            this.paramSet = new HashSet<>();
        }
        readTextList(xmlPullParser, StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea06988), (char) (XorKeysA.key() ^ 0x9571d62e), (char) (XorKeysC.key() ^ 0x2eba2420)), StringDecoder.decodeThree("", (char) (XorKeysD.key() ^ 0x56dd779a), (char) (XorKeysB.key() ^ 0x1ea0693c), (char) (XorKeysB.key() ^ 0x1ea0699f)), this.paramSet);
    }

    /* Reads the whole stream; gives up and returns null once MAX_READ_BYTES is reached or on an I/O error. */
    public static byte[] readStreamBytes(InputStream inputStream) {
        // The outer try turns any IOException, from read or from closing the buffer, into a null
        // result. The caller's stream is not closed here.
        try {
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long total = 0L;
                // Reads until end of stream, checking the cap only after each write. Example with
                // full reads: a 1,048,576-byte stream is read in 256 chunks of 4096, the total
                // hits the cap, and null is returned before the end-of-stream read is seen. A
                // 1,000,000-byte stream instead returns all its bytes.
                do {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        // End of stream returns everything written so far. An empty stream yields
                        // an empty array, not null.
                        return outputStream.toByteArray();
                    }
                    outputStream.write(buffer, 0, read);
                    total += (long) read;
                } while (total < MAX_READ_BYTES);
                // Reached only when the total is at or above the cap; the bytes gathered so far
                // are dropped.
                LogHelper.Logger.warn(LOG_TAG, StringDecoder.decodeTwo("", (char) (XorKeysC.key() ^ 0x2eba2451), (char) (XorKeysC.key() ^ 0x2eba242f)));
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decides whether the current start tag opens a list section. On a match the chosen reader
     * consumes events through that section's closing tag and true is returned, so parseProfile
     * does not record the name as a scalar element. With no match it returns false and the parser
     * position is unchanged.
     */
    private boolean dispatchSection(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        int c;
        String name = xmlPullParser.getName();
        // Same two-stage lookup as applyElementValue: the hash code narrows to one candidate,
        // equals confirms it, and anything else becomes NO_VALUE.
        switch (name.hashCode()) {
            case 2216:
                if (name.equals(StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea069ce), (char) (XorKeysA.key() ^ 0x9571d635), (char) (XorKeysB.key() ^ 0x1ea0699c)))) {
                    c = 3;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2474:
                if (name.equals(StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea0697c), (char) (XorKeysC.key() ^ 0x2eba248e), (char) (XorKeysB.key() ^ 0x1ea0699c)))) {
                    c = 2;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2563:
                if (name.equals(StringDecoder.decodeThree("", (char) (XorKeysD.key() ^ 0x56dd7783), (char) (XorKeysA.key() ^ 0x9571d61e), (char) (XorKeysA.key() ^ 0x9571d66f)))) {
                    c = 0;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 2715:
                if (name.equals(StringDecoder.decodeThree("", (char) (XorKeysA.key() ^ 0x9571d6a1), (char) (XorKeysC.key() ^ 0x2eba2473), (char) (XorKeysA.key() ^ 0x9571d66c)))) {
                    c = 1;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 67532:
                if (name.equals(StringDecoder.decodeThree("", (char) (XorKeysA.key() ^ 0x9571d62b), (char) (XorKeysC.key() ^ 0x2eba2473), (char) (XorKeysD.key() ^ 0x56dd774e)))) {
                    c = 4;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 76243:
                if (name.equals(StringDecoder.decodeTwo("", (char) (XorKeysD.key() ^ 0x56dd7730), (char) (XorKeysC.key() ^ 0x2eba242f)))) {
                    c = 6;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            case 85140:
                if (name.equals(StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea069c6), (char) (XorKeysC.key() ^ 0x2eba24dc), (char) (XorKeysB.key() ^ 0x1ea0699d)))) {
                    c = 5;
                    break;
                } else {
                    c = NO_VALUE;
                    break;
                }
            default:
                c = NO_VALUE;
                break;
        }
        switch (c) {
            case 0:
                readUrlList(xmlPullParser);
                return true;
            case 1:
                readKeySet(xmlPullParser);
                return true;
            case 2:
                readParamSet(xmlPullParser);
                return true;
            case 3:
                readHostList(xmlPullParser);
                return true;
            case 4:
                readDomainList(xmlPullParser);
                return true;
            case 5:
                readRuleSet(xmlPullParser);
                return true;
            case 6:
                readPathSet(xmlPullParser);
                return true;
            default:
                return false;
        }
    }

    /**
     * Collects this section's items into hostList in document order, repeats included.
     */
    private void readHostList(@Nonnull XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        readTextList(xmlPullParser, StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba2419), (char) (XorKeysC.key() ^ 0x2eba241c), (char) (XorKeysC.key() ^ 0x2eba2427)), StringDecoder.decodeTwo("", (char) (XorKeysB.key() ^ 0x1ea0697d), (char) (XorKeysC.key() ^ 0x2eba2420)), this.hostList);
    }

    /* Collects the text of every str2 element until the closing str tag. */
    private void readTextList(@Nonnull XmlPullParser xmlPullParser, String str, String str2, Collection<String> collection) throws XmlPullParserException, IOException {
        // The first event read is the one after the section's start tag, so the opening tag itself
        // is never taken as an item. str3 holds the name of the last start tag seen.
        int next = xmlPullParser.next();
        String str3 = "";
        // Loops until END_DOCUMENT (1), so a section with no closing tag consumes the rest of the
        // input.
        for (; next != 1; next = xmlPullParser.next()) {
            String tag;
            String message;
            // Event codes follow XmlPullParser: 0 START_DOCUMENT, 2 START_TAG, 3 END_TAG, 4 TEXT.
            // Other codes are logged with their number and skipped.
            if (next != 0) {
                if (next == 2) {
                    str3 = xmlPullParser.getName();
                    continue;
                }
                // Only the section's own closing tag ends the loop. Item end tags are skipped and
                // do not clear str3, so any text up to the next start tag is judged against the
                // last start tag seen.
                if (next == 3) {
                    // Returning here leaves the parser on the closing tag, so parseProfile's next
                    // call to next() moves past the whole section.
                    if (xmlPullParser.getName().equals(str)) {
                        return;
                    }
                    continue;
                }
                if (next != 4) {
                    LogHelper.Logger.warn(LOG_TAG, StringDecoder.decodeThree("", (char) (XorKeysB.key() ^ 0x1ea0696f), (char) (XorKeysC.key() ^ 0x2eba24de), (char) (XorKeysC.key() ^ 0x2eba2426)) + next);
                    continue;
                }
                if (str3 == null) {
                    continue;
                }
                // Only text under the item tag is kept. Text under any other tag is logged at
                // debug level with that tag's name.
                if (str3.equals(str2)) {
                    collection.add(xmlPullParser.getText());
                    continue;
                }
                tag = LOG_TAG;
                message = StringDecoder.decodeThree("", (char) (XorKeysA.key() ^ 0x9571d63a), (char) (XorKeysA.key() ^ 0x9571d60d), (char) (XorKeysD.key() ^ 0x56dd774a)) + str3;
            } else {
                tag = LOG_TAG;
                // START_DOCUMENT falls through to the same debug log with a fixed message.
                message = StringDecoder.decodeTwo("", (char) (XorKeysA.key() ^ 0x9571d68e), (char) (XorKeysC.key() ^ 0x2eba2427));
            }
            LogHelper.Logger.debug(tag, message);
        }
    }

    /**
     * Parses already-decoded XML from the stream into the instance fields. A null stream leaves
     * everything unchanged.
     */
    public void parseProfile(@Nullable InputStream inputStream) throws InterruptedIOException {
        if (inputStream == null) {
            return;
        }
        try {
            XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
            newPullParser.setInput(new InputStreamReader(inputStream));
            // Name of the innermost open non-section element, or null after any end tag.
            // applyElementValue uses it to route text events.
            String str = null;
            // Starts from getEventType, which is START_DOCUMENT (0) on a fresh parser, and
            // advances until END_DOCUMENT (1).
            for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                if (eventType == 2) {
                    // Section tags are consumed whole by dispatchSection; only other tags become
                    // the current element name.
                    if (!dispatchSection(newPullParser)) {
                        str = newPullParser.getName();
                    }
                } else if (eventType == 3) {
                    // Clearing on every end tag keeps text that follows a closing tag, such as
                    // whitespace between siblings, from being applied to the element just closed.
                    str = null;
                } else if (eventType == 4) {
                    applyElementValue(str, newPullParser);
                }
            }
        } catch (InterruptedIOException unused) {
            // InterruptedIOException extends IOException, so it has to be caught first to keep an
            // interruption reaching the caller instead of being logged. The rethrown exception is
            // new and carries no message or cause.
            throw new InterruptedIOException();
        } catch (IOException e) {
            // Other I/O errors are logged and swallowed. Fields set before the failure stay set,
            // and the caller gets no exception.
            LogHelper.Logger.error(LOG_TAG, StringDecoder.decodeThree("", (char) (XorKeysD.key() ^ 0x56dd77c5), (char) (XorKeysC.key() ^ 0x2eba249e), (char) (XorKeysD.key() ^ 0x56dd774e)), e);
        } catch (XmlPullParserException e2) {
            // Malformed XML is logged as a warning. Parsing stops at that point and earlier fields
            // stay set.
            LogHelper.warn(LOG_TAG, StringDecoder.decodeThree("", (char) (XorKeysA.key() ^ 0x9571d693), (char) (XorKeysB.key() ^ 0x1ea069a7), (char) (XorKeysC.key() ^ 0x2eba2425)), e2);
        }
    }

    /**
     * Reads, decodes and parses in two timed phases measured with Clock.Source. The
     * read-and-decode phase is always timed and recorded, even when it yields null. Parsing and
     * its timing run only when decoded text exists.
     */
    public void loadProfile(@Nullable InputStream inputStream, @Nullable String str, @Nullable String str2) throws InterruptedIOException {
        long now = Clock.Source.now();
        String readDecodedText = readDecodedText(inputStream, str, str2);
        Metrics.getInstance().recordTiming(StringDecoder.decodeThree("", (char) (XorKeysC.key() ^ 0x2eba24f6), (char) (XorKeysC.key() ^ 0x2eba2490), (char) (XorKeysD.key() ^ 0x56dd774f)), Clock.Source.now() - now);
        if (readDecodedText != null) {
            // The decoded string is turned back into UTF-8 bytes because parseProfile takes a
            // stream.
            InputStream byteArrayInputStream = new ByteArrayInputStream(readDecodedText.getBytes(StandardCharsets.UTF_8));
            long now2 = Clock.Source.now();
            parseProfile(byteArrayInputStream);
            Metrics.getInstance().recordTiming(StringDecoder.decodeTwo("", (char) (XorKeysC.key() ^ 0x2eba24df), (char) (XorKeysC.key() ^ 0x2eba242e)), Clock.Source.now() - now2);
        }
    }

    /**
     * True only for a non-null, non-empty profileId. It starts as "", so this stays false until
     * that element's text has been applied.
     */
    public boolean hasProfileId() {
        String str = this.profileId;
        return (str == null || str.isEmpty()) ? false : true;
    }
}
