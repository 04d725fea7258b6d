/*
 * Converts between byte arrays and hex text, two characters per byte with the high nibble first.
 * encodeHex maps each nibble through the hexDigits table, which the static initializer builds
 * once. decodeHex reads each pair of characters through one-char digit methods it finds by
 * reflection and combines them as high * 16 + low. Both directions are interleaved with checks on
 * the shared static fields counter, offset, divisor and expected. Every reflective call unwraps
 * InvocationTargetException, so the target's own exception reaches the caller.
 */
package com.tortazo.threatmetrix.worker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HexCodec {
  /**
   * The static initializer and every call to decodeHex, encodeHex and hexValue read and rewrite
   * divisor, offset, counter and expected; none of these accesses is synchronized.
   */
  public static int divisor;
  public static int offset;
  public static int counter;
  public static int expected;
  /**
   * encodeHex indexes this table with nibble values 0 to 15, so the string assembled for it in the
   * static initializer must yield at least 16 characters.
   */
  private static final char[] hexDigits;

  static {
    try {
      HexCodec.counter = 60;
      divisor = 2;
      offset = 1;
      // initialMask is read once here and reused when hexDigits is built at the end, while the
      // other mask calls are made fresh at each use.
      int initialMask = BaseMask.baseMask();
      // counterSnapshot keeps 60, but the check below re-reads HexCodec.counter after the
      // reflective call, so the two can differ if the invoked method changes the field.
      int counterSnapshot = HexCodec.counter;
      Method method =
          Class.forName(
                  StringAssembler.assembleA(
                      "",
                      (char) (LeadMask.leadMask() ^ 0x4aa716c9),
                      (char) (TrailMask.trailMask() ^ 0x7ba2e381),
                      (char) (BaseMask.baseMask() ^ 0x437a905e)))
              .getMethod(
                  StringAssembler.assembleA(
                      "",
                      (char) (ShiftMask.shiftMask() ^ 0x67e1eab5),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1eae9),
                      (char) (BaseMask.baseMask() ^ 0x437a905a)));
      Object result;
      try {
        // The target is a static method with no arguments, so null serves as the receiver; a
        // target exception is unwrapped and rethrown as itself.
        result = method.invoke(null, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // With counter 60 and divisor 2, the product is a multiple of 60 and therefore even, so the
      // remainder is 0. Because expected still holds its default 0 here, the branch runs only if
      // the reflective call changed one of these fields.
      if ((((Integer) result).intValue() + counterSnapshot) * HexCodec.counter % divisor
          != expected) {
        Method counterSource =
            Class.forName(
                    StringAssembler.assembleB(
                        "",
                        (char) (LeadMask.leadMask() ^ 0x4aa71670),
                        (char) (BaseMask.baseMask() ^ 0x437a905f)))
                .getMethod(
                    StringAssembler.assembleA(
                        "",
                        (char) (TrailMask.trailMask() ^ 0x7ba2e39c),
                        (char) (BaseMask.baseMask() ^ 0x437a90d0),
                        (char) (LeadMask.leadMask() ^ 0x4aa71654)));
        Object counterValue;
        try {
          counterValue = counterSource.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        // The reflected results are cast to Integer, so a target returning another type fails here
        // with ClassCastException, which the outer catch routes through rethrow.
        HexCodec.counter = (Integer) counterValue;
        Method expectedSource =
            Class.forName(
                    StringAssembler.assembleA(
                        "",
                        (char) (ShiftMask.shiftMask() ^ 0x67e1ea5f),
                        (char) (BaseMask.baseMask() ^ 0x437a903f),
                        (char) (TrailMask.trailMask() ^ 0x7ba2e302)))
                .getMethod(
                    StringAssembler.assembleB(
                        "",
                        (char) (TrailMask.trailMask() ^ 0x7ba2e3cd),
                        (char) (TrailMask.trailMask() ^ 0x7ba2e307)));
        Object expectedValue;
        try {
          expectedValue = expectedSource.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        expected = (Integer) expectedValue;
      }
      // hexDigits is final, so every normal path through the try must assign it exactly once,
      // while the catch leaves by throwing.
      hexDigits =
          StringAssembler.assembleB(
                  "",
                  (char) (initialMask ^ 0x437a90a2),
                  (char) (TrailMask.trailMask() ^ 0x7ba2e30c))
              .toCharArray();
    } catch (Throwable thrown) {
      // rethrow never returns; the throw in front of it tells the compiler the block ends here,
      // which keeps the final hexDigits definitely assigned. Under the language rules, a non-Error
      // that escapes a static initializer surfaces as ExceptionInInitializerError, and later uses
      // of the class fail.
      throw rethrow(thrown);
    }
  }

  public static int getMagic() {
    return 21;
  }

  public static int getUnit() {
    return 1;
  }

  /**
   * Expects an even-length string of hex digits; for example, "0aFF" yields 2 bytes. An empty
   * string returns an empty array and null fails at length(). An odd length makes charAt(i + 1)
   * throw on the last pair, and the partly filled array is then lost.
   */
  public static byte[] decodeHex(String param) throws Throwable {
    int length = param.length();
    byte[] data = new byte[length / 2];
    for (int i = 0; i < length; i += 2) {
      char c = param.charAt(i);
      // The class and method names are rebuilt on every iteration, so each input pair costs
      // several Class.forName and method lookups.
      Class<?> decoderClass =
          Class.forName(
              StringAssembler.assembleA(
                  "",
                  (char) (TrailMask.trailMask() ^ 0x7ba2e37e),
                  (char) (LeadMask.leadMask() ^ 0x4aa7167d),
                  (char) (TrailMask.trailMask() ^ 0x7ba2e300)));
      String decoderName =
          StringAssembler.assembleA(
              "",
              (char) (BaseMask.baseMask() ^ 0x437a90f6),
              (char) (ShiftMask.shiftMask() ^ 0x67e1eae7),
              (char) (LeadMask.leadMask() ^ 0x4aa71653));
      // getDeclaredMethod is used rather than getMethod, so the char-taking target may be
      // non-public but must be declared directly on the resolved class, not inherited.
      Method highDecoder = decoderClass.getDeclaredMethod(decoderName, char.class);
      Object highValue;
      try {
        highValue = highDecoder.invoke(null, new Object[] {c});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // The Integer is unboxed with no range check, so whatever the digit method returns is used
      // unchanged as the high nibble.
      int high = (Integer) highValue;

      c = param.charAt(i + 1);
      Method lowDecoder =
          Class.forName(
                  StringAssembler.assembleA(
                      "",
                      (char) (BaseMask.baseMask() ^ 0x437a9048),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1ea36),
                      (char) (BaseMask.baseMask() ^ 0x437a9059)))
              .getDeclaredMethod(
                  StringAssembler.assembleB(
                      "",
                      (char) (TrailMask.trailMask() ^ 0x7ba2e356),
                      (char) (BaseMask.baseMask() ^ 0x437a9052)),
                  char.class);
      Object lowValue;
      try {
        lowValue = lowDecoder.invoke(null, new Object[] {c});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int low = (Integer) lowValue;
      // Example: high 10 and low 15 give 175, which the byte cast stores as -81, the same bits as
      // 0xAF.
      data[i / 2] = (byte) (high * 16 + low);

      // Opaque state checks; they only update the shared counters.
      Method sumSource =
          Class.forName(
                  StringAssembler.assembleA(
                      "",
                      (char) (LeadMask.leadMask() ^ 0x4aa716ea),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1eab4),
                      (char) (TrailMask.trailMask() ^ 0x7ba2e302)))
              .getMethod(
                  StringAssembler.assembleB(
                      "",
                      (char) (LeadMask.leadMask() ^ 0x4aa7168a),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1ea6c)));
      Object sumValue;
      try {
        sumValue = sumSource.invoke(null, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // sum includes the current offset, so when the check further down changes offset, the next
      // pair's test sees the new value.
      int sum = ((Integer) sumValue).intValue() + offset;
      Method factorSource =
          Class.forName(
                  StringAssembler.assembleA(
                      "",
                      (char) (TrailMask.trailMask() ^ 0x7ba2e355),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1eab1),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1ea6e)))
              .getMethod(
                  StringAssembler.assembleB(
                      "",
                      (char) (TrailMask.trailMask() ^ 0x7ba2e3a5),
                      (char) (BaseMask.baseMask() ^ 0x437a9059)));
      Object factorValue;
      try {
        factorValue = factorSource.invoke(null, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // When this comparison fails, counter becomes 94 and expected is reloaded; the byte already
      // stored is untouched.
      if (((Integer) factorValue).intValue() * sum % divisor != expected) {
        HexCodec.counter = 94;
        Method expectedSource =
            Class.forName(
                    StringAssembler.assembleA(
                        "",
                        (char) (ShiftMask.shiftMask() ^ 0x67e1eab7),
                        (char) (BaseMask.baseMask() ^ 0x437a906f),
                        (char) (LeadMask.leadMask() ^ 0x4aa71656)))
                .getMethod(
                    StringAssembler.assembleB(
                        "",
                        (char) (ShiftMask.shiftMask() ^ 0x67e1ea2a),
                        (char) (TrailMask.trailMask() ^ 0x7ba2e300)));
        Object expectedValue;
        try {
          expectedValue = expectedSource.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        expected = (Integer) expectedValue;
      }

      int counterSnapshot = HexCodec.counter;
      // With divisor 2 and an odd offset (this class only assigns 1 or 63), one of offset +
      // counter and counter is even. The remainder is therefore 0 and the branch is skipped, and
      // int overflow keeps an even product even.
      if ((offset + counterSnapshot) * counterSnapshot % divisor != 0) {
        HexCodec.counter = 89;
        offset = 63;
      }
    }

    return data;
  }

  /**
   * Produces two characters per byte from hexDigits; an empty array gives an empty string and null
   * fails at data.length. The builder is sized to exactly twice the input, so it never has to
   * grow.
   */
  public static String encodeHex(byte[] data) throws Throwable {
    StringBuilder r = new StringBuilder(data.length * 2);
    int counterSnapshot = HexCodec.counter;
    // With an odd offset and divisor 2, the left side is 0, so this resets counter to 12 and
    // expected to 59 whenever expected is not already 0.
    if ((offset + counterSnapshot) * counterSnapshot % divisor != expected) {
      HexCodec.counter = 12;
      expected = 59;
    }

    int        N = data.length;
    int i = 0;
    // The state check runs before the end test, so it runs N + 1 times, one more than the number
    // of bytes; the loop leaves only through the return.
    while (true) {
      int current = HexCodec.counter;
      // The parity argument from decodeHex applies here too: with an odd offset the remainder is 0
      // and the reflective reload is skipped.
      if ((offset + current) * current % divisor != 0) {
        Method counterSource =
            Class.forName(
                    StringAssembler.assembleB(
                        "",
                        (char) (TrailMask.trailMask() ^ 0x7ba2e331),
                        (char) (TrailMask.trailMask() ^ 0x7ba2e302)))
                .getMethod(
                    StringAssembler.assembleB(
                        "",
                        (char) (BaseMask.baseMask() ^ 0x437a90d4),
                        (char) (LeadMask.leadMask() ^ 0x4aa71655)));
        Object counterValue;
        try {
          counterValue = counterSource.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        HexCodec.counter = (Integer) counterValue;
        expected = 73;
      }

      if (i >= N) {
        return r.toString();
      }

      byte c = data[i];
      // The mask after the shift drops the sign-extended bits. For example, byte -81 (0xAF) shifts
      // to -6 and masks to 10, while the low nibble is 15, so hexDigits[10] is appended before
      // hexDigits[15].
      int l = (c >> 4) & 0x0f;
      int h = c & 0x0f;
      r.append(hexDigits[l]);
      r.append(hexDigits[h]);
      i++;
    }
  }

  /**
   * Maps '0'-'9' to 0-9 and 'A'-'F' or 'a'-'f' to 10-15; for example, 'C' maps to 12. Any other
   * character returns -1 rather than throwing. The state checks in the letter branches change only
   * the shared fields, never the returned digit.
   */
  private static int hexValue(char c) throws Throwable {
    if ((c >= '0') && (c <= '9')) return c - '0';

    if ((c >= 'A') && (c <= 'F')) {
      Method sumSource =
          Class.forName(
                  StringAssembler.assembleB(
                      "",
                      (char) (ShiftMask.shiftMask() ^ 0x67e1eaa2),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1ea6c)))
              .getMethod(
                  StringAssembler.assembleB(
                      "",
                      (char) (LeadMask.leadMask() ^ 0x4aa71671),
                      (char) (TrailMask.trailMask() ^ 0x7ba2e307)));
      Object sumValue;
      try {
        sumValue = sumSource.invoke(null, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      int sum = ((Integer) sumValue).intValue() + offset;
      Method factorSource =
          Class.forName(
                  StringAssembler.assembleA(
                      "",
                      (char) (TrailMask.trailMask() ^ 0x7ba2e34d),
                      (char) (ShiftMask.shiftMask() ^ 0x67e1ea03),
                      (char) (TrailMask.trailMask() ^ 0x7ba2e302)))
              .getMethod(
                  StringAssembler.assembleA(
                      "",
                      (char) (BaseMask.baseMask() ^ 0x437a905c),
                      (char) (BaseMask.baseMask() ^ 0x437a90f2),
                      (char) (TrailMask.trailMask() ^ 0x7ba2e304)));
      Object factorValue;
      try {
        factorValue = factorSource.invoke(null, new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // A failed test reloads counter and then expected through two more reflective calls before
      // the digit is returned.
      if (((Integer) factorValue).intValue() * sum % divisor != expected) {
        Method counterSource =
            Class.forName(
                    StringAssembler.assembleA(
                        "",
                        (char) (LeadMask.leadMask() ^ 0x4aa71623),
                        (char) (TrailMask.trailMask() ^ 0x7ba2e38a),
                        (char) (TrailMask.trailMask() ^ 0x7ba2e305)))
                .getMethod(
                    StringAssembler.assembleA(
                        "",
                        (char) (TrailMask.trailMask() ^ 0x7ba2e3e3),
                        (char) (LeadMask.leadMask() ^ 0x4aa716c5),
                        (char) (BaseMask.baseMask() ^ 0x437a9059)));
        Object counterValue;
        try {
          counterValue = counterSource.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        HexCodec.counter = (Integer) counterValue;
        Method expectedSource =
            Class.forName(
                    StringAssembler.assembleB(
                        "",
                        (char) (LeadMask.leadMask() ^ 0x4aa716d5),
                        (char) (BaseMask.baseMask() ^ 0x437a9059)))
                .getMethod(
                    StringAssembler.assembleA(
                        "",
                        (char) (BaseMask.baseMask() ^ 0x437a9054),
                        (char) (LeadMask.leadMask() ^ 0x4aa71693),
                        (char) (LeadMask.leadMask() ^ 0x4aa71650)));
        Object expectedValue;
        try {
          expectedValue = expectedSource.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
        expected = (Integer) expectedValue;
      }

      return c - 'A' + 10;
    }

    if ((c >= 'a') && (c <= 'f')) {
      int counterSnapshot = HexCodec.counter;
      // The lowercase branch applies the parity test directly, without reflection; with an odd
      // offset it resets counter to 6 and expected to 43 whenever expected is nonzero.
      if ((offset + counterSnapshot) * counterSnapshot % divisor != expected) {
        HexCodec.counter = 6;
        expected = 43;
      }

      return c - 'a' + 10;
    }

    return -1;
  }

  // Lets the static initializer propagate checked exceptions unchanged.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as-is without
    // wrapping; no RuntimeException is ever returned.
    throw (T) thrown;
  }
}
