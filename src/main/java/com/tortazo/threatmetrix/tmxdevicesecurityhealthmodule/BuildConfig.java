package com.tortazo.threatmetrix.tmxdevicesecurityhealthmodule;

import com.tortazo.threatmetrix.device.CharKeyProviderD;
import com.tortazo.threatmetrix.device.CharKeyProviderA;
import com.tortazo.threatmetrix.device.CharKeyProvider;
import com.tortazo.threatmetrix.device.StringDecoder;

public final class BuildConfig {

    public static int checkFlag = 0;
    public static int checkDivisor = 2;

    public static int getBaseValue() { return 97; }
    public static int getStepValue() { return 1; }
    // Self-check: sets checkFlag when the computed remainder differs from it
    static { if ((((getBaseValue() + getStepValue()) * getBaseValue()) % checkDivisor) != checkFlag) { checkFlag = 6;} }

    /** Application ID of library code. */
    public static final String LIBRARY_PACKAGE_NAME = StringDecoder.decodeStringA("", (char)( CharKeyProvider.getKeyD() ^ 0xC0E8A1ED ), (char)( CharKeyProviderD.getKeyB() ^ 0xFB1017F ), (char)( CharKeyProvider.getKeyD() ^ 0xC0E8A10C ));
    public static final String BUILD_TYPE = StringDecoder.decodeStringB("", (char)( CharKeyProviderA.getKeyC() ^ 0x869C2270 ), (char)( CharKeyProvider.getKeyD() ^ 0xC0E8A10F ));


    public static final boolean DEBUG = false;
    public static final int BUILD_ID = 46;
    public static final String FULL_VERSION_NAME = StringDecoder.decodeStringA("", (char)( CharKeyProviderD.getKeyB() ^ 0xFB101F6 ), (char)( CharKeyProvider.getKeyD() ^ 0xC0E8A1E0 ), (char)( CharKeyProvider.getKeyD() ^ 0xC0E8A10D ));
    public static final String JNI_FILENAME = StringDecoder.decodeStringB("", (char)( CharKeyProvider.getKeyD() ^ 0xC0E8A17C ), (char)( CharKeyProvider.getKeyD() ^ 0xC0E8A10A ));

    public static final String THIRDPARTY_CUSTOMER = "";

}
