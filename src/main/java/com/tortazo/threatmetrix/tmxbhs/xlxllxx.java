/*
 * Logs and hashes strings, with integer checks over four shared static counters placed around each
 * step. Static entry points take a String and do one of three things: write it to the Android
 * warning log, return the hexadecimal CRC32 of its bytes, or build an instance and run one of its
 * public methods, found by name through reflection. Each instance keeps the string given to its
 * constructor and puts it at the start of the message written by t0074ttttt. Before and after the
 * real work, most methods take a product of the counters modulo k006B006B006B006Bk006B. When the
 * remainder differs from 0 or from k006B006Bkk006B006B, they reload counters from no-argument
 * static methods whose class and method names come from xlxllxl. The counters are plain static
 * fields that every caller shares with no locking, and the static initializer must finish before
 * any method can run.
 */
package com.tortazo.threatmetrix.tmxbhs;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

/**
 * Instances carry the prefix string for t0074ttttt's message and a timestamp slot. All counter
 * state is static, so every instance and every thread reads and writes the same four ints.
 */
public class xlxllxx {

	/**
	 * Modulus for the checks, 2 at class load. Its initializer comes before the static block in
	 * the source, so the block already sees 2. t0074t0074ttt can replace it with a value fetched
	 * by reflection; if that value is 0, every later % on this field throws ArithmeticException.
	 */
	public static int k006B006B006B006Bk006B = 2;
	/**
	 * Term added to the main counter before multiplying, as in (kk006Bkk006B006B +
	 * k006Bk006B006Bk006B) * k006Bk006B006Bk006B. The static block sets it to 1, and after that
	 * only t0074t0074ttt changes it.
	 */
	public static int kk006Bkk006B006B;
	/**
	 * Main counter, set to 85 at load and overwritten by many branches, either with a fixed number
	 * or with an Integer returned through reflection.
	 */
	public static int k006Bk006B006Bk006B;
	/**
	 * Expected remainder that several checks compare against. It stays at its default 0 unless a
	 * branch assigns it, since the static block assigns it only inside its reload branches.
	 */
	public static int k006B006Bkk006B006B;
	/**
	 * Built once during class initialization from two computed chars; being static final, it can
	 * only be assigned there.
	 */
	private static final String q00710071q0071q0071;
	/**
	 * Holds the wall-clock time in milliseconds recorded when t007400740074ttt starts; it is 0
	 * until then.
	 */
	private long q0071q00710071q0071;
	/**
	 * String given at construction, placed at the start of the message logged by t0074ttttt; a
	 * null is stored as is and prints as "null" there.
	 */
	private final String qqq00710071q0071;

	static {
		// Any Throwable from this block, including the unwrapped causes of reflective calls,
		// reaches the catch below and is rethrown unchanged. The JVM then treats class
		// initialization as failed, wrapping non-Error throwables in ExceptionInInitializerError.
		try {
			// The counters are set before the first check so that it runs on known values: (1 +
			// 85) * 85 = 7310, and 7310 % 2 = 0, so the reload branch below is skipped on a normal
			// load.
			xlxllxx.k006Bk006B006Bk006B = 85;
			kk006Bkk006B006B = 1;
			int snapshot = xlxllxx.k006Bk006B006Bk006B;
			// The counters are refreshed through reflective calls whenever the check does not hold.
			if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B != 0) {
				// Both the class name and the method name come from xlxllxl. getMethod finds only
				// public methods, so a name that matches nothing throws NoSuchMethodException,
				// which stops class loading here.
				Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea43), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30c)))
						.getMethod(xlxllxl.r0072r0072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea47), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306)));
				Object[] stateArgs = new Object[0];
				Object stateValue;
				try {
					// A null receiver is passed because the looked-up method is expected to be
					// static; for an instance method, invoke would throw NullPointerException.
					stateValue = stateGetter.invoke(null, stateArgs);
				} catch (InvocationTargetException e) {
					// Rethrows what the invoked method itself threw instead of the reflective
					// wrapper. Every reflective call in this class unwraps the same way.
					throw e.getCause();
				}
				// The returned Object must be an Integer: anything else throws ClassCastException,
				// and null throws NullPointerException when unboxed into the int field.
				xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
				Method checkGetter = Class.forName(xlxllxl.r007200720072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eae8),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716d5),
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea69)))
						.getMethod(xlxllxl.r007200720072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ead6),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716b7),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)));
				Object[] checkArgs = new Object[0];
				Object checkValue;
				try {
					checkValue = checkGetter.invoke(null, checkArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				// This reload branch is one of only two places in the static block where the
				// expected remainder gets a value.
				k006B006Bkk006B006B = (Integer) checkValue;
			}
			// The static string is computed after the first check, whatever that check's outcome.
			q00710071q0071q0071 = xlxllxl.r0072r0072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a902b),
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657));
			// Reads the counter again because the branch above may have replaced it. With no
			// reload it is still 85, and the check again gives 7310 % 2 = 0.
			int laterSnapshot = xlxllxx.k006Bk006B006Bk006B;
			if ((kk006Bkk006B006B + laterSnapshot) * laterSnapshot % k006B006B006B006Bk006B != 0) {
				Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716d9), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a904e),
						(char) (0x4aa71651 ^ jkkkjjj.rrr007200720072r())))
						.getMethod(xlxllxl.r0072r0072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea0d),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650)));
				Object[] stateArgs = new Object[0];
				Object stateValue;
				try {
					stateValue = stateGetter.invoke(null, stateArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
				// A fixed value, unlike the first branch, which reloads the target through
				// reflection.
				k006B006Bkk006B006B = 61;
			}
		} catch (Throwable thrown) {
			// Writing throw on the call's result lets the compiler see that the block ends here.
			// rethrow throws first, so its return value is never produced.
			throw rethrow(thrown);
		}
	}

	/**
	 * Only stores the string; no counter check or reflective call runs here.
	 */
	public xlxllxx(String qqq00710071q0071) {
		this.qqq00710071q0071 = qqq00710071q0071;
	}

	/**
	 * Returns the constant 0; like the three methods below it, it reads no counters.
	 */
	public static int k006Bkkk006B006B() {
		return 0;
	}

	/**
	 * Returns the constant 1.
	 */
	public static int kk006B006B006Bk006B() {
		return 1;
	}

	/**
	 * Returns the constant 2, the same as the initial value of the modulus.
	 */
	public static int kkk006Bk006B006B() {
		return 2;
	}

	/**
	 * Returns the constant 2, the same value as kkk006Bk006B006B.
	 */
	public static int kkkkk006B006B() {
		return 2;
	}

	/**
	 * Runs one counter check and then calls xlxllxl.r007200720072r0072r with three computed chars,
	 * discarding the result.
	 */
	public static void t00740074tttt(String s) throws Throwable {
		// firstChar and keyBase are computed before the check, so the helper calls they depend on
		// run even when the check passes.
		char firstChar = (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea22);
		int keyBase = jkjjkjj.rr0072rrr0072();
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		// The target here is k006B006Bkk006B006B, not 0. With the load-time values, 7310 % 2 = 0
		// equals the default 0, so nothing is reloaded; a mismatch reloads the main counter and
		// sets the target to 1.
		if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B
				!= k006B006Bkk006B006B) {
			Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90f0), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71608),
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905c)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e32b), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			k006B006Bkk006B006B = 1;
		}
		// The result is discarded, so only the side effects of the call, if any, matter.
		xlxllxl.r007200720072r0072r("", firstChar, (char) (keyBase ^ 0x437a9076),
				(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305));
	}

	/**
	 * Uses four reflective lookups. A probe runs every time and is compared with the remainder
	 * computed here, and an offset is loaded only when they differ. A factor also runs every time,
	 * and a new modulus is loaded only when the product built from that factor leaves a remainder.
	 */
	public static void t0074t0074ttt(String s) throws Throwable {
		char firstChar = (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eadc);
		char secondChar = (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652);
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		// The remainder is computed before the probe call, so a probe that changes the counters
		// does not change the value compared below.
		int expected = (kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B;
		Method probeGetter = Class.forName(xlxllxl.r007200720072r0072r("",
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea40), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a908b),
				(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e304)))
				.getMethod(xlxllxl.r007200720072r0072r("",
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7164a), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9069),
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650)));
		Object[] probeArgs = new Object[0];
		Object probeValue;
		try {
			probeValue = probeGetter.invoke(null, probeArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (expected != ((Integer) probeValue).intValue()) {
			// The counter is set to 65 before the offset lookup, so if that lookup throws, the
			// counter stays at 65.
			xlxllxx.k006Bk006B006Bk006B = 65;
			Method offsetGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3be), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6f)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea9a), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e307)));
			Object[] offsetArgs = new Object[0];
			Object offsetValue;
			try {
				offsetValue = offsetGetter.invoke(null, offsetArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The only place outside the static block that changes the added term.
			kk006Bkk006B006B = (Integer) offsetValue;
		}
		// Uses the chars computed at method entry, before any counter changed.
		xlxllxl.r0072r0072r0072r("", firstChar, secondChar);
		int laterSnapshot = xlxllxx.k006Bk006B006Bk006B;
		// laterSnapshot is read after the first branch, so it sees 65 if that branch ran.
		Method factorGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9021), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6d)))
				.getMethod(xlxllxl.r0072r0072r0072r("",
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716d4), (char) (0x67e1ea6d ^ jjkjkjj.r00720072rrr0072())));
		Object[] factorArgs = new Object[0];
		Object factorValue;
		try {
			factorValue = factorGetter.invoke(null, factorArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// The reflectively returned factor takes the place of kk006Bkk006B006B as the added term.
		// Example: a factor of 1 with the counter at 65 gives 66 * 65 = 4290, and 4290 % 2 = 0, so
		// the modulus is kept.
		if ((((Integer) factorValue).intValue() + laterSnapshot) * laterSnapshot % k006B006B006B006Bk006B != 0) {
			xlxllxx.k006Bk006B006Bk006B = 67;
			Method modulusGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea5b), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea69)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea60), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea68)));
			Object[] modulusArgs = new Object[0];
			Object modulusValue;
			try {
				modulusValue = modulusGetter.invoke(null, modulusArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Changes the modulus that every other check in the class uses. A returned 0 makes
			// later checks throw ArithmeticException, and any other value changes which remainders
			// can match their targets.
			k006B006B006B006Bk006B = (Integer) modulusValue;
		}
	}

	/**
	 * Writes s to the Android log at warning level between two counter checks; the tag comes from
	 * xlxllxl.r0072r0072r0072r.
	 */
	public static void tt00740074ttt(String s) throws Throwable {
		// The tag chars are computed before the check, and the logging below happens whether or
		// not the check reloaded anything.
		char tagChar = (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9068);
		int keyBase = jjjjkjj.rrrrrr0072();
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B
				!= k006B006Bkk006B006B) {
			// The counter is forced to 97 before the target is reloaded, so the reload runs with
			// the counter already at 97.
			xlxllxx.k006Bk006B006Bk006B = 97;
			Method checkGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea49), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3c6),
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653)))
					.getMethod(xlxllxl.r007200720072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716b0), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eab8),
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e307)));
			Object[] checkArgs = new Object[0];
			Object checkValue;
			try {
				checkValue = checkGetter.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			k006B006Bkk006B006B = (Integer) checkValue;
		}
		Log.w(xlxllxl.r0072r0072r0072r("", tagChar, (char) (keyBase ^ 0x7ba2e30d)), s);
		int laterSnapshot = xlxllxx.k006Bk006B006Bk006B;
		// A second check after logging. With the counter at 97 and the term at 1, 98 * 97 = 9506
		// and 9506 % 2 = 0, so the fixed values below are not written.
		if ((kk006Bkk006B006B + laterSnapshot) * laterSnapshot % k006B006B006B006Bk006B != 0) {
			xlxllxx.k006Bk006B006Bk006B = 97;
			k006B006Bkk006B006B = 47;
		}
	}

	/**
	 * Returns the hex CRC32 of s. The reflective checks before it touch only counters and do not
	 * change the hash, but any exception they raise escapes before hashing starts.
	 */
	public static String tt0074tttt(String s) throws Throwable {
		Method termGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90cb), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165e)))
				.getMethod(xlxllxl.r007200720072r0072r("",
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7166d), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3b4),
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905b)));
		Object[] termArgs = new Object[0];
		Object termValue;
		try {
			termValue = termGetter.invoke(null, termArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// sum is the reflectively returned term plus the shared added term; the addition wraps on
		// int overflow.
		int sum = ((Integer) termValue).intValue() + kk006Bkk006B006B;
		Method factorGetter = Class.forName(xlxllxl.r007200720072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9040), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3b1),
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)))
				.getMethod(xlxllxl.r007200720072r0072r("",
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea12), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3ac),
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905f)));
		Object[] factorArgs = new Object[0];
		Object factorValue;
		try {
			factorValue = factorGetter.invoke(null, factorArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// Compares against k006B006Bkk006B006B rather than 0. With a target of 0 and a modulus of
		// 2, a mismatch means factor * sum is odd.
		if (((Integer) factorValue).intValue() * sum % k006B006B006B006Bk006B != k006B006Bkk006B006B) {
			int snapshot = xlxllxx.k006Bk006B006Bk006B;
			Method probeGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716f6), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea64)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9089), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)));
			Object[] probeArgs = new Object[0];
			Object probeValue;
			try {
				probeValue = probeGetter.invoke(null, probeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if ((((Integer) probeValue).intValue() + snapshot) * snapshot % k006B006B006B006Bk006B != 0) {
				xlxllxx.k006Bk006B006Bk006B = 78;
				k006B006Bkk006B006B = 93;
			}
			// This reload runs whenever the outer mismatch holds, whatever the inner check
			// decided.
			Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716a9), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652)))
					.getMethod(xlxllxl.r007200720072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3c3), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3ea),
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905c)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			k006B006Bkk006B006B = 34;
		}
		// Hex form of the CRC32 of the string's bytes.
		CRC32 crc = new CRC32();
		// getBytes uses the platform's default charset, so the same non-ASCII text can hash
		// differently where defaults differ. A null s throws NullPointerException here.
		crc.update(s.getBytes());
		// getValue holds an unsigned 32-bit value in a long. The int cast keeps those 32 bits, and
		// toHexString prints them as unsigned lowercase hex without leading zeros; for example, an
		// empty string has CRC32 0 and gives "0".
		return Integer.toHexString((int) crc.getValue());
	}

	/**
	 * Makes one discarded xlxllxl call, then fetches a modulus. Only if the product is not
	 * divisible by that modulus does it reload the counter and set the target, and a second
	 * mismatch reloads both again.
	 */
	public static void ttt0074ttt(String s) throws Throwable {
		xlxllxl.r0072r0072r0072r("", (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea05),
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654));
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		// The product can overflow int and wrap. Java's % keeps the sign of the dividend, so a
		// wrapped negative product can leave -1 with modulus 2, which still counts as a mismatch.
		int product = (kk006Bkk006B006B + snapshot) * snapshot;
		Method modulusGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
				(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e376), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7165e)))
				.getMethod(xlxllxl.r0072r0072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90bd), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6d)));
		Object[] modulusArgs = new Object[0];
		Object modulusValue;
		try {
			modulusValue = modulusGetter.invoke(null, modulusArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// A returned modulus of 0 throws ArithmeticException here. This modulus is used only for
		// this test and is not stored in the shared field.
		if (product % ((Integer) modulusValue).intValue() != 0) {
			Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90f2), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e302),
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
					.getMethod(xlxllxl.r007200720072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eac7), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea34),
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int state = (Integer) stateValue;
			xlxllxx.k006Bk006B006Bk006B = state;
			k006B006Bkk006B006B = 8;
			// Uses the added term kk006Bkk006B006B, not the target just set to 8. With the term at
			// 1 and a state of 85, this is 86 * 85 = 7310, which leaves remainder 0 with modulus
			// 2.
			int expected = (kk006Bkk006B006B + state) * state % k006B006B006B006Bk006B;
			Method probeGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea5d), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90f6), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)));
			Object[] probeArgs = new Object[0];
			Object probeValue;
			try {
				probeValue = probeGetter.invoke(null, probeArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// A mismatch with the probe reloads both the counter and the target through two more
			// lookups.
			if (expected != ((Integer) probeValue).intValue()) {
				Method resetGetter = Class.forName(xlxllxl.r007200720072r0072r("",
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9053),
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6f)))
						.getMethod(xlxllxl.r0072r0072r0072r("",
						(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3e1), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea68)));
				Object[] resetArgs = new Object[0];
				Object resetValue;
				try {
					resetValue = resetGetter.invoke(null, resetArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				xlxllxx.k006Bk006B006Bk006B = (Integer) resetValue;
				Method checkGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71623), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303)))
						.getMethod(xlxllxl.r007200720072r0072r("",
						(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90f8), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e341),
						(char) (0x7ba2e302 ^ jjjjkjj.rrrrrr0072())));
				Object[] checkArgs = new Object[0];
				Object checkValue;
				try {
					checkValue = checkGetter.invoke(null, checkArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				k006B006Bkk006B006B = (Integer) checkValue;
			}
		}
	}

	/**
	 * Builds an instance with s, runs a counter check, and invokes a public no-argument instance
	 * method on it by name. It then runs a second check and returns the instance.
	 */
	public static xlxllxx tttt0074tt(String s) throws Throwable {
		// The instance is created before any reflective call, so the constructor runs even if a
		// later lookup fails; in that case the instance is dropped and the exception propagates.
		xlxllxx instance = new xlxllxx(s);
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B
				!= k006B006Bkk006B006B) {
			Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea77), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e304)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9042), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			Method checkGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90e2), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e37c),
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905c)))
					.getMethod(xlxllxl.r0072r0072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e302),
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6e)));
			Object[] checkArgs = new Object[0];
			Object checkValue;
			try {
				checkValue = checkGetter.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			k006B006Bkk006B006B = (Integer) checkValue;
		}
		// Runs an instance method of the new object, looked up by name.
		Method starter = Class.forName(xlxllxl.r0072r0072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9088), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905a)))
				.getMethod(xlxllxl.r0072r0072r0072r("",
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716dd), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905f)));
		Object[] starterArgs = new Object[0];
		try {
			// The receiver is the new instance. If the looked-up method's declaring class is not a
			// supertype of xlxllxx, invoke throws IllegalArgumentException; the method's return
			// value is ignored.
			starter.invoke(instance, starterArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		int laterSnapshot = xlxllxx.k006Bk006B006Bk006B;
		Method probeGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
				(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3d9), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)))
				.getMethod(xlxllxl.r0072r0072r0072r("",
				(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3e9), (char) (0x7ba2e302 ^ jjjjkjj.rrrrrr0072())));
		Object[] probeArgs = new Object[0];
		Object probeValue;
		try {
			probeValue = probeGetter.invoke(null, probeArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// Uses the counter read after the instance call, so any change that call made to it is
		// seen here.
		if ((((Integer) probeValue).intValue() + laterSnapshot) * laterSnapshot % k006B006B006B006Bk006B != 0) {
			Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3a9), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7166b),
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6a)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea52), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905e)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			k006B006Bkk006B006B = 57;
		}
		// Returned only after both checks complete; a failure in the second check throws instead.
		return instance;
	}

	/**
	 * Follows the same check-and-call pattern as the other methods but declares no checked
	 * exceptions. Every Throwable goes through rethrow, so callers can receive checked exceptions
	 * that the signature does not list.
	 */
	public void o006Fo006F006F006F006F(String s) {
		try {
			int snapshot = xlxllxx.k006Bk006B006Bk006B;
			// Compares with 0; at the load-time values, 7310 % 2 = 0, so nothing is reloaded.
			if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B != 0) {
				Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
						(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e368), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e320),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653)))
						.getMethod(xlxllxl.r007200720072r0072r("",
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7163f), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e330),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)));
				Object[] stateArgs = new Object[0];
				Object stateValue;
				try {
					stateValue = stateGetter.invoke(null, stateArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				} catch (Exception e) {
					// Other exceptions from invoke, such as IllegalAccessException, are rethrown
					// unchanged to the outer catch.
					throw e;
				}
				xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
				Method checkGetter = Class.forName(xlxllxl.r007200720072r0072r("",
						(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a901f), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71646),
						(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e307)))
						.getMethod(xlxllxl.r0072r0072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eadf),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650)));
				Object[] checkArgs = new Object[0];
				Object checkValue;
				try {
					checkValue = checkGetter.invoke(null, checkArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				} catch (Exception e) {
					throw e;
				}
				k006B006Bkk006B006B = (Integer) checkValue;
			}
			// The result is discarded; this call runs after the first check whatever its outcome.
			xlxllxl.r0072r0072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90ce),
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea65));
			// The chars for the final helper call are computed here, before the factor and term
			// lookups.
			char firstChar = (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90df);
			char secondChar = (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652);
			Method factorGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eabd), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90c9),
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e310), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)));
			Object[] factorArgs = new Object[0];
			Object factorValue;
			try {
				factorValue = factorGetter.invoke(null, factorArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// factor takes the counter's place in the next product, as (term + factor) * factor.
			int factor = (Integer) factorValue;
			Method termGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7166b), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea24),
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea69)))
					.getMethod(xlxllxl.r007200720072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90dd), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea7a),
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e302)));
			Object[] termArgs = new Object[0];
			Object termValue;
			try {
				termValue = termGetter.invoke(null, termArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Example: a term of 1 and a factor of 3 give 4 * 3 = 12, and 12 % 2 = 0, so nothing
			// is reloaded. When the branch does run, it sets the counter to 96 before fetching the
			// target.
			if ((((Integer) termValue).intValue() + factor) * factor % k006B006B006B006Bk006B != 0) {
				xlxllxx.k006Bk006B006Bk006B = 96;
				Method checkGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea3d),
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)))
						.getMethod(xlxllxl.r0072r0072r0072r("",
						(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3e5), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9053)));
				Object[] checkArgs = new Object[0];
				Object checkValue;
				try {
					checkValue = checkGetter.invoke(null, checkArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				k006B006Bkk006B006B = (Integer) checkValue;
			}
			// Final call with the early chars; its result is discarded.
			xlxllxl.r0072r0072r0072r("", firstChar, secondChar);
		} catch (Throwable thrown) {
			// Rethrows the same Throwable object. rethrow's type parameter is inferred as
			// RuntimeException here, which is why this method needs no throws clause.
			throw rethrow(thrown);
		}
	}

	/**
	 * Runs two counter checks against the target, each followed by a discarded xlxllxl call.
	 */
	public void oo006F006F006F006F006F(String s) throws Throwable {
		// Kept as an int and narrowed to char only at the call; the cast keeps the low 16 bits.
		int leadCode = jjjjkjj.rrrrrr0072() ^ 0x7ba2e36a;
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B
				!= k006B006Bkk006B006B) {
			Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ead3), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e306)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7166d), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			Method checkGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eae3), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea64)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa7166f), (char) (0x7ba2e303 ^ jjjjkjj.rrrrrr0072())));
			Object[] checkArgs = new Object[0];
			Object checkValue;
			try {
				checkValue = checkGetter.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			k006B006Bkk006B006B = (Integer) checkValue;
		}
		// Runs after the first check whatever its outcome.
		xlxllxl.r0072r0072r0072r("", (char) leadCode, (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea68));
		int laterSnapshot = xlxllxx.k006Bk006B006Bk006B;
		// On a mismatch, the counter and target get the fixed values 92 and 79 without any
		// reflective call.
		if ((kk006Bkk006B006B + laterSnapshot) * laterSnapshot % k006B006B006B006Bk006B
				!= k006B006Bkk006B006B) {
			xlxllxx.k006Bk006B006Bk006B = 92;
			k006B006Bkk006B006B = 79;
		}
		// Final helper call with three freshly computed chars; its result is discarded.
		xlxllxl.r007200720072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a904b),
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea11), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e301));
	}

	/**
	 * Runs two checks against 0, each of which reloads the counter and sets a fixed target, around
	 * two discarded xlxllxl calls.
	 */
	public void ooo006F006F006F006F(String s) throws Throwable {
		char firstChar = (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9067);
		char secondChar = (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b);
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		// Compares with 0, not with the target; at the load-time values, 7310 % 2 = 0.
		if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B != 0) {
			Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90d8), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e305)))
					.getMethod(xlxllxl.r007200720072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e339), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716b1),
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			k006B006Bkk006B006B = 96;
		}
		// Uses the chars computed at method entry.
		xlxllxl.r0072r0072r0072r("", firstChar, secondChar);
		int laterSnapshot = xlxllxx.k006Bk006B006Bk006B;
		if ((kk006Bkk006B006B + laterSnapshot) * laterSnapshot % k006B006B006B006Bk006B != 0) {
			Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716c8), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3d2), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			k006B006Bkk006B006B = 55;
		}
		xlxllxl.r007200720072r0072r("", (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eaaf),
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a907c), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d));
	}

	/**
	 * Records the current wall-clock time, then runs a probe check; on a mismatch it runs a nested
	 * check that can reload the counter and the target.
	 */
	public void t007400740074ttt() throws Throwable {
		// Assigned first, so the timestamp marks entry to the method even if a later lookup
		// throws.
		q0071q00710071q0071 = System.currentTimeMillis();
		xlxllxl.r0072r0072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9051),
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71654));
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		// The remainder is computed before the probe call, and the probe's Integer result is
		// compared with it directly.
		int expected = (kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B;
		Method probeGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716b5), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e30c)))
				.getMethod(xlxllxl.r0072r0072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a900c),
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)));
		Object[] probeArgs = new Object[0];
		Object probeValue;
		try {
			probeValue = probeGetter.invoke(null, probeArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (expected != ((Integer) probeValue).intValue()) {
			// The counter is set to 29 before the target is reloaded; three more lookups follow to
			// build the nested product.
			xlxllxx.k006Bk006B006Bk006B = 29;
			Method checkGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eaf9), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e371),
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90af), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)));
			Object[] checkArgs = new Object[0];
			Object checkValue;
			try {
				checkValue = checkGetter.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			k006B006Bkk006B006B = (Integer) checkValue;
			Method termGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e33a), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9005),
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9092), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c)));
			Object[] termArgs = new Object[0];
			Object termValue;
			try {
				termValue = termGetter.invoke(null, termArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Uses the added term, which this method never changes.
			int sum = ((Integer) termValue).intValue() + kk006Bkk006B006B;
			Method factorGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3f6), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9064),
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e304)))
					.getMethod(xlxllxl.r007200720072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3f4),
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716bc), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300)));
			Object[] factorArgs = new Object[0];
			Object factorValue;
			try {
				factorValue = factorGetter.invoke(null, factorArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Product of the returned factor and sum; it can wrap on overflow.
			int product = ((Integer) factorValue).intValue() * sum;
			Method modulusGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9023), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e303)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90f3), (char) (0x4aa71651 ^ jkkkjjj.rrr007200720072r())));
			Object[] modulusArgs = new Object[0];
			Object modulusValue;
			try {
				modulusValue = modulusGetter.invoke(null, modulusArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The modulus here comes from a lookup, not from the shared modulus field; a returned
			// 0 throws ArithmeticException.
			if (product % ((Integer) modulusValue).intValue() != k006B006Bkk006B006B) {
				Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
						(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71663), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059)))
						.getMethod(xlxllxl.r007200720072r0072r("",
						(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3ab), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71675),
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c)));
				Object[] stateArgs = new Object[0];
				Object stateValue;
				try {
					stateValue = stateGetter.invoke(null, stateArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
				Method refreshGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
						(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e372), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e301)))
						.getMethod(xlxllxl.r007200720072r0072r("",
						(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea8c), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e360),
						(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905a)));
				Object[] refreshArgs = new Object[0];
				Object refreshValue;
				try {
					refreshValue = refreshGetter.invoke(null, refreshArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				k006B006Bkk006B006B = (Integer) refreshValue;
			}
		}
		// Runs on every path that does not throw.
		xlxllxl.r0072r0072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3c3),
				(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e300));
	}

	/**
	 * Builds sum and a product from two reflective terms and checks the product against the
	 * target. It then runs a probe check and ends with two discarded xlxllxl calls.
	 */
	public void t0074tt0074tt() throws Throwable {
		System.currentTimeMillis();
		xlxllxl.r0072r0072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9004),
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6e));
		int keyBase = jjjjkjj.rrrrrr0072();
		Method termGetter = Class.forName(xlxllxl.r007200720072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a904b), (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9058),
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905a)))
				.getMethod(xlxllxl.r007200720072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e318),
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716be), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71650)));
		Object[] termArgs = new Object[0];
		Object termValue;
		try {
			termValue = termGetter.invoke(null, termArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		int sum = ((Integer) termValue).intValue() + kk006Bkk006B006B;
		Method factorGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eac1), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6c)))
				.getMethod(xlxllxl.r0072r0072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a902c), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)));
		Object[] factorArgs = new Object[0];
		Object factorValue;
		try {
			factorValue = factorGetter.invoke(null, factorArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (((Integer) factorValue).intValue() * sum % k006B006B006B006Bk006B != k006B006Bkk006B006B) {
			Method stateGetter = Class.forName(xlxllxl.r007200720072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea03), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e3f1),
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71652)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e34a), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71653)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			k006B006Bkk006B006B = 46;
		}
		// These three chars are computed after the first check but before the probe lookup, and
		// they are passed unchanged to the final helper call.
		char firstChar = (char) (keyBase ^ 0x7ba2e300);
		char secondChar = (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a90bc);
		char thirdChar = (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a905d);
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		Method probeGetter = Class.forName(xlxllxl.r007200720072r0072r("",
				(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e355), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea44),
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6a)))
				.getMethod(xlxllxl.r0072r0072r0072r("",
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a907d), (char) (0x4aa71652 ^ jkkkjjj.rrr007200720072r())));
		Object[] probeArgs = new Object[0];
		Object probeValue;
		try {
			probeValue = probeGetter.invoke(null, probeArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// The multiplier is read from the field again instead of from snapshot; the two differ
		// only if the probe call changed the counter.
		if ((((Integer) probeValue).intValue() + snapshot) * xlxllxx.k006Bk006B006Bk006B % k006B006B006B006Bk006B
				!= k006B006Bkk006B006B) {
			xlxllxx.k006Bk006B006Bk006B = 29;
			Method checkGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71657), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea65)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa716eb), (char) (0x437a9058 ^ jkjjkjj.rr0072rrr0072())));
			Object[] checkArgs = new Object[0];
			Object checkValue;
			try {
				checkValue = checkGetter.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			k006B006Bkk006B006B = (Integer) checkValue;
		}
		// Both final calls discard their results.
		xlxllxl.r007200720072r0072r("", firstChar, secondChar, thirdChar);
		xlxllxl.r0072r0072r0072r("", (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eae5),
				(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71655));
	}

	/**
	 * After a counter check, logs the instance's string, a string from xlxllxl and s as one
	 * warning message.
	 */
	public void t0074ttttt(String s) throws Throwable {
		int snapshot = xlxllxx.k006Bk006B006Bk006B;
		if ((kk006Bkk006B006B + snapshot) * snapshot % k006B006B006B006Bk006B
				!= k006B006Bkk006B006B) {
			Method stateGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71642), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71656)))
					.getMethod(xlxllxl.r0072r0072r0072r("",
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea01), (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e304)));
			Object[] stateArgs = new Object[0];
			Object stateValue;
			try {
				stateValue = stateGetter.invoke(null, stateArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			xlxllxx.k006Bk006B006Bk006B = (Integer) stateValue;
			Method checkGetter = Class.forName(xlxllxl.r0072r0072r0072r("",
					(char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e36d), (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6b)))
					.getMethod(xlxllxl.r0072r0072r0072r("", (char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9059),
					(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea6f)));
			Object[] checkArgs = new Object[0];
			Object checkValue;
			try {
				checkValue = checkGetter.invoke(null, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			k006B006Bkk006B006B = (Integer) checkValue;
		}
		// String concatenation turns a null field or a null s into "null" rather than failing; the
		// tag and the middle piece both come from xlxllxl.r007200720072r0072r.
		Log.w(xlxllxl.r007200720072r0072r("", (char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1eaea),
				(char) (jkjjkjj.rr0072rrr0072() ^ 0x437a9015), (char) (jkkkjjj.rrr007200720072r() ^ 0x4aa71651)),
				qqq00710071q0071 + xlxllxl.r007200720072r0072r("", (char) (jjjjkjj.rrrrrr0072() ^ 0x7ba2e374),
				(char) (jjkjkjj.r00720072rrr0072() ^ 0x67e1ea4b), (char) (0x4aa71651 ^ jkkkjjj.rrr007200720072r())) + s);
	}

	// Throws any Throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased to Throwable at runtime, so it never fails. The original object
		// is thrown as is, with its stack trace, and the declared RuntimeException return is never
		// reached.
		throw (T) thrown;
	}
}
