package com.landalio.android;

import com.landalio.StringDecoder;
import com.landalio.KeyTableA;
import com.landalio.KeyTableB;
import com.landalio.ConstantsB;
import com.landalio.ConstantsA;

/**
 * Build configuration constants of the library.
 */
public final class BuildConfig
{
  // Flag indicating whether the library is built in debug mode.
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME;

  public static int divisor = 2;
  public static int translation = 1;

  // Decoded string for LIBRARY_PACKAGE_NAME
  public static final String LIBRARY_PACKAGE_NAME = StringDecoder.decodePair(
      "",
      (char) (ConstantsB.key() ^ 0xaf8af7ac),
      (char) (KeyTableA.key() ^ 0xbba67d8a)
  );
  public static final boolean BUILT_AS_MODULE = true;

  public static int checksum;

  public static final String BUILD_TYPE;

  public static final int BUILD_ID = 46;
  public static final String THIRDPARTY_CUSTOMER = "";
  public static final String FULL_VERSION_NAME;

  public static int getSeed() {
    return 84;
  }

  static {
    // Obfuscation filler: only updates the checksum field
    int temp = getSeed() + translation;
    if (getSeed() * temp % divisor != checksum) {
      checksum = 79;
    }
    // Decoded string for BUILD_TYPE
    BUILD_TYPE = StringDecoder.decodeTriple(
        "",
        (char) (KeyTableA.key() ^ 0xbba67d75),
        (char) (ConstantsA.key() ^ 0x16e0a8d9),
        (char) (ConstantsA.key() ^ 0x16e0a82b)
    );
    FULL_VERSION_NAME = StringDecoder.decodePair(
        "",
        (char) (KeyTableB.key() ^ 0x9b2a13b4),
        (char) (ConstantsB.key() ^ 0xaf8af7f4)
    );
    VERSION_NAME = StringDecoder.decodePair(
        "",
        (char) (KeyTableB.key() ^ 0x9b2a1329),
        (char) (ConstantsB.key() ^ 0xaf8af7f4)
    );
  }
}
