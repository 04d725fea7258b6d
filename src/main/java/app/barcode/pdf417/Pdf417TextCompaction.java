package app.barcode.pdf417;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * PDF417 byte, numeric and text compaction
 */
public final class Pdf417TextCompaction {

	public static final byte[] mixedTable = {};
	public static final byte[] punctuationTable = {};
	public static final byte[] mixedLookup = new byte[128];
	public static final byte[] punctuationLookup = new byte[128];
	public static final Charset charset = StandardCharsets.ISO_8859_1;

	static {
		Arrays.fill(mixedLookup, (byte) -1);
		for (int i = 0; i < mixedTable.length; i++) {
			if (mixedTable[i] > 0) {
				mixedLookup[mixedTable[i]] = (byte) i;
			}
		}

		Arrays.fill(punctuationLookup, (byte) -1);
		for (int i = 0; i < punctuationTable.length; i++) {
			if (punctuationTable[i] > 0) {
				punctuationLookup[punctuationTable[i]] = (byte) i;
			}
		}
	}

	public static void encodeBase256(byte[] text, int length, int startIndex, StringBuilder encodedData) {
		// Codeword that selects the byte mode
		if (length == 1 && startIndex == 0) {
			encodedData.append('\u0391');
		} else if (length % 6 == 0) {
			encodedData.append('\u039c');
		} else {
			encodedData.append('΅');
		}

		// Encode all remaining text in byte mode
		int index = 0;

		// If there are at least 6 bytes > encode as a number
		if (length >= 6) {
			char[] temp = new char[5];

			// Get this much data encoded and append them to the final encoded message
			while (length - index >= 6) {
				long numberValue = 0;
				for (int i = 0; i < 6; i++) {
					numberValue = (numberValue << 8) + ((char) text[index + i] & 0xff);
				}

				// Encode the 6 bytes as 5 base 900 digits while appending them to encodedData
				for (int i = 0; i < 5; i++) {
					temp[i] = (char) (numberValue % 900);
					numberValue = numberValue / 900;
				}
				for (int i = 5 - 1; i >= 0; i--) {
					encodedData.append(temp[i]);
				}

				index = index + 6;
			}
		}

		// Append remaining bytes as one codeword each
		for (int i = index - 1 + 1; i < length; i++) {
			encodedData.append((char) ((char) text[i] & 0xff));
		}
	}

	public static void encodeNumeric(int startIndex, int messageLength, String messageAsString, StringBuilder encodedData) {
		String newString;
		int i = 0;
		StringBuilder intermediateNumberBuffer = new StringBuilder(messageLength / 3 + 1);

		BigInteger resultBigInt;
		int finalModulo;
		BigInteger bigIntSubResult;

		BigInteger bigIntVal_900 = BigInteger.valueOf(900);
		BigInteger bigIntVal_0 = BigInteger.valueOf(0);

		while (i < messageLength) {
			// Take the next chunk of at most 44 digits, prefixed with "1"
			intermediateNumberBuffer.setLength(0);
			newString = "1" + messageAsString.substring(startIndex + i, startIndex + i + Math.min(44, messageLength - i));

			// Create it as a BigInt value to do mod and divisions not possible in native values
			resultBigInt = new BigInteger(newString);

			// Do this while the bigIntSubResult is not 0
			do {
				// Get the modulo of the BigIntValue
				finalModulo = resultBigInt.mod(bigIntVal_900).intValue();
				// Append the character behind the finalModulo value
				intermediateNumberBuffer.append((char) finalModulo);
				// Divide value
				resultBigInt = resultBigInt.divide(bigIntVal_900);
				// Set the subResult
				bigIntSubResult = resultBigInt;

			} while (!bigIntSubResult.equals(bigIntVal_0));

			// Now add it to the main buffer (in reverse order)
			for (int j = intermediateNumberBuffer.length() - 1; j >= 0; j--) {
				encodedData.append(intermediateNumberBuffer.charAt(j));
			}
			i = i + Math.min(44, messageLength - i);
		}
	}

	public static int encodeText(CharSequence messageAsChar, int startIndex, int length, StringBuilder encodedData, int startMode) {
		StringBuilder substring = new StringBuilder(length);

		char value;
		int index = 0;
		int currentMode = startMode;
		// A mode switch re-reads the same character in the new mode
		while (true) {
			value = messageAsChar.charAt(startIndex + index);

			byte textLookup = Pdf417TextCompaction.punctuationLookup[value];
			byte mixedLookup = Pdf417TextCompaction.mixedLookup[value];
			switch (currentMode) {
				case 0:
					// Alpha mode: always try to encode uppercase characters
					if (isUpper(value)) {
						if (value == ' ') {
							substring.append('\u001a');
						} else {
							substring.append((char) (value - 65));
						}
					} else {
						// Next value is lowercase
						if (isLower(value)) {
							substring.append('\u001b');
							// Update mode
							currentMode = 1;
							continue;
						} else {
							if (mixedLookup != -1) {
								// Switch to mixed mode
								substring.append('\u001c');
								currentMode = 2;
								continue;
							} else {
								// Encode just one punctuation character
								substring.append('\u001d');
								substring.append((char) textLookup);
							}
						}
					}
					break;
				case 1:
					// Lower mode: always try to encode lowercase characters
					if (isLower(value)) {
						if (value == ' ') {
							substring.append('\u001a');
						} else {
							substring.append((char) (value - 97));
						}
					} else {
						// Shift to upper mode for a single character
						if (isUpper(value)) {
							substring.append('\u001b');
							substring.append((char) (value - 65));
						} else {
							if (mixedLookup != -1) {
								// Switch to mixed mode
								substring.append('\u001c');
								currentMode = 2;
								continue;
							} else {
								// Encode just one punctuation character
								substring.append('\u001d');
								substring.append((char) textLookup);
							}
						}
					}
					break;
				case 2:
					// Encode characters in the text mixed mode table
					if (mixedLookup != -1) {
						substring.append((char) mixedLookup);
					} else {
						// Switch back to the alpha mode
						if (isUpper(value)) {
							substring.append('\u001c');
							// Update mode
							currentMode = 0;
							continue;
						} else if (isLower(value)) {
							substring.append('\u001b');
							// Update mode
							currentMode = 1;
							continue;
						} else {
							if ((startIndex + index + 1) < length) {
								byte nextLookup = Pdf417TextCompaction.punctuationLookup[messageAsChar.charAt(startIndex + index + 1)];
								if (nextLookup != -1) {
									// Encode multiple characters before leaving the punctuation mode
									substring.append('\u0019');
									currentMode = 3;
									continue;
								}
							}
							// Just insert one punctuation character
							substring.append('\u001d');
							substring.append((char) textLookup);
						}
					}
					break;
				default:
					// In punctuation mode
					if (textLookup != -1) {
						// Encode the punctuation character
						substring.append((char) textLookup);
					} else {
						// Switch back to the alpha mode
						substring.append('\u001d');
						currentMode = 0;
						continue;
					}
					break;
			}

			index++;
			if (index >= length) {
				break;
			}
		}

		int length_counter = substring.length();
		char new_value = (char) 0;

		for (int i = 0; i < length_counter; i++) {
			if (i % 2 != 0) {
				// Two text values are combined into one codeword
				new_value = (char) ((new_value * 30) + (substring.charAt(i)));
				// Encode the character
				encodedData.append(new_value);
			} else {
				new_value = substring.charAt(i);
			}
		}

		// Is the number of character odd ?
		if (length_counter % 2 != 0) {
			encodedData.append((char) ((new_value * 30) + 29));
		}

		return currentMode;
	}

	/**
	 * This method tells us if the char is in the lower case set
	 */
	public static boolean isLower(char value) {
		return value == ' ' || (value >= 97 && value <= 122);
	}

	/**
	 * This method tells us if the char is in the upper case set
	 */
	public static boolean isUpper(char value) {
		return value == ' ' || (value >= 65 && value <= 90);
	}
}
