/*
 * Checks a value computed from two static fields and one reflectively invoked no-argument static
 * method against the result of a second such method. On a mismatch, it overwrites both fields with
 * the results of two more reflective calls. Because the fields are shared static state, each call
 * can change the inputs of the next call.
 */
package com.tortazo.threatmetrix.tmxauth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ThreatMetrixRuntimeCheck {
	/**
	 * Used as both the offset and the multiplier in the check.
	 */
	public static int offsetBase = 36;
	/**
	 * Divisor in the check; a zero here would make the % throw ArithmeticException.
	 */
	public static int modulusBase = 2;
	// Compares a computed value with a reflectively fetched one and, on mismatch, reloads both static values.
	public static void verifyAndRefresh(Throwable tamperFlag) throws java.lang.Throwable {
		Object funcResult;
int baseOffset = offsetBase;
Method firstMethod = Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (CharKeyD.key() ^ 0xeccf52a0), (char) (CharKeyB.key() ^ 0x7e3e56e4), (char) (RingStateGenerator.state() ^ 0x5ec0d0cd))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (CharKeyB.key() ^ 0x7e3e56fa), (char) (CharKeyB.key() ^ 0x7e3e56d6)));
Object[] firstMethodArgs = new Object[]{};
// Rethrows the target method's own exception, so callers see it directly rather than an
// InvocationTargetException.
try { funcResult = firstMethod.invoke(null, firstMethodArgs); } catch (InvocationTargetException ex) { throw ex.getCause(); }
// Throws NullPointerException if the method returns null, and ClassCastException if it returns
// anything other than an Integer.
int firstResult = (Integer) funcResult;
// With the defaults 36 and 2, (x + 36) * 36 is always even, even after overflow, so the result is
// 0 for any x.
int offsetScheme = ( firstResult + baseOffset )*offsetBase % modulusBase;
Method secondMethod = Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (CharKeyD.key() ^ 0xeccf524f), (char) (RingStateGenerator.state() ^ 0x5ec0d0f2), (char) (KeyProviderA.key() ^ 0xb7f489a4))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (CharKeyD.key() ^ 0xeccf52f3), (char) (CharKeyB.key() ^ 0x7e3e56d1)));
Object[] secondMethodArgs = new Object[]{};
try { funcResult = secondMethod.invoke(null, secondMethodArgs); } catch (InvocationTargetException ex) { throw ex.getCause(); }
int secondResult = (Integer) funcResult;
// Refreshes only on a mismatch; offsetBase is replaced before modulusBase.
if( offsetScheme != secondResult) {
Method thirdMethod = Class.forName(StringDecoder.decodeWithThreeKeys("", (char) (RingStateGenerator.state() ^ 0x5ec0d0a7), (char) (CharKeyB.key() ^ 0x7e3e562f), (char) (CharKeyD.key() ^ 0xeccf5265))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (CharKeyD.key() ^ 0xeccf5220), (char) (CharKeyD.key() ^ 0xeccf5262)));
Object[] thirdMethodArgs = new Object[]{};
try { funcResult = thirdMethod.invoke(null, thirdMethodArgs); } catch (InvocationTargetException ex) { throw ex.getCause(); }
offsetBase = (Integer) funcResult;
Method fourthMethod = Class.forName(StringDecoder.decodeWithTwoKeys("", (char) (CharKeyD.key() ^ 0xeccf52b4), (char) (RingStateGenerator.state() ^ 0x5ec0d0cb))).getMethod(StringDecoder.decodeWithTwoKeys("", (char) (CharKeyB.key() ^ 0x7e3e56be), (char) (CharKeyB.key() ^ 0x7e3e56d0)));
Object[] fourthMethodArgs = new Object[]{};
try { funcResult = fourthMethod.invoke(null, fourthMethodArgs); } catch (InvocationTargetException ex) { throw ex.getCause(); }
modulusBase = (Integer) funcResult;
}

	}

	/**
	 * Constant getters that return fixed integers.
	 */
	public static int getZeroValue() {
		return 0;
	}

	public static int getOneValue() {
		return 1;
	}

	public static int getTwentyThreeValue() {
		return 23;
	}

}
