/*
 * Cuts an encrypted hex string into four fixed-width fields whose limits come from
 * LibMCryptConstants: characters 0–2, 2–4, 4–516, and everything from 516 on. The constructor does
 * all the work, and the getters hand back the pieces.
 */
package com.rensatec.sl.ar.core.libmcrypt.impl;

import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException;

public final class EncryptedDataSplitter{

	private String indice;
	private String version;
	private String segmento1;
	private String segmento2;
	
	public EncryptedDataSplitter(String encryptedData) throws LibMCryptException{
		
		try {
			this.indice = encryptedData.substring(LibMCryptConstants.IND_HEX_INDICE,LibMCryptConstants.IND_HEX_VERSION);
			this.version = encryptedData.substring(LibMCryptConstants.IND_HEX_VERSION,LibMCryptConstants.IND_HEX_SEGMENTO1);
			this.segmento1 = encryptedData.substring(LibMCryptConstants.IND_HEX_SEGMENTO1,LibMCryptConstants.IND_HEX_SEGMENTO2);
			this.segmento2 = encryptedData.substring(LibMCryptConstants.IND_HEX_SEGMENTO2);
		}
		catch(IndexOutOfBoundsException ex){
			throw new LibMCryptException(203,"Incorrect length of the encrypted data"); 
		}
		
	}
	
	public final String getIndice() {
		return indice;
	}
	
	public final String getVersion() {
		return version;
	}
	
	public final String getSegmento1() {
		return segmento1;
	}
	public final String getSegmento2() {
		return segmento2;
	}
	
	
}
