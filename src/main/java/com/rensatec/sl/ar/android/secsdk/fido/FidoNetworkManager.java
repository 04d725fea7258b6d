/*
 * Declares the server-facing side of the FIDO flows. Each call takes a FidoPayload and answers
 * through a callback nested here instead of returning a value. Registration, authentication,
 * signing and their out-of-band variants come as init/finish method pairs. One callback type
 * serves both halves of a pair, with a didInit method and a didFinish method. Deletion and listing
 * have callbacks of their own. Except for listing, every outcome arrives as a FidoResult, so
 * success and failure have to be told apart from that object rather than from which method is
 * called.
 */
package com.rensatec.sl.ar.android.secsdk.fido;

import androidx.annotation.NonNull;

import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDevice;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoResult;

import java.util.List;

public interface FidoNetworkManager {
    /**
     * All three delete methods share FidoNetworkDeleteAuthenticatorsCallback. Of its two methods,
     * only didDelete carries an authenticator id; didDeleteAll reports just a result.
     */
    void deleteAuthenticator(@NonNull String authenticatorId, @NonNull String userName,
                             @NonNull FidoPayload payload,
                             @NonNull FidoNetworkDeleteAuthenticatorsCallback callback);

    void deleteAllAuthenticators(@NonNull FidoPayload payload, @NonNull FidoNetworkDeleteAuthenticatorsCallback callback);

    /**
     * Unlike deleteAllAuthenticators, this takes an authenticator id alongside the payload.
     */
    void deleteAllAuthenticatorsFromDevice(@NonNull String authenticatorId, @NonNull FidoPayload payload,
                                           @NonNull FidoNetworkDeleteAuthenticatorsCallback callback);

    /**
     * This is the one network call whose callback has a separate failure method taking a
     * FidoException. The others fold errors into FidoResult.
     */
    void listRegisteredAuthenticators(@NonNull FidoPayload payload, @NonNull FidoNetworkListRegisteredAuthenticatorsCallback callback);

    void initRegistration(@NonNull FidoPayload payload, @NonNull FidoNetworkRegisterCallback callback);

    void finishRegistration(@NonNull FidoPayload payload, @NonNull FidoNetworkRegisterCallback callback);

    void initOobRegistration(@NonNull FidoPayload payload, @NonNull OobRegisterCallback callback);

    void finishOobRegistration(@NonNull FidoPayload payload, @NonNull OobRegisterCallback callback);

    void initAuthentication(@NonNull FidoPayload payload, @NonNull FidoNetworkAuthenticateCallback callback);

    void finishAuthentication(@NonNull FidoPayload payload, @NonNull FidoNetworkAuthenticateCallback callback);

    /**
     * Quick authentication has no init/finish pair. It still uses FidoNetworkAuthenticateCallback,
     * whose only methods are didInitAuthentication and didFinishAuthentication.
     */
    void quickAuthentication(@NonNull FidoPayload payload, @NonNull FidoNetworkAuthenticateCallback callback);

    void initSign(@NonNull FidoPayload payload, @NonNull FidoNetworkSignCallback callback);

    void finishSign(@NonNull FidoPayload payload, @NonNull FidoNetworkSignCallback callback);

    void initOobAuthentication(@NonNull FidoPayload payload, @NonNull OobAuthenticateCallback callback);

    void finishOobAuthentication(@NonNull FidoPayload payload, @NonNull OobAuthenticateCallback callback);

    interface FidoNetworkSignCallback {
        void didInitSign(FidoResult result);

        void didFinishSign(FidoResult result);
    }

    interface FidoNetworkDeleteAuthenticatorsCallback {
        void didDelete(String authenticatorId, FidoResult result);

        void didDeleteAll(FidoResult result);
    }

    /**
     * On success the callback gets a plain list of FidoDevice; there is no FidoResult wrapper.
     */
    interface FidoNetworkListRegisteredAuthenticatorsCallback {
        void didListRegisteredAuthenticators(List<FidoDevice> authenticators);

        void listRegisteredAuthenticatorsFailed(FidoException cause);
    }

    interface FidoNetworkAuthenticateCallback {
        void didInitAuthentication(FidoResult result);

        void didFinishAuthentication(FidoResult result);
    }

    interface FidoNetworkRegisterCallback {
        void didInitRegistration(FidoResult result);

        void didFinishRegistration(FidoResult result);
    }

    interface OobAuthenticateCallback {
        void didInitOobAuthentication(FidoResult result);

        void didFinishOobAuthentication(FidoResult result);
    }

    interface OobRegisterCallback {
        void didInitOobRegistration(FidoResult result);

        void didFinishOobRegistration(FidoResult result);
    }

}
