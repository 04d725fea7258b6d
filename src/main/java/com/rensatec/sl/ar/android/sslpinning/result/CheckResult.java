package com.rensatec.sl.ar.android.sslpinning.result;

import com.rensatec.sl.ar.android.sslpinning.exception.SSLPinningException;

import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Resultado de una operación de validación de SSLPinningCheck
 */
public class CheckResult {
	
	/** Nivel de resultado del proceso */
	private ResultLevel level;
	
	/** Código del resultado */
	private int code;
	
	/** Descripción del resultado */
	private String description;
	
	/** Conexión asociada al resultado */
	private HttpsURLConnection connection;
	
	/** Causa raíz del resultado */
	private Throwable innerCause;
	
	/** Adopta los valores de otro resultado si su nivel es mayor
	 * @param other Resultado a compararse y ser utilizado en la definición final del resultado
	 */
	public CheckResult supersede(CheckResult other){
		
		// Only a strictly higher severity replaces this result; ties keep the current values, and
		// null is ignored.
		if(other != null && other.level.severity > this.level.severity){
			
			level = other.level;
			code = other.code;
			description = other.description;
			connection = other.connection;
			innerCause = other.innerCause;
		}
		
		// Returns this so calls can chain, e.g. a.supersede(b).supersede(c) keeps the most severe.
		return this; // El objeto se retorna a si mismo
	}
	
	// MÉTODOS DE ACCESO A MIEMBRO
	

	public int getCode() {
		return code;
	}
	/**
	 * Exposed as the URLConnection supertype even though an HttpsURLConnection is stored.
	 */
	public URLConnection getConnection() {
		return connection;
	}
	public String getDescription() {
		return description;
	}
	public Throwable getInnerCause() {
		return innerCause;
	}
	public ResultLevel getLevel() {
		return level;
	}
	public boolean isFailed(){
		return level == ResultLevel.FAILED;
	}
	public boolean isSuccess(){
		return level == ResultLevel.SUCCESS;
	}
	public void setConnection(HttpsURLConnection connection) {
		this.connection = connection;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	// CONSTRUCTORES DIVERSOS
	

	/** Constructor del objeto CheckResult
	 * @param level Nivel del resultado
	 * @param code Código de resultado
	 * @param description Descipción del resultado
	 * @param connection Instancia de la conexión
	 * @param ex Causa raíz
	 */
	private CheckResult(ResultLevel level, int code, String description,
			HttpsURLConnection connection, Throwable ex){
		this.level = level;
		this.code = code;
		this.description = description;
		this.connection = connection;
		this.innerCause = ex;
	}
	
	/** Constructor del objeto CheckResult
	 * @param level Nivel del resultado
	 * @param code Código de resultado
	 * @param description Descipción del resultado
	 * @param connection Instancia de la conexión
	 */
	public CheckResult(ResultLevel level, int code, String description,
			HttpsURLConnection connection){

		this(level, code, description, connection, null);
		
	}

	/** Constructor del objeto CheckResult
	 * @param level Nivel del resultado
	 * @param code Código de resultado
	 * @param description Descipción del resultado
	 * @param ex Causa raíz
	 */
	public CheckResult(ResultLevel level, int code, String description, Throwable ex){

		this(level, code, description, null, ex);
		
	}

	/** Constructor del objeto CheckResult
	 * @param level Nivel del resultado
	 * @param code Código de resultado
	 * @param description Descipción del resultado
	 */
	public CheckResult(ResultLevel level, int code, String description){

		this(level, code, description, null, null);
	}
	
	/** Construye un objeto CheckResult indicando OK */
	public static CheckResult OK(){
		CheckResult result = new CheckResult(ResultLevel.SUCCESS, 0, "Success");
		
		return result;
	}
	
	/** Construye un objeto CheckResult a partir de una excepción */
	public static CheckResult fromSSLPinningException(SSLPinningException e){
		// The description carries the full prefixed message, e.g. "SSLP_ERR [403]: [...]".
		CheckResult result = new CheckResult(ResultLevel.FAILED, e.getErrCode(), e.getMessage());
		
		return result;
	}

	@Override
	public String toString() {
		return "Check result level: [" + level + "] result code: [" + code + "]. Description: " + description;
	}
}
