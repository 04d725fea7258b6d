/*
 * Declares the app-facing FIDO API: setup, registering, authenticating, signing, deleting and
 * listing authenticators. Most operations take a FidoSession and report through a nested callback
 * whose methods pass a FidoSession back, together with either the result or a FidoException. User
 * interaction is delegated to listeners. The selection and transaction listeners each receive a
 * callback object and must answer through it. A few plain accessors cover quick-auth switching,
 * the facets URL and device ids.
 */
package com.rensatec.sl.ar.android.secsdk.fido;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException;
import com.rensatec.sl.ar.android.secsdk.fido.model.DiscoverData;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticatorType;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDevice;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoQuickAuthData;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession;

import java.util.List;
import java.util.Set;

public interface FidoSdk {
    void initialize(@NonNull FidoInitializeCallback callback);

    @Deprecated
    void initialize(@NonNull Activity activity, @NonNull FidoInitializeCallback callback);

    /**
     * allowQuickAuthentication is a per-call switch. It is separate from the setting read and
     * written through isQuickAuthEnabled and setQuickAuthEnabled.
     */
    void authenticate(Activity activity, @NonNull FidoSession session,
                      @NonNull FidoAuthenticateCallback callback, boolean allowQuickAuthentication);

    /**
     * A check that runs but finds authentication impossible arrives as checkCompleted with
     * possible false. checkFailed is reserved for errors.
     */
    void checkAuthenticationPossible(Activity activity, @NonNull FidoSession fidoSession,
                                     @NonNull FidoCheckAuthenticateCallback callback);

    void registerAuthenticator(Activity activity, @NonNull FidoSession session,
                               @NonNull FidoRegisterCallback callback, boolean allowDeviceConfirmation);

    void checkRegistrationPossible(Activity activity, @NonNull FidoSession fidoSession,
                                   @NonNull FidoCheckRegisterCallback callback);

    void deleteAuthenticator(String userName, @NonNull String authenticatorId, @NonNull Activity activity,
                             @NonNull FidoSession session, @NonNull FidoDeleteCallback callback);

    /**
     * The local variants report through the same FidoDeleteCallback as the network deletions, so
     * one callback implementation can serve both.
     */
    void deleteAuthenticatorLocally(String userName, @NonNull Activity activity, @NonNull FidoSession session,
                                    @NonNull FidoDeleteCallback callback);

    void deleteAllAuthenticators(Activity activity, @NonNull FidoSession session, @NonNull FidoDeleteCallback callback);

    void deleteAllAuthenticatorsLocally(Activity activity, @NonNull FidoSession session, @NonNull FidoDeleteCallback callback);

    void deleteAllAuthenticatorsFromDevice(String username, @NonNull Activity activity, @NonNull FidoSession session,
                                           @NonNull FidoDeleteCallback callback);

    void checkLocalAuthPossible(Activity activity, @NonNull String userName, String cardUniqueId,
                                @NonNull FidoCheckLocalAuthCallback callback);

    void listAuthenticators(@NonNull Activity activity, @NonNull FidoSession session, @NonNull FidoListingCallback callback);

    void signTransaction(@NonNull Activity activity, @NonNull FidoSession session, @NonNull String userName,
                         @NonNull String transactionDataJson, @NonNull FidoSignCallback callback);

    /**
     * The OOB variants take an explicit user name and a tryQuickAuth flag. Their callback types
     * extend the plain ones, so an OOB callback can also be passed where a
     * FidoAuthenticateCallback or FidoRegisterCallback is expected.
     */
    void oobAuthenticate(Activity activity, @NonNull FidoSession session, @NonNull String userName,
                         @NonNull FidoOobAuthenticateCallback callback, boolean tryQuickAuth);

    void oobRegisterAuthenticator(Activity activity, @NonNull FidoSession session, @NonNull String userName,
                                  @NonNull FidoOobRegisterCallback callback, boolean tryQuickAuth);

    void discoverCapabilities(@NonNull Activity activity,
                              @NonNull FidoDiscoverCapabilitiesCallback callback);

    void discoverBiometricCapabilities(@NonNull Activity activity,
                                       @NonNull FidoDiscoverBiometricCapabilitiesCallback callback);

    /**
     * createAuthMessage produces a String through FidoOperationListener.success.
     * processAuthMessage takes a String message and reports through the same listener type.
     */
    void createAuthMessage(@NonNull Activity activity, @NonNull FidoSdk.FidoOperationListener callback);

    void processAuthMessage(@NonNull Activity activity, @NonNull String message,
                            @NonNull FidoSdk.FidoOperationListener callback);

    boolean isQuickAuthEnabled();

    void setQuickAuthEnabled(boolean enabled);

    void quickAuthData(@NonNull FidoSession session, @NonNull FidoQuickAuthDataCallback callback);

    void registerSelectionUIListener(@NonNull FidoUISelectionListener listener);

    void setTransactionUIListener(@NonNull FidoUITransactionListener listener);

    /**
     * The facets URL has a setter and a getter. The facet id and device id can only be read here,
     * and setExternalDeviceId supplies a device id from outside.
     */
    void setFacetsUrl(@NonNull String facetsUrl);

    String getFacetsUrl();

    String getFacetId();

    String getDeviceId();

    void setExternalDeviceId(String deviceId);

    interface FidoInitializeCallback {
        void initCompleted();

        void initFailed(FidoException cause);
    }

    interface FidoRegisterCallback {
        void registerCompleted(FidoSession as);

        void registerFailed(FidoSession as, FidoException cause);
    }

    /**
     * Both methods are redeclared without any additions, so this type differs from
     * FidoRegisterCallback only by name.
     */
    interface FidoOobRegisterCallback extends FidoRegisterCallback {
        @Override
        void registerCompleted(FidoSession as);

        @Override
        void registerFailed(FidoSession as, FidoException cause);
    }

    /**
     * As with authentication, possible false on checkCompleted is a normal answer, not a failure.
     */
    interface FidoCheckRegisterCallback {
        void checkCompleted(FidoSession as, boolean possible);

        void checkFailed(FidoSession as, FidoException cause);
    }

    interface FidoCheckLocalAuthCallback {
        void checkCompleted(boolean isLocallyAvailable);
    }

    interface FidoDeleteCallback {
        void deleteOneCompleted(FidoSession as, String authenticatorId);

        void deleteOneFailed(FidoSession as, FidoException cause, String authenticatorId);

        void deleteAllCompleted(FidoSession as);

        void deleteAllFailed(FidoSession as, FidoException cause);
    }

    interface FidoAuthenticateCallback {
        void authenticateCompleted(FidoSession as);

        void authenticateFailed(FidoSession as, FidoException cause);
    }

    interface FidoOobAuthenticateCallback extends FidoAuthenticateCallback {
        @Override
        void authenticateCompleted(FidoSession as);

        @Override
        void authenticateFailed(FidoSession as, FidoException cause);
    }

    interface FidoCheckAuthenticateCallback {
        void checkCompleted(FidoSession as, boolean possible);

        void checkFailed(FidoSession as, FidoException cause);
    }

    interface FidoListingCallback {
        void listingCompleted(FidoSession as, List<FidoDevice> devices);

        void listingFailed(FidoSession as, FidoException cause);
    }

    interface FidoSignCallback {
        void signCompleted(FidoSession as);

        void signFailed(FidoSession as, FidoException cause);
    }


    /**
     * selectAuthenticator hands over the offered types plus a FidoUISelectionCallback. The
     * listener must answer with didSelect or didCancel. selectionTimeout is a separate
     * notification that comes with no callback.
     */
    interface FidoUISelectionListener {
        void selectAuthenticator(List<FidoAuthenticatorType> typeList, FidoUISelectionCallback callback);

        void selectionTimeout();
    }

    interface FidoUISelectionCallback {
        void didSelect(FidoAuthenticatorType type);

        void didCancel();
    }

    /**
     * The listener answers with onTransactionComplete. Passing false there means the user declined
     * rather than an error.
     */
    interface FidoUITransactionListener {
        void confirmTransaction(FidoUITransactionCallback callback);
    }

    interface FidoUITransactionCallback {
        void onTransactionComplete(boolean confirmed);
    }

    interface FidoDiscoverCapabilitiesCallback {
        void success(@NonNull DiscoverData data);

        void failure(@NonNull FidoException cause);
    }

    /**
     * Because the result is a Set, STRONG and WEAK can be reported together, alone, or not at all
     * (an empty set).
     */
    interface FidoDiscoverBiometricCapabilitiesCallback {
        void success(@NonNull Set<BiometricCapability> capabilities);

        void failure(@NonNull FidoException cause);
    }

    interface FidoQuickAuthDataCallback {
        void success(FidoQuickAuthData fidoQuickAuthData);

        void failure(@NonNull FidoException cause);
    }

    interface FidoOperationListener {
        void success(@NonNull String message);

        void failure(@NonNull FidoException cause);
    }
}
