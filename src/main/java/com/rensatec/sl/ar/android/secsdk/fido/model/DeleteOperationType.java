package com.rensatec.sl.ar.android.secsdk.fido.model;

/**
 * Definition of the delete types.
 */
public enum DeleteOperationType {
    /**
     * Deletion of one authenticator.
     */
    DELETE_ONE,

    /**
     * DELETE_ALL_IN_A_DEVICE is a separate value from DELETE_ALL.
     */
    DELETE_ALL,

    DELETE_ALL_IN_A_DEVICE
}
