package com.rensatec.sl.ar.android.secsdk.fido.client;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.rensatec.sl.ar.android.secsdk.fido.BiometricCapability;
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException;
import com.rensatec.sl.ar.android.secsdk.fido.model.DiscoverData;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession;

import java.util.Set;

/**
 * Interface client to be implemented about this, different authentication Sdk can be added
 */
public interface FidoSdkClient {

    /**
     * Initializes client
     *
     * @param protocol protocol to init client
     * @throws FidoException fido exception
     */
    void initClient(Protocol protocol) throws FidoException;

    /**
     * Initializes operation
     *
     * @param activity         activity to be launched
     * @param operation        operation to be initialized
     * @param checkPolicy      whether the policy must be checked
     * @param oobData          out of band data passed to CPF
     * @return CPF data needed to operation launch
     * @throws FidoException causes a fido exception
     */
    String initOperation(Activity activity, Operation operation, boolean checkPolicy, String oobData) throws FidoException;

    /**
     * Processes a CPF message to be complete, based in firste init message
     *
     * @param activity             activity to be launched
     * @param operation            operation to process
     * @param operationCpfMessage  CPF data needed to operation launch
     * @param checkPolicy          whether the policy must be checked
     * @param confirmationRequired whether user confirmation is required
     * @param oobData              out of band data passed to CPF
     * @param fidoSession          session utl info
     * @return CPF message to completed operation
     * @throws FidoException in case of any error
     */
    String process(Activity activity, Operation operation, String operationCpfMessage, boolean checkPolicy, boolean confirmationRequired, String oobData, FidoSession fidoSession) throws FidoException;

    /**
     * Sets if client has quickauth enabled or not
     *
     * @param quickAuthEnabled if quick auth is enabled
     */
    void setQuickAuthEnabled(boolean quickAuthEnabled);

    /**
     * Processes quick auth information
     *
     * @param operation            operation to process
     * @param operationCpfResponse CPF data needed to operation launch
     * @param fidoSession          session util info
     */
    void processQuickAuth(Operation operation, String operationCpfResponse, FidoSession fidoSession);

    /**
     * Gets fido client device identifier
     *
     * @return fido client device identifier
     */
    String getDeviceId();

    /**
     * Gets the facet id
     *
     * @return the facet id
     * @throws FidoException in case of getting fido client has any error
     */
    String getFacetId() throws FidoException;

    /**
     * Checks if exists registrations for enrollment id
     *
     * @param activity     activity
     * @param enrollmentId enrollment id
     * @param keyId        key id
     * @return true if exists, else false
     */
    boolean checkAuthPossible(Activity activity, String enrollmentId, String keyId);

    /**
     * Clears all local fido registrations
     *
     * @param activity     activity
     * @param userId       user id
     * @param enrollmentId enrollment id
     */
    void clearLocalRegistrations(Activity activity, String userId, String enrollmentId);

    /**
     * Gets capabilities, like biometric capabilities
     *
     * @param activity active activity
     * @return capabilities, like biometric capabilities
     */
    DiscoverData getCapabilities(@NonNull Activity activity);

    /**
     * Gets biometric capabilities
     *
     * @param activity active activity
     * @return biometric capabilities
     */
    Set<BiometricCapability> getBiometricCapabilities(@NonNull Activity activity);

}
