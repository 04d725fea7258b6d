package app.telemetry;

public final class XorStringDecoder {
    public static String labelOne;

    public static String labelThree;

    public static String labelTwo;

    public static char[] keyTable;

    // Decodes a string by XOR with a lazily generated key table
    public static String decodeString(String str) {
        int i;
        char index;
        if (keyTable == null) {
            keyTable = new char[32767];
            i = 3;
            for (index = 0; index < '\u7fff'; index = (char) (index + '\u0001')) {
                i = (i + (i ^ (int) index) + 93) % 63;
                keyTable[index] = (char) i;
            }
        }
        char[] oCharArray = new char[str.length()];
        char[] chars = str.toCharArray();
        for (i = 0; i < str.length(); i = i + 1) {
            oCharArray[i] += (char) (chars[i] ^ keyTable[i]);
        }
        return new String(oCharArray);
    }


    public static void initLabels() {
        labelOne = decodeString("");
        labelThree = decodeString("");
        labelTwo = decodeString("");
    }

    static {
        initLabels();
    }

}
