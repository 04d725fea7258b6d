/*
 * Builds the activity by passing a decoded string and the number 4 to BaseActivity2.
 */
package com.landalio;

public class ShortPoolActivity extends BaseActivity2 {

    public ShortPoolActivity() {
        super(StringDecoder.decode("", (char)(ConstantsA.mask() ^ 0x16e0a8e0), (char)(ConstantsB.mask() ^ 0xaf8af721), (char)(ConstantsC.mask() ^ 0xbba67d89)), 4);
    }
}
