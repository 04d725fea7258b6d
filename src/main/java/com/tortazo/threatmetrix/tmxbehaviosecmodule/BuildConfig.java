package com.tortazo.threatmetrix.tmxbehaviosecmodule;

import com.tortazo.threatmetrix.worker.CharKeyPrimary;
import com.tortazo.threatmetrix.worker.CharKeySecondary;
import com.tortazo.threatmetrix.worker.CharKeyQuaternary;
import com.tortazo.threatmetrix.worker.CharKeyTertiary;
import com.tortazo.threatmetrix.worker.StringAssembler;

public final class BuildConfig {
    public static final int BUILD_ID = 46;
    public static final String BUILD_TYPE;
    public static final boolean DEBUG = false;
    public static final String FULL_VERSION_NAME;
    public static final String LIBRARY_PACKAGE_NAME = StringAssembler.assemble("", (char) (CharKeyPrimary.key() ^ 0x7ba2e372), (char) (CharKeyPrimary.key() ^ 0x7ba2e348), (char) (CharKeyQuaternary.key() ^ 0x437a905a));
    public static final String THIRDPARTY_CUSTOMER = "";
    public static final String VERSION_NAME;
    public static int checkIncrement = 1;
    public static int checkModulus = 2;
    public static int checkResult;
    public static int checkSeed = 72;

    public static int getCheckValue() {
        return 40;
    }

    static {
        BUILD_TYPE = StringAssembler.assemble("", (char) (CharKeyTertiary.key() ^ 0x4aa716e6), (char) (CharKeyPrimary.key() ^ 0x7ba2e32f), (char) (CharKeyQuaternary.key() ^ 0x437a905e));
        char CheckKey1 = (char) (CharKeyPrimary.key() ^ 0x7ba2e37d);
        char CheckKey2 = (char) (CharKeyPrimary.key() ^ 0x7ba2e383);
        if ((checkSeed + checkIncrement) * checkSeed % checkModulus != checkResult) {
            checkSeed = getCheckValue();
            checkResult = getCheckValue();
        }
        FULL_VERSION_NAME = StringAssembler.assemble("", CheckKey1, CheckKey2, (char) (CharKeyPrimary.key() ^ 0x7ba2e306));
        VERSION_NAME = StringAssembler.assembleFromPair("", (char) (CharKeyTertiary.key() ^ 0x4aa716f6), (char) (CharKeySecondary.key() ^ 0x67e1ea6e));
    }
}
