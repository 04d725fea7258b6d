/*
 * Mutable holder pairing a public key value string with its check string, as returned by
 * LibMCrypt.generateKpub; neither value is validated or null-checked.
 */
package com.rensatec.sl.ar.core.libmcrypt;

public class KpubData {
	private String kpubValue;
	private String kpubCheck;
	
	public KpubData(String kpubValue, String kpubCheck){
		super();
		this.kpubValue = kpubValue;
		this.kpubCheck = kpubCheck;
	}

	public String getKPubCheck() {
		return kpubCheck;
	}

	public String getKPubValue() {
		return kpubValue;
	}

	public void setKPubCheck(String kPubCheck) {
		kpubCheck = kPubCheck;
	}

	public void setKPubValue(String kPubValue) {
		kpubValue = kPubValue;
	}
	
}
