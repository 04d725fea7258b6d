/*
 * Decodes an encrypted hex string into byte arrays. EncryptedDataSplitter first splits it into the
 * four fixed-width fields, and VarTools.hexStr2Bytes then turns each field into bytes. A string
 * that is too short fails with error 203, and a field that is not hex fails with error 211. The
 * setters replace fields later without any length check.
 */
package com.rensatec.sl.ar.core.libmcrypt.impl;

import com.rensatec.sl.ar.core.libmcrypt.exception.LibMCryptException;
import com.rensatec.sl.ar.core.libmcrypt.tools.VarTools;

public class HostDataByte {
	
	private byte[] indice;
	private byte[] version;
	private byte[] segmento1;
	private byte[] segmento2;
	
	public HostDataByte(String encryptedData) throws LibMCryptException{

		EncryptedDataSplitter encDataSplitted = new EncryptedDataSplitter(encryptedData);
		
		this.indice = VarTools.hexStr2Bytes(encDataSplitted.getIndice());
		this.version = VarTools.hexStr2Bytes(encDataSplitted.getVersion());
		this.segmento1 = VarTools.hexStr2Bytes(encDataSplitted.getSegmento1());
		// An empty tail decodes to a zero-length array, because hexStr2Bytes("") parses "10" and
		// then drops its single byte.
		this.segmento2 = VarTools.hexStr2Bytes(encDataSplitted.getSegmento2());
		
	}
	
	public byte[] getIndice() {
		return indice;
	}
	public byte[] getSegmento1() {
		return segmento1;
	}
	public byte[] getSegmento2() {
		return segmento2;
	}
	
	public byte[] getVersion() {
		return version;
	}
	
	public void setIndice(byte[] indice) {
		this.indice = indice;
	}
	public void setSegmento1(byte[] segmento1) {
		this.segmento1 = segmento1;
	}
	public void setSegmento2(byte[] segmento2) {
		this.segmento2 = segmento2;
	}
	public void setVersion(byte[] version) {
		this.version = version;
	}
	
}
