/*
 * Static conversions between byte arrays, hexadecimal text and plain strings. bytes2HexStr and
 * hexStr2Bytes reverse each other for even-length hex.
 */
package com.rensatec.sl.ar.core.libmcrypt.tools;

import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException;

import java.math.BigInteger;

public class VarTools {

	public static String bytes2HexStr( byte[] b ){
		
		if(b == null)
			return null;
		char[] hex = new char[b.length * 2];
		for( int i = 0; i < b.length; i++ ){
			for( int j = 0; j < 2; j++ ){
				// When j is 0 the byte shifts right by 4 to give the high nibble, and when j is 1
				// it shifts by 0 to give the low one. The mask removes sign extension, so byte -1
				// becomes "FF".
				int value = ( b[i] >> ( 4-j * 4 ) ) & 0xf;
				char base = ( value < 10 ) ? ( char )( '0' ): ( char )( 'A' - 10 );
				hex[(i * 2 ) + j] = ( char )( base + value );
			}
		}
		String hexStr = new String( hex );
		return hexStr;
	}


	public static String bytes2String(byte[] b){

		StringBuffer strBuffer=new StringBuffer();
    	for(int i=0;i<b.length;i++){
    		// The cast sign-extends each byte, so negative bytes become chars from U+FF80 upward.
    		strBuffer.append((char)b[i]);
    	}

    	return strBuffer.toString();
	}
    
	public static byte[] hexStr2Bytes(String hexstr) throws LibMCryptException{
		
		if(hexstr == null)
			return null;
		byte []b = null;
    	try{
    		// The "10" prefix keeps leading zero bytes. For example, "00ff" parses as 0x1000FF,
    		// and the loop drops that array's first byte to give [0x00, 0xFF].
    		BigInteger bigInt = new BigInteger("10" + hexstr, 16);
    		byte[] bigIntArray = bigInt.toByteArray();
    		b = new byte[bigIntArray.length - 1];
    		for(int index=0; index < b.length; index++)
    			b[index] = bigIntArray[index + 1];
    	}
    	catch(NumberFormatException nfe){
    		throw new LibMCryptException(211, "Incorrect types conversion"); 
    	}
    	return b;
	}


	public static byte[] string2Byte(String str){

		return str.getBytes();
	}
    
	public static String toHex(String str){
		
		// The default-charset bytes are read as an unsigned number and printed in lowercase,
		// zero-padded to 40 digits. For example, "A" gives 38 zeros followed by "41".
		return String.format("%040x", new BigInteger(1, str.getBytes()));
	}
}
