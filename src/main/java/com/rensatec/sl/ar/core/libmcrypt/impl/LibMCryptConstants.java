/*
 * Shared settings for the library: RSA and triple-DES algorithm names kept as byte arrays, key
 * sizes, a zero IV, operation names, and the character offsets used to split an encrypted hex
 * string.
 */
package com.rensatec.sl.ar.core.libmcrypt.impl;

import java.math.BigInteger;
import java.security.spec.RSAKeyGenParameterSpec;

public class LibMCryptConstants {
	
	public static final byte[] PUBPRIVKEY_KEYTYPE = {'R','S','A'};
	
	public static final byte[] PUBPRIVKEY_ALGORITHM = {'R','S','A','/','E','C','B','/','P','K','C','S','1','P','a','d','d','i','n','g'};
	
	public static final byte[] CIPHER_KEYTYPE = {'D','E','S','e','d','e'};
	
	public static final byte[] CIPHER_ALGORITHM = {'D','E','S','e','d','e','/','C','B','C','/','N','o','P','a','d','d','i','n','g'};

	public static final int PUBPRIVKEY_BITLEN = 2048;

	/**
	 * Eight bytes, which is the DESede block size that CBC mode needs for its IV.
	 */
	public static final byte[] IV = {0,0,0,0,0,0,0,0};
	
	public static final int KEY_INICIO = 0;
		
	public static final int KEY_FIN = 16;

	public static final BigInteger PUBPRIVKEY_EXP = RSAKeyGenParameterSpec.F4;
	
	public static final String GENERATE_K_PUB  ="generateKpub";
	
	public static final String ENCRYPT_HOST_DATA  ="encryptHostData";
	
	public static final String DECRYPT_HOST_DATA  ="decryptHostData";
		
	public static final String PROTO_VERSION = "01";
	
	public static final int IND_HEX_INDICE = 0;

	public static final int IND_HEX_VERSION = IND_HEX_INDICE+2;

	public static final int IND_HEX_SEGMENTO1 = IND_HEX_VERSION+2;

	/**
	 * The 512-character field holds 256 bytes as hex, which equals PUBPRIVKEY_BITLEN / 8. Two
	 * 2-character header fields come before it, so segmento2 starts at offset 516.
	 */
	public static final int IND_HEX_SEGMENTO2 = IND_HEX_SEGMENTO1+512;
}
