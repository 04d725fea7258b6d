package com.dorrotro.android.client.appsdk;

import android.content.Context;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;

import java.util.List;

/**
 * Stand-in for the FIDO UAF client SDK's authenticator chooser (see AppSDK2.java): asked which of
 * the offered authenticator groups to use; answers its index, or -1 when cancelled.
 */
public abstract class AsmSelectionUI {

    public enum OperationType { REGISTRATION, AUTHENTICATION, DEREGISTRATION }

    public abstract int openUI(Context context, List<List<AuthenticatorInfo>> authenticatorList, OperationType operationType, boolean isRegistered);
}
