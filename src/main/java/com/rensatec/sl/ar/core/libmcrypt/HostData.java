/*
 * Mutable holder pairing a host data string with its check string, as returned by
 * LibMCrypt.encryptHostData; neither value is validated or null-checked.
 */
package com.rensatec.sl.ar.core.libmcrypt;

public class HostData{
	private String hostData;
	private String dataCheck;
	
	public HostData(String hostData, String dataCheck){
		super();
		this.hostData = hostData;
		this.dataCheck = dataCheck;
	}
	
	public String getDataCheck() {
		return dataCheck;
	}
	public String getHostData() {
		return hostData;
	}
	public void setDataCheck(String dataCheck) {
		this.dataCheck = dataCheck;
	}
	public void setHostData(String hostData) {
		this.hostData = hostData;
	}
	
	
}
