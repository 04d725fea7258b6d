package com.landalio;

/**
 * Lookup tables between label names and their numeric codes.
 */
public class LabelCodes {

    public static final int CODE_0 = 0;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;

    public static final int CODE_10 = 10;

    public static final int CODE_11 = 11;

    public static final int CODE_12 = 12;

    public static final int CODE_13 = 13;

    public static final int CODE_14 = 14;

    public static final int CODE_15 = 15;

    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_19 = 19;

    public static final int CODE_20 = 20;

    // Shared counters used by the integrity checks below; set before the labels are decoded.
    public static int STATE = 81;

    public static int jumpStep = 1;

    public static int startVal = 2;

    public static int FULL_FLAT;

    public static final String LABEL_01 = StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF705), (char)(ConstantsA.getKey() ^ 0x16E0A82B));

    public static final String LABEL_02 = StringDecoder.decodeThree("", (char)(KeyTableB.getSalt() ^ 0x9B2A1385), (char)(KeyTableA.getMask() ^ 0xBBA67D82), (char)(ConstantsA.getKey() ^ 0x16E0A82A));

    public static final String LABEL_03 = StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67D2D), (char)(ConstantsA.getKey() ^ 0x16E0A84A), (char)(KeyTableB.getSalt() ^ 0x9B2A136E));

    public static final String LABEL_04 = StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A80A), (char)(KeyTableA.getMask() ^ 0xBBA67DCA), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F1));

    public static final String LABEL_05 = StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67D41), (char)(ConstantsA.getKey() ^ 0x16E0A82D));

    public static final String LABEL_06 = StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A1379), (char)(KeyTableA.getMask() ^ 0xBBA67D8D));

    public static final String LABEL_07 = StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7C4), (char)(KeyTableB.getSalt() ^ 0x9B2A1388), (char)(ConstantsA.getKey() ^ 0x16E0A82A));

    public static final String LABEL_08 = StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67D25), (char)(KeyTableA.getMask() ^ 0xBBA67D8E));

    public static final String LABEL_09;

    static {
        char first = (char)(ConstantsA.getKey() ^ 0x16E0A88E);
        int key = ConstantsA.getKey();
        // Integrity check on the shared state counters.
        if ((jumpStep + STATE) * STATE % startVal != 0) {
            STATE = stateSeed();
            FULL_FLAT = 24;
        }
        LABEL_09 = StringDecoder.decodeThree("", first, (char)(key ^ 0x16E0A8BC), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F0));
    }

    public static final String LABEL_10 = StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67DFD), (char)(KeyTableB.getSalt() ^ 0x9B2A1369));

    public static final String LABEL_11 = StringDecoder.decodeThree("", (char)(KeyTableB.getSalt() ^ 0x9B2A1308), (char)(KeyTableB.getSalt() ^ 0x9B2A136D), (char)(KeyTableA.getMask() ^ 0xBBA67D89));

    public static final String LABEL_12 = StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A8F9), (char)(KeyTableB.getSalt() ^ 0x9B2A136A));

    public static final String LABEL_13 = StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67DF9), (char)(ConstantsA.getKey() ^ 0x16E0A8CC), (char)(KeyTableB.getSalt() ^ 0x9B2A136B));

    public static final String LABEL_14 = StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67DB3), (char)(KeyTableB.getSalt() ^ 0x9B2A136A));

    public static final String LABEL_15 = StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67DC6), (char)(ConstantsB.getSeed() ^ 0xAF8AF742), (char)(ConstantsA.getKey() ^ 0x16E0A829));

    public static final String LABEL_16 = StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7B4), (char)(KeyTableA.getMask() ^ 0xBBA67D8B));

    public static final String LABEL_17 = StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A818), (char)(KeyTableA.getMask() ^ 0xBBA67D8B));

    public static final String LABEL_18 = StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF769), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F6));

    public static final String LABEL_19 = StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A8D5), (char)(KeyTableB.getSalt() ^ 0x9B2A136B));

    public static final String LABEL_20 = StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A833), (char)(ConstantsA.getKey() ^ 0x16E0A82F));

    public static final String LABEL_21 = StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7AE), (char)(KeyTableB.getSalt() ^ 0x9B2A1342), (char)(0x9B2A136A ^ KeyTableB.getSalt()));

    public static final String LABEL_22 = StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7D7), (char)(KeyTableB.getSalt() ^ 0x9B2A136E));

    public static final String LABEL_23 = StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A13F2), (char)(ConstantsA.getKey() ^ 0x16E0A828));

    /**
     * Looks up the code of a label name.
     * 
     * @param forname label name
     * @return the matching code, or -1 if the name is not known
     */
    public static int codeForName(String forname)
        throws IllegalArgumentException {

        if ( forname.equals(StringDecoder.decodeThree("", (char)(KeyTableB.getSalt() ^ 0x9B2A13C4), (char)(KeyTableB.getSalt() ^ 0x9B2A13F7), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F7))) ) {
            return LabelCodes.CODE_4;
        }
        int salt = KeyTableB.getSalt();
        if ((jumpStep + STATE) * STATE % startVal != FULL_FLAT) {
            STATE = stateSeed();
            FULL_FLAT = 56;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(salt ^ 0x9B2A1393), (char)(KeyTableB.getSalt() ^ 0x9B2A136F))) ) {
            return LabelCodes.CODE_5;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A1389), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F6))) ) {
            return LabelCodes.CODE_6;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A83B), (char)(KeyTableA.getMask() ^ 0xBBA67D8B))) ) {
            return LabelCodes.CODE_7;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67DEE), (char)(ConstantsA.getKey() ^ 0x16E0A836), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F2))) ) {
            return LabelCodes.CODE_8;
        }
        if ( forname.equals(StringDecoder.decodeThree("",(char)(ConstantsA.getKey() ^ 0x16E0A88E),(char)(KeyTableB.getSalt() ^ 0x9B2A130E),(char)(ConstantsA.getKey() ^ 0x16E0A82D))) ) {
            return LabelCodes.CODE_9;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF794), (char)(ConstantsB.getSeed() ^ 0xAF8AF719), (char)(KeyTableB.getSalt() ^ 0x9B2A136B))) ) {
            return LabelCodes.CODE_11;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67D54), (char)(ConstantsB.getSeed() ^ 0xAF8AF7C2), (char)(ConstantsA.getKey() ^ 0x16E0A829))) ) {
            return LabelCodes.CODE_10;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67DB9), (char)(KeyTableA.getMask() ^ 0xBBA67D8C))) ) {
            return LabelCodes.CODE_12;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A8AE), (char)(ConstantsB.getSeed() ^ 0xAF8AF752), (char)(KeyTableA.getMask() ^ 0xBBA67D8D))) ) {
            return LabelCodes.CODE_0;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67DFF), (char)(ConstantsA.getKey() ^ 0x16E0A822))) ) {
            return LabelCodes.CODE_1;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67D2D), (char)(KeyTableA.getMask() ^ 0xBBA67D88))) ) {
            return LabelCodes.CODE_2;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67D3E), (char)(ConstantsA.getKey() ^ 0x16E0A82F))) ) {
            return LabelCodes.CODE_3;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF788), (char)(ConstantsA.getKey() ^ 0x16E0A8C1), (char)(KeyTableA.getMask() ^ 0xBBA67D8B))) ) {
            int mult = (stateSeed() + jumpStep);
            if (((stateSeed() * mult) % startVal) != FULL_FLAT) {
                STATE = 37 + 1;
                FULL_FLAT = 0;
            }
            return LabelCodes.CODE_13;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A8BC), (char)(ConstantsA.getKey() ^ 0x16E0A82F))) ) {
            return LabelCodes.CODE_14;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67D13), (char)(KeyTableB.getSalt() ^ 0x9B2A1356), (char)(KeyTableA.getMask() ^ 0xBBA67D8C))) ) {
            return LabelCodes.CODE_15;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A13DD), (char)(ConstantsA.getKey() ^ 0x16E0A82D))) ) {
            return LabelCodes.CODE_16;
        }
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67DE0), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F6))) ) {
            return LabelCodes.CODE_17;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7D9), (char)(KeyTableA.getMask() ^ 0xBBA67DFE), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F0))) ) {
            return LabelCodes.CODE_18;
        }
        if ( forname.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF72F), (char)(KeyTableA.getMask() ^ 0xBBA67D71), (char)(ConstantsA.getKey() ^ 0x16E0A82E))) ) {
            return LabelCodes.CODE_19;
        } 
        if ( forname.equals(StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A873), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F6))) ) {
            return LabelCodes.CODE_20;
        }
        return -1;

    }


    /**
     * Tells whether a name belongs to the known set.
     * 
     * @param verification name to check
     * @return true if the name is known
     */
	public static boolean isKnownName(String verification) {
        if (verification.equals(StringDecoder.decodeThree("", (char)(KeyTableB.getSalt() ^ 0x9B2A1341), (char)(ConstantsA.getKey() ^ 0x16E0A88E), (char)(KeyTableA.getMask() ^ 0xBBA67D8C)))
         || verification.equals(StringDecoder.decodeThree("", (char)(KeyTableB.getSalt() ^ 0x9B2A1373), (char)(0x9B2A1341 ^ KeyTableB.getSalt()), (char)(KeyTableA.getMask() ^ 0xBBA67D89)))
         || verification.equals(StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A1382), (char)(ConstantsB.getSeed() ^ 0xAF8AF7FB)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A8C6), (char)(KeyTableB.getSalt() ^ 0x9B2A1347), (char)(KeyTableA.getMask() ^ 0xBBA67D8F)))
         || verification.equals(StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A8D9), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F4)))
         || verification.equals(StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A8BA), (char)(ConstantsA.getKey() ^ 0x16E0A82E)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7E9), (char)(KeyTableB.getSalt() ^ 0x9B2A13C0), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F5)))
         || verification.equals(StringDecoder.decodeThree("", (char)(KeyTableB.getSalt() ^ 0x9B2A13ED), (char)(ConstantsB.getSeed() ^ 0xAF8AF79D), (char)(KeyTableB.getSalt() ^ 0x9B2A136C)))
         || verification.equals(StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67D14), (char)(KeyTableB.getSalt() ^ 0x9B2A1369)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7D8), (char)(ConstantsA.getKey() ^ 0x16E0A8C2), (char)(ConstantsA.getKey() ^ 0x16E0A82A)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF71D), (char)(ConstantsA.getKey() ^ 0x16E0A8B1), (char)(KeyTableA.getMask() ^ 0xBBA67D89)))
         || verification.equals(StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF744), (char)(KeyTableB.getSalt() ^ 0x9B2A136A)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF725), (char)(ConstantsA.getKey() ^ 0x16E0A85B), (char)(KeyTableA.getMask() ^ 0xBBA67D88)))
         || verification.equals(StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67D6D), (char)(ConstantsA.getKey() ^ 0x16E0A847), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F1)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7D1), (char)(KeyTableA.getMask() ^ 0xBBA67D8E), (char)(KeyTableB.getSalt() ^ 0x9B2A136B)))) {
            return true;
        }
        char first = (char)(KeyTableB.getSalt() ^ 0x9B2A1334);
        int salt = KeyTableB.getSalt();
        if ((jumpStep + STATE) * STATE % startVal != FULL_FLAT) {
            STATE = 52 - 3;
            FULL_FLAT = 25;
        }
        if (verification.equals(StringDecoder.decodeTwo("", first, (char)(salt ^ 0x9B2A1361)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF747), (char)(ConstantsB.getSeed() ^ 0xAF8AF726), (char)(KeyTableB.getSalt() ^ 0x9B2A136B)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A852), (char)(ConstantsB.getSeed() ^ 0xAF8AF741), (char)(KeyTableA.getMask() ^ 0xBBA67D8B)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF766), (char)(KeyTableA.getMask() ^ 0xBBA67D3C), (char)(KeyTableA.getMask() ^ 0xBBA67D89)))
         || verification.equals(StringDecoder.decodeThree("", (char)(KeyTableB.getSalt() ^ 0x9B2A13C2), (char)(ConstantsA.getKey() ^ 0x16E0A8F0), (char)(KeyTableB.getSalt() ^ 0x9B2A136E)))
         || verification.equals(StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF7A1), (char)(ConstantsB.getSeed() ^ 0xAF8AF762), (char)(KeyTableA.getMask() ^ 0xBBA67D88)))) {
            return true;
        }

        return false;
    }


    /**
     * Looks up the label name of a code.
     * 
     * @param code code
     * @return the matching name, or an empty string if the code is not known
     */
    public static String nameForCode(int code) throws IllegalArgumentException {
        if (code == LabelCodes.CODE_4) {
            return StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A83F), (char)(KeyTableB.getSalt() ^ 0x9B2A1318), (char)(0x9B2A1368 ^ KeyTableB.getSalt()));
        } else 
        if (code == LabelCodes.CODE_5) {
            return StringDecoder.decodeTwo("", (char)(ConstantsA.getKey() ^ 0x16E0A84D), (char)(KeyTableA.getMask() ^ 0xBBA67D8B));
        } else 
        if (code == LabelCodes.CODE_6) {
            return StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67DF1), (char)(ConstantsA.getKey() ^ 0x16E0A823));
        } else 
        if (code == LabelCodes.CODE_7) {
            return StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A1316), (char)(KeyTableB.getSalt() ^ 0x9B2A1369));
        } else 
        if ((jumpStep + STATE) * STATE % stateDivisor() != FULL_FLAT) {
            STATE = 61;
            FULL_FLAT = stateSeed();
        }
        if (code == LabelCodes.CODE_8) {
            return StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67D9F), (char)(KeyTableA.getMask() ^ 0xBBA67D51), (char)(ConstantsA.getKey() ^ 0x16E0A82A));
        } else 
        if (code == LabelCodes.CODE_9) {
            int key = ConstantsA.getKey();
            if ((jumpStep + STATE) * STATE % startVal != 0) {
                STATE = stateSeed();
                FULL_FLAT = stateSeed();
            }
            return StringDecoder.decodeThree("", (char)(key ^ 0x16E0A88A), (char)(KeyTableB.getSalt() ^ 0x9B2A1384), (char)(KeyTableB.getSalt() ^ 0x9B2A136C));
        } else 
        if (code == LabelCodes.CODE_11) {
            return StringDecoder.decodeTwo("", (char)(KeyTableA.getMask() ^ 0xBBA67DC2), (char)(KeyTableB.getSalt() ^ 0x9B2A1368));
        } else 
        if (code == LabelCodes.CODE_10) {
            return StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A8B4), (char)(KeyTableB.getSalt() ^ 0x9B2A131F), (char)(KeyTableA.getMask() ^ 0xBBA67D8C));
        } else 
        if (code == LabelCodes.CODE_12) {
            return StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A133E), (char)(KeyTableB.getSalt() ^ 0x9B2A136E));
        } else 
        if (code == LabelCodes.CODE_0) {
            return StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A867), (char)(KeyTableA.getMask() ^ 0xBBA67D2F), (char)(ConstantsA.getKey() ^ 0x16E0A82E));
        } else 
        if (code == LabelCodes.CODE_1) {
            return StringDecoder.decodeThree("", (char)(ConstantsA.getKey() ^ 0x16E0A8D7), (char)(KeyTableB.getSalt() ^ 0x9B2A136D), (char)(ConstantsA.getKey() ^ 0x16E0A82A));
        } else 
        if (code == LabelCodes.CODE_2) {
            return StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF771), (char)(KeyTableA.getMask() ^ 0xBBA67D8F));
        } else 
        if (code == LabelCodes.CODE_3) {
            return StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF717), (char)(ConstantsA.getKey() ^ 0x16E0A82A));
        } else 
        if (code == LabelCodes.CODE_13) {
            return StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67D11), (char)(ConstantsB.getSeed() ^ 0xAF8AF7FB), (char)(KeyTableB.getSalt() ^ 0x9B2A136F));
        } else 
        if (code == LabelCodes.CODE_14) {
            return StringDecoder.decodeThree("", (char)(ConstantsB.getSeed() ^ 0xAF8AF77C), (char)(ConstantsA.getKey() ^ 0x16E0A8DE), (char)(KeyTableA.getMask() ^ 0xBBA67D8E));
        } else 
        if (code == LabelCodes.CODE_15) {
            return StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF789), (char)(KeyTableB.getSalt() ^ 0x9B2A136B));
        } else 
        if (code == LabelCodes.CODE_16) {
            return StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A13B8), (char)(KeyTableA.getMask() ^ 0xBBA67D8B));
        } else 
        if (code == LabelCodes.CODE_17) {
            return StringDecoder.decodeThree("", (char)(KeyTableA.getMask() ^ 0xBBA67DE7), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F8), (char)(ConstantsA.getKey() ^ 0x16E0A82F));
        } else 
        if (code == LabelCodes.CODE_18) {
            return StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A138C), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F6));
        } else 
        if (code == LabelCodes.CODE_19) {
            return StringDecoder.decodeTwo("", (char)(KeyTableB.getSalt() ^ 0x9B2A1391), (char)(ConstantsB.getSeed() ^ 0xAF8AF7F2));
        } else 
        if (code == LabelCodes.CODE_20) {
            return StringDecoder.decodeTwo("", (char)(ConstantsB.getSeed() ^ 0xAF8AF710), (char)(ConstantsA.getKey() ^ 0x16E0A822));
        }
        return "";

    }

    /**
     * Tells whether a code belongs to the known set.
     * 
     * @param code code
     * @return true if the code is known
     */
    public static boolean isKnownCode(int code) {
        if (code != LabelCodes.CODE_4 
                   && code != LabelCodes.CODE_6 
                   && code != LabelCodes.CODE_7 
                   && code != LabelCodes.CODE_5 
                   && code != LabelCodes.CODE_8 
                   && code != LabelCodes.CODE_10 
                   && code != LabelCodes.CODE_11 
                   && code != LabelCodes.CODE_9 
                   && code != LabelCodes.CODE_12 
                   && code != LabelCodes.CODE_0) {
            if ((jumpStep + STATE) * STATE % startVal != FULL_FLAT) {
                STATE = 79;
                FULL_FLAT = 41;
            }
            if (code != LabelCodes.CODE_2 
                   && code != LabelCodes.CODE_3 
                   && code != LabelCodes.CODE_1 
                   && code != LabelCodes.CODE_13 
                   && code != LabelCodes.CODE_15 
                   && code != LabelCodes.CODE_16 
                   && code != LabelCodes.CODE_14 
                   && code != LabelCodes.CODE_17 
                   && code != LabelCodes.CODE_19 
                   && code != LabelCodes.CODE_20
                   && code != LabelCodes.CODE_18) {
                return false;
            }
        }
        return true;
    }

    public static int stateSeed() {
        return 28;
    }

    public static int stateDivisor() {
        return 2;
    }

    /**
     * Not instantiable.
     */
    private LabelCodes() {
    }
}
