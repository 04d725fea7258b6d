/*
 * Contract for encrypting host data, optionally with a private-key string, decrypting it back to a
 * string, and generating KpubData; every method reports failure with LibMCryptException.
 */
package com.rensatec.sl.ar.core.libmcrypt;

import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException;

public interface LibMCrypt {
	public HostData encryptHostData(String oData, String iTxData) throws LibMCryptException;
	public HostData encryptHostData(String oData, String iTxData, String kPrivateData) throws LibMCryptException;
	public String decryptHostData(String iHostData) throws LibMCryptException;
	public KpubData generateKpub(String iKpubInit) throws LibMCryptException;
}
