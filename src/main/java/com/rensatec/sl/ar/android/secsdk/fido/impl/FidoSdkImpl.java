/*
 * Implements the FIDO SDK facade: each public request is queued on a single-thread executor,
 * validated, turned into a protocol message by the FidoSdkClient, sent through the
 * FidoNetworkManager, and the server reply is fed back into the client before the caller is told
 * the outcome. Registration and authentication normally take two network rounds. The network
 * manager calls this object's did-init methods, which process the reply and start the finish
 * round; the did-finish methods then process the final reply and free the in-flight bundle.
 * Results reach callers through a Handler captured on the calling thread's Looper, stored in one
 * field per operation family. The authenticate and register bundles double as busy flags, and a
 * payload cached by checkAuthenticationPossible can shorten the next authenticate.
 */
package com.rensatec.sl.ar.android.secsdk.fido.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager;
import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk;
import com.rensatec.sl.ar.android.secsdk.fido.cache.FidoPayloadManager;
import com.rensatec.sl.ar.android.secsdk.fido.client.FidoSdkClient;
import com.rensatec.sl.ar.android.secsdk.fido.client.Operation;
import com.rensatec.sl.ar.android.secsdk.fido.client.Protocol;
import com.rensatec.sl.ar.android.secsdk.fido.client.impl.DorroTroClient;
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError;
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException;
import com.rensatec.sl.ar.android.secsdk.fido.model.AuthenticateBundle;
import com.rensatec.sl.ar.android.secsdk.fido.model.DeleteOperationType;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAttributes;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticator;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticatorType;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDevice;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoPayload;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoQuickAuthData;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoResult;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoTransaction;
import com.rensatec.sl.ar.android.secsdk.fido.model.QuickData;
import com.rensatec.sl.ar.android.secsdk.fido.model.RegisterAuthenticatorBundle;
import com.rensatec.sl.ar.android.secsdk.fido.tools.FidoConfig;
import com.rensatec.sl.ar.android.secsdk.fido.tools.QuickAuthManager;
import com.rensatec.sl.ar.android.secsdk.fido.ui.FidoSelectionUIHandler;
import com.rensatec.sl.ar.android.secsdk.fido.ui.FidoTransactionUIHandler;
import com.google.gson.Gson;
import com.dorrotro.android.client.appsdk.AsmSelectionUI;
import com.dorrotro.android.client.appsdk.AsmSelectionUIFactory;
import com.dorrotro.android.client.utils.ITransactionUI;
import com.dorrotro.android.client.utils.TransactionUIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own network callback for register, OOB register, authenticate and OOB authenticate,
 * so those server replies arrive at the did-init and did-finish overrides below. The check,
 * delete, listing and sign operations pass anonymous callbacks to the network manager instead.
 */
public class FidoSdkImpl implements FidoSdk,
        FidoNetworkManager.FidoNetworkRegisterCallback, FidoNetworkManager.OobRegisterCallback,
        FidoNetworkManager.FidoNetworkAuthenticateCallback, FidoNetworkManager.OobAuthenticateCallback {

    /**
     * Passed to FidoException.log so that errors raised here are tagged with this class's simple
     * name.
     */
    private static final String TAG = FidoSdkImpl.class.getSimpleName();

    /**
     * A single worker thread runs queued operations one at a time, in the order they were
     * submitted. That thread is not the main thread, so validateNonUIThread passes inside the
     * queued runnables.
     */
    private final ExecutorService executor;
    /**
     * Holds the payload stored after a successful authentication check. doAuthentication reads it,
     * and the delete paths clear it. Only initializeCache assigns it, and both constructors call
     * initializeCache.
     */
    private FidoPayloadManager authPayloadManager;
    private final FidoNetworkManager networkManager;
    private final FidoSdkClient fidoSdkClient;
    private final QuickAuthManager quickAuthManager;
    /**
     * Copied into every FidoAttributes that getFidoPayload builds; stays null until
     * setExternalDeviceId is called.
     */
    private String externalDeviceId;
    /**
     * Set to true only by init, after the client has been initialised for the UAF protocol. While
     * it is false, validateInitialize rejects every operation that goes through applyValidations.
     */
    private boolean nkSdkInitialized;
    /**
     * Handler of the thread that last queued authenticate, oobAuthenticate or
     * checkAuthenticationPossible. Each queued run overwrites it, and the authenticate and
     * check-authenticate helper methods post their results through whichever handler was stored
     * last.
     */
    private Handler authenticateCallingHandler;
    /**
     * While this bundle is set and initialized, authenticate and oobAuthenticate refuse to start
     * another authentication. The authentication did-init and did-finish callbacks read the
     * activity, session, flags, OOB data and callback from it.
     */
    private AuthenticateBundle authenticateBundle;
    /**
     * Handler of the thread that last queued a register, OOB register or registration check; the
     * register helper methods post through it.
     */
    private Handler registerCallingHandler;
    /**
     * Busy flag and context holder for registration, in the same way as authenticateBundle.
     * doRegister creates it, and the registration did-init and did-finish callbacks read it.
     */
    private RegisterAuthenticatorBundle registerAuthenticatorBundle;
    /**
     * Handler of the thread that last queued any delete operation, local or server-side. All four
     * delete callback helpers post through it.
     */
    private Handler deleteCallingHandler;
    /**
     * When set, replaces the client's facet id as the app id used by the two local delete methods.
     * getFidoPayload still uses the client's facet id, and getFacetsUrl returns this value as set.
     */
    private String facetsUrl;
    /**
     * Handler of the thread that last queued listAuthenticators; used only when
     * callListingCallback is not in syncing mode.
     */
    private Handler listingCallingHandler;
    /**
     * Read by doAuthentication and handleInitAuthResult. Quick auth also needs a non-empty stored
     * quick-auth entry for the session, and it applies to AUTH only, not to OOB_AUTH.
     */
    private boolean quickAuthEnabled;
    /**
     * Handler of the thread that last queued signTransaction; callSignCallback and
     * callSignCallbackFailed post through it.
     */
    private Handler signCallingHandler;

    /**
     * Constructor to initialize mandatory data.
     *
     * @param context        activity context that allows access to application specific
     *                       resources and classes, as well as up-calls for application-level
     *                       operations such as launching activities, broadcasting and receiving
     *                       intents...
     * @param networkManager object that holds different implementations related with the needed
     *                       network calls for the Fido SDK operations.
     * @throws FidoException when context or networkManager is null.
     */
    public FidoSdkImpl(@NonNull Context context, @NonNull FidoNetworkManager networkManager, String country, Integer authenticatorSelectionTimeout) throws FidoException {
        executor = Executors.newSingleThreadExecutor();
        // Both null checks throw synchronously from the constructor, whereas failures of later
        // operations are reported through callbacks.
        if (context == null) {
            throw new FidoException.Builder(FidoError.SDK_SETUP)
                    .errorInfo("Context can not be null")
                    .build()
                    .log(TAG);
        }

        if (networkManager == null) {
            throw new FidoException.Builder(FidoError.SDK_SETUP)
                    .errorInfo("FidoNetworkManager can not be null")
                    .build()
                    .log(TAG);
        }

        this.networkManager = networkManager;
        // Country and timeout go into the map exactly as given, nulls included, under the keys
        // tenant and selectionTimeout. FidoConfig receives them through a static setter, so this
        // instance does not keep them.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("tenant", country);
        properties.put("selectionTimeout", authenticatorSelectionTimeout);
        FidoConfig.setProperties(properties);
        // This constructor always uses the DorroTro client. The other constructor takes any
        // FidoSdkClient and leaves FidoConfig untouched.
        this.fidoSdkClient = new DorroTroClient(context);
        // QuickAuthManager gets the same client, so quick-auth lookups and deletions act on the
        // client this instance drives.
        this.quickAuthManager = new QuickAuthManager(context, fidoSdkClient);
        // Stays false until initialize has run init on the executor.
        nkSdkInitialized = false;
        // Each instance gets its own payload cache, so a cached check result is never shared
        // between instances.
        initializeCache();
    }

    /**
     * Takes the client as given, without a null check. discoverCapabilities,
     * discoverBiometricCapabilities, quickAuthData and getDeviceId test fidoSdkClient for null
     * before using it.
     */
    public FidoSdkImpl(@NonNull Context context, @NonNull FidoNetworkManager networkManager, FidoSdkClient fidoSdkClient) throws FidoException {
        executor = Executors.newSingleThreadExecutor();
        if (context == null) {
            throw new FidoException.Builder(FidoError.SDK_SETUP)
                    .errorInfo("Context can not be null")
                    .build()
                    .log(TAG);
        }

        if (networkManager == null) {
            throw new FidoException.Builder(FidoError.SDK_SETUP)
                    .errorInfo("FidoNetworkManager can not be null")
                    .build()
                    .log(TAG);
        }

        this.networkManager = networkManager;
        nkSdkInitialized = false;
        this.fidoSdkClient = fidoSdkClient;
        this.quickAuthManager = new QuickAuthManager(context, fidoSdkClient);
        initializeCache();
    }

    /**
     * A second authentication is rejected synchronously on the caller's thread, calling the
     * callback directly, while an earlier bundle is still initialized.
     */
    @Override
    public void authenticate(final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoAuthenticateCallback callback, final boolean confirmationRequired) {
        if (authenticateBundle != null && authenticateBundle.isInitialized()) {
            FidoException fidoException = getTooManyRequestsException(Operation.AUTH);
            callback.authenticateFailed(fidoSession, fidoException);
            return;
        }
        // Captured on the calling thread, which therefore needs a Looper. The executor posts the
        // rejection below through it, and it is stored for the helper methods.
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again on the executor thread. Two calls made before either queued run
                // has started both pass the first test, and by the time the second run starts, the
                // first may have created a bundle.
                if (authenticateBundle != null && authenticateBundle.isInitialized()) {
                    final FidoException fidoException = getTooManyRequestsException(Operation.AUTH);
                    callingHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.authenticateFailed(fidoSession, fidoException);
                        }
                    });
                    return;
                }
                // Set only after the busy check, so a rejected request does not redirect where the
                // running authentication reports.
                authenticateCallingHandler = callingHandler;
                try {
                    // Returns once the first network round has started or, for cached and
                    // quick-auth paths, once the init result has been replayed. The final outcome
                    // arrives later through didFinishAuthentication.
                    doAuthentication(activity, Operation.AUTH, fidoSession, null, callback, confirmationRequired);
                } catch (FidoException e) {
                    // Clearing the bundle after a synchronous failure frees the busy flag, so that
                    // a new authenticate call is accepted.
                    clearAuthenticateBundle();
                    callAuthenticateCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * Asks the server for an authentication request and lets the client test it without user
     * interaction. Validation requires initialization, a filled session and a background thread.
     * This method writes the same handler field that authenticate uses, and applies no busy check.
     */
    @Override
    public void checkAuthenticationPossible(final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoCheckAuthenticateCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                authenticateCallingHandler = callingHandler;
                try {
                    checkAuthenticateOp(activity, fidoSession, callback);
                } catch (FidoException e) {
                    callCheckAuthenticateCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * Any Throwable from the client, runtime errors included, is reported as false rather than as
     * an error. The callback is invoked on the executor thread, not posted to the caller's Looper.
     */
    @Override
    public void checkLocalAuthPossible(final Activity activity, @NonNull final String appId, final String policy, @NonNull final FidoCheckLocalAuthCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.checkCompleted(fidoSdkClient.checkAuthPossible(activity, appId, policy));
                } catch (Throwable t) {
                    callback.checkCompleted(false);
                }
            }
        });
    }

    /**
     * Runs the registration counterpart of the authentication check. It shares
     * registerCallingHandler with registerAuthenticator and oobRegisterAuthenticator.
     */
    @Override
    public void checkRegistrationPossible(final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoCheckRegisterCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                registerCallingHandler = callingHandler;
                try {
                    checkRegisterOp(activity, fidoSession, callback);
                } catch (FidoException e) {
                    callCheckRegisterCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * Builds an authentication request message with the client alone, without any network round,
     * and delivers it on the caller's Looper. No initialization or session check is applied.
     */
    @Override
    public void createAuthMessage(@NonNull final Activity activity, @NonNull final FidoOperationListener listener) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String message = fidoSdkClient.initOperation(activity, Operation.AUTH, false, null);
                    callingHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.success(message);
                        }
                    });
                } catch (FidoException e) {
                    // A failure is dropped when the listener is null; the success path does not
                    // make this test.
                    if (listener != null) {
                        callingHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.failure(e);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Asks the server to delete every registration. The deviceId handed down to doDelete is null,
     * and doDelete compares it with this device's id before any local processing.
     */
    @Override
    public void deleteAllAuthenticators(@NonNull final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoDeleteCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deleteCallingHandler = callingHandler;
                try {
                    deleteAllOp(null, activity, fidoSession, DeleteOperationType.DELETE_ALL, callback);
                } catch (FidoException e) {
                    callDeleteCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * The given deviceId is sent to the network manager and also used in doDelete to decide
     * whether the reply is processed locally.
     */
    @Override
    public void deleteAllAuthenticatorsFromDevice(@NonNull final String deviceId, @NonNull final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoDeleteCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deleteCallingHandler = callingHandler;
                try {
                    deleteAllOp(deviceId, activity, fidoSession, DeleteOperationType.DELETE_ALL_IN_A_DEVICE, callback);
                } catch (FidoException e) {
                    callDeleteCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }


    /**
     * Removes data on this device only, with no server call: the client's local registrations, the
     * payload cache and all quick-auth data for the session, in that order. It then reports
     * deleteAllCompleted.
     */
    @Override
    public void deleteAllAuthenticatorsLocally(@NonNull final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoDeleteCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deleteCallingHandler = callingHandler;
                try {
                    String appId = fidoSdkClient.getFacetId();
                    // A facetsUrl that has been set takes precedence over the facet id.
                    // clearLocalAuthenticators throws if the resulting app id is null.
                    appId = facetsUrl != null ? facetsUrl : appId;
                    clearLocalAllAuthenticators(activity, appId);
                    // Dropping the cached payload means the next authenticate cannot replay a
                    // payload that was cached before the deletion.
                    authPayloadManager.clearCache();
                    quickAuthManager.deleteQuickAuth(fidoSession, DeleteOperationType.DELETE_ALL, null);
                    callDeleteCallback(callback, fidoSession);
                } catch (FidoException e) {
                    callDeleteCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * A synchronous failure, from validation, an empty handle or building the message, is reported
     * through deleteOneFailed together with the requested handle.
     */
    @Override
    public void deleteAuthenticator(@NonNull final String authenticatorHandle, @NonNull final String deviceId, @NonNull final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoDeleteCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deleteCallingHandler = callingHandler;
                try {
                    deleteOp(activity, fidoSession, authenticatorHandle, deviceId, callback);
                } catch (FidoException e) {
                    callDeleteCallback(callback, fidoSession, e, authenticatorHandle);
                }
            }
        });
    }

    /**
     * Local removal of a single registration. A null or empty handle is reported through
     * deleteOneFailed instead of being thrown, and the early return skips all clearing.
     */
    @Override
    public void deleteAuthenticatorLocally(@NonNull final String authenticatorHandle, @NonNull final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoDeleteCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deleteCallingHandler = callingHandler;
                try {
                    if (authenticatorHandle == null || authenticatorHandle.isEmpty()) {
                        FidoException exception = new FidoException.Builder(FidoError.SDK_DELETE_ONE_OPERATION)
                                .operation(Operation.DEL_REG)
                                .errorInfo("FidoAuthenticator Handle can not be null or empty")
                                .build()
                                .log(TAG);
                        callDeleteCallback(callback, fidoSession, exception, authenticatorHandle);
                        return;
                    }

                    FidoAuthenticator fidoAuthenticator = new FidoAuthenticator(0, null, authenticatorHandle);
                    String appId = fidoSdkClient.getFacetId();
                    appId = facetsUrl != null ? facetsUrl : appId;
                    clearLocalOneAuthenticator(activity, appId, fidoAuthenticator.getAaid());
                    authPayloadManager.clearCache();
                    // Only the quick-auth data tied to this handle is removed, while the payload
                    // cache above was cleared in full.
                    quickAuthManager.deleteQuickAuth(fidoSession, DeleteOperationType.DELETE_ONE, authenticatorHandle);
                    callDeleteCallback(callback, fidoSession, authenticatorHandle);
                } catch (FidoException e) {
                    callDeleteCallback(callback, fidoSession, e, authenticatorHandle);
                }
            }
        });

    }

    /**
     * Called by the network manager after the finish round of AUTH. It needs authenticateBundle to
     * still be set, and the activity comes from a weak reference, which yields null once the
     * activity has been collected.
     */
    @Override
    public void didFinishAuthentication(FidoResult fidoResult) {
        final Activity activity = authenticateBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = authenticateBundle.getFidoSession();
        final boolean confirmationRequired = authenticateBundle.isConfirmationRequired();
        FidoAuthenticateCallback callback = authenticateBundle.getAuthenticateCallback();
        handleFinishAuthResult(activity, Operation.AUTH, fidoResult, fidoSession, confirmationRequired, null, callback);
    }

    /**
     * OOB variant of didFinishAuthentication; it also passes the bundle's OOB data on to the
     * client's processing.
     */
    @Override
    public void didFinishOobAuthentication(FidoResult fidoResult) {
        FidoAuthenticateCallback callback;
        final Activity activity = authenticateBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = authenticateBundle.getFidoSession();
        final boolean confirmationRequired = authenticateBundle.isConfirmationRequired();
        final String oobData = authenticateBundle.getOobData();
        callback = authenticateBundle.getAuthenticateCallback();
        handleFinishAuthResult(activity, Operation.OOB_AUTH, fidoResult, fidoSession, confirmationRequired, oobData, callback);
    }

    /**
     * OOB variant of didFinishRegistration; it passes the stored OOB data on and reports through
     * the same register callback.
     */
    @Override
    public void didFinishOobRegistration(FidoResult fidoResult) {
        final Activity activity = registerAuthenticatorBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = registerAuthenticatorBundle.getFidoSession();
        final boolean confirmationRequired = registerAuthenticatorBundle.isConfirmationRequired();
        final String oobData = registerAuthenticatorBundle.getOobData();
        final FidoRegisterCallback callback = registerAuthenticatorBundle.getRegisterCallback();
        handleFinishRegistrationResult(activity, Operation.OOB_REG, fidoResult, fidoSession, confirmationRequired, oobData, callback);
    }

    /**
     * Called by the network manager after the finish round of REG. It reads its context from
     * registerAuthenticatorBundle, which handleFinishRegistrationResult then clears.
     */
    @Override
    public void didFinishRegistration(FidoResult fidoResult) {
        final Activity activity = registerAuthenticatorBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = registerAuthenticatorBundle.getFidoSession();
        final boolean confirmationRequired = registerAuthenticatorBundle.isConfirmationRequired();
        final FidoRegisterCallback callback = registerAuthenticatorBundle.getRegisterCallback();
        handleFinishRegistrationResult(activity, Operation.REG, fidoResult, fidoSession, confirmationRequired, null, callback);
    }

    /**
     * Called by the network manager after the AUTH init round. doAuthentication also calls it
     * directly to replay a cached payload or to start quick auth, in which case no server reply
     * was involved.
     */
    @Override
    public void didInitAuthentication(FidoResult fidoResult) {
        final Activity activity = authenticateBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = authenticateBundle.getFidoSession();
        final boolean confirmationRequired = authenticateBundle.isConfirmationRequired();
        final FidoAuthenticateCallback callback = authenticateBundle.getAuthenticateCallback();
        handleInitAuthResult(activity, Operation.AUTH, fidoResult, fidoSession, confirmationRequired, null, callback);
    }

    /**
     * Called after the OOB_AUTH init round. OOB authentication never goes through the cached or
     * quick-auth paths, so only the network manager calls this method.
     */
    @Override
    public void didInitOobAuthentication(FidoResult fidoResult) {
        FidoAuthenticateCallback callback;
        final Activity activity = authenticateBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = authenticateBundle.getFidoSession();
        final boolean confirmationRequired = authenticateBundle.isConfirmationRequired();
        final String oobData = authenticateBundle.getOobData();
        callback = authenticateBundle.getAuthenticateCallback();
        handleInitAuthResult(activity, Operation.OOB_AUTH, fidoResult, fidoSession, confirmationRequired, oobData, callback);
    }

    /**
     * Called after the OOB_REG init round. handleInitRegistrationResult then processes the reply
     * and starts finishOobRegistration.
     */
    @Override
    public void didInitOobRegistration(FidoResult fidoResult) {
        final Activity activity = registerAuthenticatorBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = registerAuthenticatorBundle.getFidoSession();
        final boolean confirmationRequired = registerAuthenticatorBundle.isConfirmationRequired();
        final String oobData = registerAuthenticatorBundle.getOobData();
        final FidoRegisterCallback callback = registerAuthenticatorBundle.getRegisterCallback();
        handleInitRegistrationResult(activity, Operation.OOB_REG, fidoResult, fidoSession, confirmationRequired, oobData, callback);
    }

    /**
     * Called after the REG init round. The bundle stays set on success, because the operation
     * continues with the finish round.
     */
    @Override
    public void didInitRegistration(FidoResult fidoResult) {
        final Activity activity = registerAuthenticatorBundle.getActivityWeakReference().get();
        final FidoSession fidoSession = registerAuthenticatorBundle.getFidoSession();
        final boolean confirmationRequired = registerAuthenticatorBundle.isConfirmationRequired();
        final FidoRegisterCallback callback = registerAuthenticatorBundle.getRegisterCallback();
        handleInitRegistrationResult(activity, Operation.REG, fidoResult, fidoSession, confirmationRequired, null, callback);
    }

    /**
     * Runs on the executor and invokes the callback directly on that thread. Any Throwable from
     * the client becomes SDK_DISCOVER_CAPABILITIES, built without a cause or error info.
     */
    @Override
    public void discoverBiometricCapabilities(@NonNull final Activity activity, @NonNull final FidoDiscoverBiometricCapabilitiesCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (fidoSdkClient == null) {
                    callback.failure(new FidoException.Builder(FidoError.SDK_INITIALIZATION).build());
                    return;
                }
                try {
                    callback.success(fidoSdkClient.getBiometricCapabilities(activity));
                } catch (Throwable e) {
                    callback.failure(new FidoException.Builder(FidoError.SDK_DISCOVER_CAPABILITIES).build());
                }
            }
        });
    }

    /**
     * Same structure as discoverBiometricCapabilities, but it asks the client for its general
     * capabilities and maps failures to SDK_DISCOVER_GENERIC_CAPABILITIES.
     */
    @Override
    public void discoverCapabilities(@NonNull final Activity activity, @NonNull final FidoDiscoverCapabilitiesCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (fidoSdkClient == null) {
                    callback.failure(new FidoException.Builder(FidoError.SDK_INITIALIZATION).build());
                    return;
                }
                try {
                    callback.success(fidoSdkClient.getCapabilities(activity));
                } catch (Throwable e) {
                    callback.failure(new FidoException.Builder(FidoError.SDK_DISCOVER_GENERIC_CAPABILITIES).build());
                }
            }
        });
    }

    /**
     * Synchronous, on the calling thread. Returns null only when no client is set; otherwise it
     * returns whatever the client reports.
     */
    @Override
    public String getDeviceId() {
        if (fidoSdkClient != null) {
            return fidoSdkClient.getDeviceId();
        }
        return null;
    }

    /**
     * Synchronous. Any Throwable, including one raised because the client is null, becomes a null
     * return.
     */
    @Override
    public String getFacetId() {
        try {
            return fidoSdkClient.getFacetId();
        } catch (Throwable t) {
            return  null;
        }

    }

    @Override
    public String getFacetsUrl() {
        return facetsUrl;
    }

    /**
     * The activity argument is not used; initialization depends only on the client.
     */
    @Override
    public void initialize(@NonNull Activity activity, @NonNull FidoInitializeCallback callback) {
        initialize(callback);
    }

    @Override
    public boolean isQuickAuthEnabled() {
        return quickAuthEnabled;
    }

    /**
     * Fetches the registered devices for the session from the server. listOp checks the session
     * and the thread but not initialization.
     */
    @Override
    public void listAuthenticators(@NonNull final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoListingCallback callback) {

        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listingCallingHandler = callingHandler;
                try {
                    // The wrapper passes each result unchanged to the caller's callback.
                    listOp(activity, fidoSession, new FidoListingCallback() {
                        @Override
                        public void listingCompleted(FidoSession session, List<FidoDevice> devices) {
                            callback.listingCompleted(session, devices);
                        }

                        @Override
                        public void listingFailed(FidoSession session, FidoException e) {
                            callback.listingFailed(session, e);
                        }
                    }, false);
                } catch (FidoException e) {
                    callListingCallback(callback, fidoSession, e, false);
                }
            }
        });
    }

    /**
     * Unlike authenticate, the busy check runs only on the calling thread and is not repeated
     * inside the queued run. OOB authentication never uses the payload cache or quick auth.
     */
    @Override
    public void oobAuthenticate(final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final String oobData, @NonNull final FidoOobAuthenticateCallback callback, final boolean confirmationRequired) {
        if (authenticateBundle != null && authenticateBundle.isInitialized()) {
            FidoException fidoException = getTooManyRequestsException(Operation.OOB_AUTH);
            callback.authenticateFailed(fidoSession, fidoException);
            return;
        }
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                authenticateCallingHandler = callingHandler;
                try {
                    doAuthentication(activity, Operation.OOB_AUTH, fidoSession, oobData, callback, confirmationRequired);
                } catch (FidoException e) {
                    clearAuthenticateBundle();
                    callAuthenticateCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * The busy check runs synchronously on the caller's thread, and a rejection calls
     * registerFailed directly. A request that passes is queued and handled by doRegister with
     * OOB_REG.
     */
    @Override
    public void oobRegisterAuthenticator(final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final String oobData, @NonNull final FidoOobRegisterCallback callback, final boolean confirmationRequired) {
        if (registerAuthenticatorBundle != null && registerAuthenticatorBundle.isInitialized()) {
            FidoException fidoException = getTooManyRequestsException(Operation.OOB_REG);
            callback.registerFailed(fidoSession, fidoException);
            return;
        }
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                registerCallingHandler = callingHandler;
                try {
                    doRegister(activity, Operation.OOB_REG, fidoSession, oobData, callback, confirmationRequired);
                } catch (FidoException e) {
                    clearRegisterAuthenticatorBundle();
                    callRegisterCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * Passes a message through the client's AUTH processing without any network call. Both flags
     * are false and the OOB data and session are null, as in processException.
     */
    @Override
    public void processAuthMessage(@NonNull final Activity activity, @NonNull final String message, @NonNull final FidoOperationListener listener) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String processed = fidoSdkClient.process(activity, Operation.AUTH, message, false, false, null, null);
                    callingHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.success(processed);
                        }
                    });
                } catch (FidoException e) {
                    if (listener != null) {
                        callingHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.failure(e);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the stored quick-auth JSON for the session, parses it with Gson into QuickData and
     * builds the result from its aaid, the authenticator type derived from that aaid, and the
     * session's country and user id. Having no stored entry yields success(null), any Throwable
     * yields SDK_QUICK_AUTH_DATA, and the callback runs on the executor thread.
     */
    @Override
    public void quickAuthData(@NonNull final FidoSession session, @NonNull final FidoQuickAuthDataCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (fidoSdkClient == null) {
                    callback.failure(new FidoException.Builder(FidoError.SDK_INITIALIZATION).build());
                    return;
                }
                try {
                    String rawQuick = quickAuthManager.getQuickAuth(session);
                    if (rawQuick != null) {
                        Gson gson = new Gson();
                        QuickData quickData = gson.fromJson(rawQuick, QuickData.class);
                        FidoQuickAuthData fidoQuickAuthData = new FidoQuickAuthData(
                                quickData.getAaid(),
                                FidoAuthenticatorType.authenticatorTypeFromAaid(quickData.getAaid()),
                                session.getCountry(),
                                session.getUserId()
                        );
                        callback.success(fidoQuickAuthData);
                        return;
                    }
                    callback.success(null);
                } catch (Throwable e) {
                    callback.failure(new FidoException.Builder(FidoError.SDK_QUICK_AUTH_DATA).build());
                }
            }
        });
    }

    /**
     * The busy test on registerAuthenticatorBundle runs only on the calling thread. A request that
     * passes is queued and continues in doRegister with REG.
     */
    @Override
    public void registerAuthenticator(final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final FidoRegisterCallback callback, final boolean confirmationRequired) {
        if (registerAuthenticatorBundle != null && registerAuthenticatorBundle.isInitialized()) {
            FidoException fidoException = getTooManyRequestsException(Operation.REG);
            callback.registerFailed(fidoSession, fidoException);
            return;
        }
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                registerCallingHandler = callingHandler;
                try {
                    doRegister(activity, Operation.REG, fidoSession, null, callback, confirmationRequired);
                } catch (FidoException e) {
                    clearRegisterAuthenticatorBundle();
                    callRegisterCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * Installs a process-wide factory, through a static setter, that returns the same handler
     * object every time a selection UI is requested.
     */
    @Override
    public void registerSelectionUIListener(@NonNull FidoUISelectionListener selectionListener) {
        final FidoSelectionUIHandler handler = new FidoSelectionUIHandler(selectionListener);
        AsmSelectionUIFactory.setInstance(new AsmSelectionUIFactory() {
            @Override
            public AsmSelectionUI createAsmSelectionUIInstance() {
                return handler;
            }
        });
    }

    @Override
    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    @Override
    public void setFacetsUrl(@NonNull String facetsUrl) {
        this.facetsUrl = facetsUrl;
    }

    /**
     * Runs on the calling thread: it stores the flag read by the authentication paths and forwards
     * it to the client.
     */
    @Override
    public void setQuickAuthEnabled(boolean quickEnabled) {
        this.quickAuthEnabled = quickEnabled;
        fidoSdkClient.setQuickAuthEnabled(quickEnabled);
    }

    /**
     * Unlike the selection factory, this factory builds a new handler on every request, and all of
     * them wrap the same listener.
     */
    @Override
    public void setTransactionUIListener(@NonNull final FidoUITransactionListener transactionListener) {
        TransactionUIFactory.setInstance(new TransactionUIFactory() {
            @Override
            public ITransactionUI createTransactionUIInstance() {
                return new FidoTransactionUIHandler(transactionListener);
            }
        });
    }

    /**
     * No busy flag guards signing, so a new call overwrites signCallingHandler while an earlier
     * signature may still be running.
     */
    @Override
    public void signTransaction(@NonNull final Activity activity, @NonNull final FidoSession fidoSession, @NonNull final String transactionId, final @NonNull String transactionText, @NonNull final FidoSignCallback callback) {
        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                signCallingHandler = callingHandler;
                try {
                    // Example: text "ab" becomes "YWI", because padding and line wrapping are
                    // turned off; a null text becomes an empty string.
                    String base64UrlTransaction = getBase64UrlOrEmpty(transactionText);
                    signTransaction(activity, fidoSession, callback, new FidoTransaction(transactionId, base64UrlTransaction));
                } catch (FidoException e) {
                    callSignCallbackFailed(callback, fidoSession, e);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: initialization, then the activity when one is needed, then the
     * session, then the thread. The first failure throws, so an uninitialized SDK given an empty
     * session reports SDK_INITIALIZATION, not SDK_BAD_SESSION.
     */
    private void applyValidations(Activity activity, Operation operation, FidoSession fidoSession, FidoError fidoError) throws FidoException {
        validateInitialize(operation);
        // REG, OOB_REG, AUTH and OOB_AUTH skip this test and accept a null activity; DEL_REG does
        // not skip it.
        if (isActivityRequired(operation)) {
            FidoSdkImpl.validateActivity(activity, operation, fidoError);
        }

        FidoSdkImpl.validateSessionData(operation, fidoSession);
        FidoSdkImpl.validateNonUIThread(operation);
    }

    /**
     * A null callback is ignored without any error. Otherwise the completion is posted to the
     * handler of the last authenticate-family caller.
     */
    private void callAuthenticateCallback(@NonNull final FidoAuthenticateCallback callback, @NonNull final FidoSession fidoSession) {
        if (callback == null) {
            return;
        }
        authenticateCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.authenticateCompleted(fidoSession);
            }
        });

    }

    /**
     * Like callAuthenticateCallback, this helper ignores a null callback and posts through
     * authenticateCallingHandler.
     */
    private void callAuthenticateCallbackFailed(@NonNull final FidoAuthenticateCallback callback, @NonNull final FidoSession fidoSession, final FidoException fidoException) {
        if (callback == null) {
            return;
        }
        authenticateCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.authenticateFailed(fidoSession, fidoException);
            }
        });

    }

    /**
     * No null test on the callback here; the result is posted through the handler shared with
     * authenticate.
     */
    private void callCheckAuthenticateCallback(@NonNull final FidoCheckAuthenticateCallback callback, @NonNull final FidoSession fidoSession, final boolean isPossible) {
        authenticateCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.checkCompleted(fidoSession, isPossible);
            }
        });
    }

    /**
     * Used both for synchronous check failures and for failed network results inside
     * doCheckAuthentication.
     */
    private void callCheckAuthenticateCallbackFailed(@NonNull final FidoCheckAuthenticateCallback callback, @NonNull final FidoSession fidoSession, @NonNull FidoException e) {
        authenticateCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.checkFailed(fidoSession, e);
            }
        });
    }

    /**
     * Posts through registerCallingHandler, which registration requests also write.
     */
    private void callCheckRegisterCallback(@NonNull final FidoCheckRegisterCallback callback, @NonNull final FidoSession fidoSession, final boolean isPossible) {
        registerCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.checkCompleted(fidoSession, isPossible);
            }
        });
    }

    /**
     * Used for validation and message-building failures in checkRegistrationPossible and for
     * failed network results in doCheckRegister.
     */
    private void callCheckRegisterCallbackFailed(@NonNull final FidoCheckRegisterCallback callback, @NonNull final FidoSession fidoSession, @NonNull FidoException e) {
        registerCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.checkFailed(fidoSession, e);
            }
        });
    }

    /**
     * Each of the four delete helpers maps to one callback method: this one to deleteAllCompleted,
     * the handle overload to deleteOneCompleted, callDeleteCallbackFailed to deleteAllFailed, and
     * the exception-and-handle overload to deleteOneFailed.
     */
    private void callDeleteCallback(@NonNull final FidoDeleteCallback callback, @NonNull final FidoSession fidoSession) {
        deleteCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.deleteAllCompleted(fidoSession);
            }
        });
    }

    /**
     * Reports the handle given by the network reply, or the requested handle for the local delete.
     */
    private void callDeleteCallback(@NonNull final FidoDeleteCallback callback, @NonNull final FidoSession fidoSession, @NonNull final String authenticatorHandle) {
        deleteCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.deleteOneCompleted(fidoSession, authenticatorHandle);
            }
        });
    }

    /**
     * Failure counterpart for the delete-all operations, local or server-side.
     */
    private void callDeleteCallbackFailed(@NonNull final FidoDeleteCallback callback, @NonNull final FidoSession fidoSession, @NonNull final FidoException fidoException) {
        deleteCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.deleteAllFailed(fidoSession, fidoException);
            }
        });
    }

    /**
     * Failure counterpart for single-handle deletes; the handle passed may be null or empty when
     * that is what the caller supplied.
     */
    private void callDeleteCallback(@NonNull final FidoDeleteCallback callback, @NonNull final FidoSession fidoSession, @NonNull final FidoException fidoException, @NonNull final String authenticatorHandle) {
        deleteCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.deleteOneFailed(fidoSession, fidoException, authenticatorHandle);
            }
        });
    }

    /**
     * With syncing true the callback runs at once on the current thread; otherwise it is posted to
     * listingCallingHandler.
     */
    private void callListingCallback(@NonNull final FidoListingCallback callback, @NonNull final FidoSession fidoSession, final List<FidoDevice> fidoDevices, boolean syncing) {
        if (syncing) {
            callback.listingCompleted(fidoSession, fidoDevices);
        } else {
            listingCallingHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.listingCompleted(fidoSession, fidoDevices);
                }
            });
        }
    }

    /**
     * Same dispatch rule as the success overload, for listing failures.
     */
    private void callListingCallback(@NonNull final FidoListingCallback callback, @NonNull final FidoSession fidoSession, @NonNull final FidoException fidoException, boolean syncing) {
        if (syncing) {
            callback.listingFailed(fidoSession, fidoException);
        } else {
            listingCallingHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.listingFailed(fidoSession, fidoException);
                }
            });
        }
    }

    /**
     * Null-tolerant, like the authentication helpers; posts registerCompleted to the last
     * register-family caller's Looper.
     */
    private void callRegisterCallback(@NonNull final FidoRegisterCallback callback, @NonNull final FidoSession fidoSession) {
        if (callback == null) {
            return;
        }
        registerCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.registerCompleted(fidoSession);
            }
        });

    }

    /**
     * Reached from synchronous failures, from failed network results in both rounds, and from
     * client processing errors.
     */
    private void callRegisterCallbackFailed(@NonNull final FidoRegisterCallback callback, @NonNull final FidoSession fidoSession, @NonNull final FidoException fidoException) {
        if (callback == null) {
            return;
        }
        registerCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.registerFailed(fidoSession, fidoException);
            }
        });

    }

    /**
     * No null test; posts signCompleted through the handler stored by the last signTransaction
     * call.
     */
    private void callSignCallback(@NonNull final FidoSignCallback callback, @NonNull final FidoSession fidoSession) {
        signCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.signCompleted(fidoSession);
            }
        });
    }

    /**
     * Shared by synchronous failures, by failures in either network round and by client processing
     * errors in doSign.
     */
    private void callSignCallbackFailed(@NonNull final FidoSignCallback callback, @NonNull final FidoSession fidoSession, FidoException fidoException) {
        signCallingHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.signFailed(fidoSession, fidoException);
            }
        });
    }

    /**
     * Validation errors use the SDK_AUTHENTICATE_OPERATION code, and AUTH does not require an
     * activity.
     */
    private void checkAuthenticateOp(Activity activity, @NonNull FidoSession fidoSession, FidoCheckAuthenticateCallback callback) throws FidoException {
        applyValidations(activity, Operation.AUTH, fidoSession, FidoError.SDK_AUTHENTICATE_OPERATION);
        doCheckAuthentication(activity, fidoSession, callback);
    }

    /**
     * Validation errors use SDK_REGISTER_OPERATION, and REG accepts a null activity.
     */
    private void checkRegisterOp(Activity activity, @NonNull FidoSession fidoSession, FidoCheckRegisterCallback callback) throws FidoException {
        applyValidations(activity, Operation.REG, fidoSession, FidoError.SDK_REGISTER_OPERATION);
        doCheckRegister(activity, fidoSession, callback);
    }

    /**
     * Clears the bundle in place instead of setting the field to null, so the busy tests depend on
     * isInitialized.
     */
    private void clearAuthenticateBundle() {
        if (authenticateBundle != null) {
            authenticateBundle.clear();
        }
    }

    /**
     * A null handle asks the client to clear every local registration for the app id.
     */
    private void clearLocalAllAuthenticators(@NonNull Activity activity, @NonNull String appId) throws FidoException {
        clearLocalAuthenticators(activity, appId, null);
    }

    /**
     * A null app id throws, and the error code depends on the handle: a null handle gives
     * SDK_DELETE_ALL_OPERATION, any other value gives SDK_DELETE_ONE_OPERATION.
     */
    private void clearLocalAuthenticators(@NonNull Activity activity, @NonNull String appId, String authenticatorHandle) throws FidoException {
        if (appId == null) {
            throw new FidoException.Builder((authenticatorHandle == null) ? FidoError.SDK_DELETE_ALL_OPERATION : FidoError.SDK_DELETE_ONE_OPERATION)
                    .operation(Operation.DEL_REG)
                    .errorInfo("App Id can not be null or empty")
                    .build()
                    .log(TAG);
        }
        // Repeats the thread check, because the local delete methods do not call applyValidations.
        validateNonUIThread(Operation.DEL_REG);
        fidoSdkClient.clearLocalRegistrations(activity, appId, authenticatorHandle);
    }

    private void clearLocalOneAuthenticator(@NonNull Activity activity, @NonNull String appId, @NonNull String authenticatorHandle) throws FidoException {
        clearLocalAuthenticators(activity, appId, authenticatorHandle);
    }

    private void clearRegisterAuthenticatorBundle() {
        if (registerAuthenticatorBundle != null) {
            registerAuthenticatorBundle.clear();
        }
    }

    /**
     * Shared by the delete-all and delete-all-in-device requests. The handle passed to doDelete is
     * null, and operationType picks the network call.
     */
    private void deleteAllOp(String deviceId, @NonNull Activity activity, @NonNull FidoSession session, DeleteOperationType operationType, FidoDeleteCallback callback) throws FidoException {
        applyValidations(activity, Operation.DEL_REG, session, FidoError.SDK_DELETE_ALL_OPERATION);
        doDelete(activity, session, null, deviceId, operationType, callback);
    }

    /**
     * The handle is checked after applyValidations, so an uninitialized SDK reports
     * SDK_INITIALIZATION even when the handle is empty.
     */
    private void deleteOp(@NonNull Activity activity, @NonNull FidoSession fidoSession, @NonNull String authenticatorHandle, String deviceId, FidoDeleteCallback callback) throws FidoException {
        Operation operation = Operation.DEL_REG;
        applyValidations(activity, operation, fidoSession, FidoError.SDK_DELETE_ONE_OPERATION);
        if (authenticatorHandle == null || authenticatorHandle.isEmpty()) {
            throw new FidoException.Builder(FidoError.SDK_DELETE_ONE_OPERATION)
                    .operation(operation)
                    .errorInfo("FidoAuthenticator Handle can not be null or empty")
                    .build()
                    .log(TAG);
        }
        doDelete(activity, fidoSession, authenticatorHandle, deviceId, DeleteOperationType.DELETE_ONE, callback);
    }

    /**
     * confirmationRequired is stored in the bundle and later passed to process(). Validation runs before the bundle is created, so a
     * validation failure leaves the previous bundle state untouched.
     */
    private void doAuthentication(Activity activity, Operation operationType, @NonNull FidoSession fidoSession, String oobData, final FidoAuthenticateCallback callback, boolean confirmationRequired) throws FidoException {
        applyValidations(activity, operationType, fidoSession, FidoError.SDK_AUTHENTICATE_OPERATION);
        // The quick-auth entry is looked up before the bundle is created, so a lookup failure
        // leaves the busy flag untouched.
        String quickAuthJson = quickAuthManager.getQuickAuth(fidoSession);
        boolean mustQuickAuthenticate = quickAuthJson != null && !quickAuthJson.isEmpty();
        // From here on, authenticate and oobAuthenticate calls are rejected until the bundle is
        // cleared.
        authenticateBundle = new AuthenticateBundle(activity, fidoSession, confirmationRequired, oobData, callback);
        // A payload cached by checkAuthenticationPossible skips the server init round trip. It is
        // replayed through didInitAuthentication as if the server had answered. Only AUTH uses
        // the cache, so OOB_AUTH always goes through the network initialisers below.
        if (operationType == Operation.AUTH && authPayloadManager.isCachedPayloadValid(fidoSession)) {
            didInitAuthentication(new FidoResult(authPayloadManager.get()));
        } else if (quickAuthEnabled && mustQuickAuthenticate && operationType == Operation.AUTH) { // quick auth no funciona para oob
            // Quick auth starts with an empty client message and no server init round. The
            // simulated init result goes to handleInitAuthResult, which sends it to
            // networkManager.quickAuthentication.
            FidoPayload fidoPayload = getFidoPayload(fidoSession, "");
            didInitAuthentication(new FidoResult(fidoPayload));
            return;
        } else {
            // Normal path: the client builds the request, and the network manager reports back to
            // this object's didInitAuthentication or didInitOobAuthentication.
            String message = fidoSdkClient.initOperation(activity, operationType, false, oobData);
            FidoPayload fidoPayload = getFidoPayload(fidoSession, message);
            if (operationType == Operation.AUTH) {
                networkManager.initAuthentication(fidoPayload, this);
            } else if (operationType == Operation.OOB_AUTH) {
                networkManager.initOobAuthentication(fidoPayload, this);
            }
        }
    }

    /**
     * initOperation and process both receive true as their check argument here. A successful
     * process caches the server payload for the next authenticate and reports true. A client
     * processing failure reports false rather than an error, and a failed network result goes to
     * checkFailed.
     */
    private void doCheckAuthentication(Activity activity, @NonNull FidoSession fidoSession, @NonNull final FidoCheckAuthenticateCallback callback) throws FidoException {
        final String message = fidoSdkClient.initOperation(activity, Operation.AUTH, true, null);
        final FidoPayload fidoPayload = getFidoPayload(fidoSession, message);
        FidoNetworkManager.FidoNetworkAuthenticateCallback networkCallback = new FidoNetworkManager.FidoNetworkAuthenticateCallback() {
            @Override
            public void didInitAuthentication(FidoResult fidoResult) {
                if (fidoResult.isSuccess()) {
                    try {
                        fidoSdkClient.process(activity, Operation.AUTH, fidoResult.getMessage(), true, false, null, fidoSession);
                        authPayloadManager.put(fidoResult.getFidoPayload());
                        callCheckAuthenticateCallback(callback, fidoSession, true);

                    } catch (FidoException e) {
                        callCheckAuthenticateCallback(callback, fidoSession, false);
                    }
                } else {
                    processException(activity, Operation.AUTH, fidoResult.getFidoException());
                    callCheckAuthenticateCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
                }
            }

            // A check never runs a finish round, so this callback has nothing to do.
            @Override
            public void didFinishAuthentication(FidoResult fidoResult) {
            }
        };

        networkManager.initAuthentication(fidoPayload, networkCallback);
    }

    /**
     * Same flow as doCheckAuthentication, but nothing is cached for registration, so a later
     * registerAuthenticator still performs both network rounds.
     */
    private void doCheckRegister(Activity activity, @NonNull FidoSession fidoSession, @NonNull final FidoCheckRegisterCallback callback) throws FidoException {
        final String message = fidoSdkClient.initOperation(activity, Operation.REG, true, null);
        final FidoPayload fidoPayload = getFidoPayload(fidoSession, message);
        FidoNetworkManager.FidoNetworkRegisterCallback networkCallback = new FidoNetworkManager.FidoNetworkRegisterCallback() {
            @Override
            public void didInitRegistration(FidoResult fidoResult) {
                if (fidoResult.isSuccess()) {
                    try {
                        fidoSdkClient.process(activity, Operation.REG, fidoResult.getMessage(), true, false, null, fidoSession);
                        callCheckRegisterCallback(callback, fidoSession, true);
                    } catch (FidoException e) {
                        callCheckRegisterCallback(callback, fidoSession, false);
                    }
                } else {
                    processException(activity, Operation.REG, fidoResult.getFidoException());
                    callCheckRegisterCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
                }
            }

            @Override
            public void didFinishRegistration(FidoResult fidoResult) {

            }
        };

        networkManager.initRegistration(fidoPayload, networkCallback);
    }

    /**
     * The server's reply arrives in didDelete for a single handle or in didDeleteAll for a bulk
     * delete. Failures are first passed to processException and then reported.
     */
    private void doDelete(@NonNull final Activity activity, @NonNull final FidoSession fidoSession, final String authenticatorHandler, final String deviceId, DeleteOperationType operationType, final FidoDeleteCallback callback) throws
            FidoException {
        final String message = fidoSdkClient.initOperation(activity, Operation.DEL_REG, false, null);
        final FidoPayload fidoPayload = getFidoPayload(fidoSession, message);
        FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback networkCallback = new FidoNetworkManager.FidoNetworkDeleteAuthenticatorsCallback() {

            @Override
            public void didDelete(String handle, FidoResult fidoResult) {
                if (!fidoResult.isSuccess()) {
                    processException(activity, Operation.DEL_REG, fidoResult.getFidoException());
                    // The failure reports the handle that was requested, not one taken from the
                    // reply.
                    callDeleteCallback(callback, fidoSession, fidoResult.getFidoException(), authenticatorHandler);
                } else {
                    // Quick-auth data for the handle is removed before the device test, so it
                    // happens for every successful reply.
                    quickAuthManager.deleteQuickAuth(fidoSession, DeleteOperationType.DELETE_ONE, handle);
                    // The reply is processed locally only when this device's id is null or equals
                    // the deviceId that was requested. Otherwise completion is reported at once,
                    // without processing and without clearing the cache.
                    if (FidoSdkImpl.this.getDeviceId() != null && !FidoSdkImpl.this.getDeviceId().equals(deviceId)) {
                        callDeleteCallback(callback, fidoSession, handle);
                        return;
                    }
                    String processMessage = fidoResult.getMessage();
                    // With no message to process, only the cache is cleared. This branch reports
                    // through the delete-one callback.
                    if (TextUtils.isEmpty(processMessage)) {
                        authPayloadManager.clearCache();
                        callDeleteCallback(callback, fidoSession, handle);
                        return;
                    }
                    // A process failure is swallowed, and the finally block still clears the
                    // payload cache and reports deleteOneCompleted.
                    try {
                        fidoSdkClient.process(activity, Operation.DEL_REG, processMessage, false, false, null, fidoSession);
                    } catch (FidoException e) {
                        // ignore
                    } finally {
                        authPayloadManager.clearCache();
                        callDeleteCallback(callback, fidoSession, handle);
                    }
                }
            }

            // Same steps as didDelete for a bulk delete, reporting through deleteAllCompleted or
            // deleteAllFailed.
            @Override
            public void didDeleteAll(FidoResult fidoResult) {
                if (!fidoResult.isSuccess()) {
                    processException(activity, Operation.DEL_REG, fidoResult.getFidoException());
                    callDeleteCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
                } else {
                    // All quick-auth data for the session is removed before the device test,
                    // whatever the reply contains.
                    quickAuthManager.deleteQuickAuth(fidoSession, DeleteOperationType.DELETE_ALL, null);
                    if (FidoSdkImpl.this.getDeviceId() != null && !FidoSdkImpl.this.getDeviceId().equals(deviceId)) {
                        callDeleteCallback(callback, fidoSession);
                        return;
                    }
                    String processMessage = fidoResult.getMessage();
                    if (TextUtils.isEmpty(processMessage)) {
                        authPayloadManager.clearCache();
                        callDeleteCallback(callback, fidoSession);
                        return;
                    }
                    try {
                        fidoSdkClient.process(activity, Operation.DEL_REG, processMessage, false, false, null, fidoSession);
                    } catch (FidoException e) {
                        // ignore.
                    } finally {
                        authPayloadManager.clearCache();
                        callDeleteCallback(callback, fidoSession);
                    }
                }
            }
        };

        // The operation type picks the network call. All three cases share the one callback
        // object, which handles both single and bulk replies.
        switch (operationType) {
            case DELETE_ONE: {
                networkManager.deleteAuthenticator(authenticatorHandler, deviceId, fidoPayload, networkCallback);
                break;
            }
            case DELETE_ALL: {
                networkManager.deleteAllAuthenticators(fidoPayload, networkCallback);
                break;
            }
            case DELETE_ALL_IN_A_DEVICE: {
                networkManager.deleteAllAuthenticatorsFromDevice(deviceId, fidoPayload, networkCallback);
                break;
            }
        }
    }

    /**
     * The syncing flag decides whether results are posted or delivered directly. A failure is
     * passed to processException with a null operation before it is reported.
     */
    private void doListing(@NonNull final Activity activity, @NonNull final FidoSession fidoSession, final FidoListingCallback callback, FidoPayload fidoPayload, boolean syncing) {
        networkManager.listRegisteredAuthenticators(fidoPayload, new FidoNetworkManager.FidoNetworkListRegisteredAuthenticatorsCallback() {
            @Override
            public void didListRegisteredAuthenticators(List<FidoDevice> authenticators) {
                callListingCallback(callback, fidoSession, authenticators, syncing);
            }

            @Override
            public void listRegisteredAuthenticatorsFailed(FidoException fidoException) {
                processException(activity, null, fidoException);
                callListingCallback(callback, fidoSession, fidoException, syncing);
            }
        });
    }

    /**
     * The bundle is created only after the client message and payload exist, so a failure in
     * initOperation never marks a registration as running.
     */
    private void doRegister(Activity activity, Operation operationType, @NonNull FidoSession fidoSession, String oobData, @NonNull FidoRegisterCallback callback, boolean confirmationRequired) throws
            FidoException {
        applyValidations(activity, operationType, fidoSession, FidoError.SDK_REGISTER_OPERATION);
        String message = fidoSdkClient.initOperation(activity, operationType, false, oobData);
        FidoPayload fidoPayload = getFidoPayload(fidoSession, message);
        registerAuthenticatorBundle = new RegisterAuthenticatorBundle(activity, fidoSession, confirmationRequired, oobData, callback);
        if (operationType == Operation.REG) {
            networkManager.initRegistration(fidoPayload, this);
        } else if (operationType == Operation.OOB_REG) {
            networkManager.initOobRegistration(fidoPayload, this);
        }
    }

    /**
     * Signing takes two network rounds over AUTH messages: initSign, then client processing, then
     * finishSign, then client processing again, and finally signCompleted.
     */
    private void doSign(@NonNull final Activity activity, @NonNull final FidoSession fidoSession, final FidoSignCallback callback, FidoTransaction fidoTransaction) throws FidoException {
        String message = fidoSdkClient.initOperation(activity, Operation.AUTH, false, null);
        final FidoPayload fidoPayload = getFidoPayload(fidoSession, message, fidoTransaction);
        FidoNetworkManager.FidoNetworkSignCallback networkCallback = new FidoNetworkManager.FidoNetworkSignCallback() {
            @Override
            public void didInitSign(FidoResult fidoResult) {
                if (fidoResult.isSuccess()) {
                    try {
                        String message = fidoSdkClient.process(activity, Operation.AUTH, fidoResult.getMessage(), false, false, null, fidoSession);
                        // The finish payload is a clone carrying the processed message, so the
                        // original payload object keeps the first message.
                        FidoPayload finishPayload = fidoPayload.clone().setMessage(message);
                        // Here this refers to the anonymous callback, so the finish reply arrives
                        // in didFinishSign below.
                        networkManager.finishSign(finishPayload, this);
                    } catch (FidoException e) {
                        callSignCallbackFailed(callback, fidoSession, e);
                    }
                } else {
                    processException(activity, Operation.AUTH, fidoResult.getFidoException());
                    callSignCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
                }
            }

            @Override
            public void didFinishSign(FidoResult fidoResult) {
                if (fidoResult.isSuccess()) {
                    try {
                        fidoSdkClient.process(activity, Operation.AUTH, fidoResult.getMessage(), false, false, null, fidoSession);
                        callSignCallback(callback, fidoSession);
                    } catch (FidoException e) {
                        callSignCallbackFailed(callback, fidoSession, e);
                    }
                } else {
                    processException(activity, Operation.AUTH, fidoResult.getFidoException());
                    callSignCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
                }
            }
        };

        networkManager.initSign(fidoPayload, networkCallback);
    }

    /**
     * Encodes the platform-default bytes of the text as URL-safe Base64, with no padding and no
     * line breaks. A null text yields an empty string rather than null.
     */
    @NonNull
    private String getBase64UrlOrEmpty(String text) {
        String base64UrlTransaction = "";
        if (text != null) {
            base64UrlTransaction = new String(Base64.encode(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        }
        return base64UrlTransaction;
    }

    /**
     * Bundles the message with the client's facet id, the client's device id and the external
     * device id, which may be null. The message may itself be null, as in the listing path.
     */
    private FidoPayload getFidoPayload(FidoSession fidoSession, String message) throws FidoException {
        FidoAttributes fidoAttributes = new FidoAttributes(fidoSdkClient.getFacetId(), fidoSdkClient.getDeviceId(), externalDeviceId);
        return new FidoPayload(message, fidoAttributes, fidoSession);
    }

    /**
     * Same as the other overload, with the transaction attached for signing.
     */
    private FidoPayload getFidoPayload(FidoSession fidoSession, String message, FidoTransaction fidoTransaction) throws FidoException {
        FidoAttributes fidoAttributes = new FidoAttributes(fidoSdkClient.getFacetId(), fidoSdkClient.getDeviceId(), externalDeviceId);
        return new FidoPayload(message, fidoAttributes, fidoSession, fidoTransaction);
    }

    /**
     * Unlike the validation errors, this exception is built without being logged. Its info text
     * embeds the operation's string form.
     */
    private FidoException getTooManyRequestsException(Operation operation) {
        return new FidoException.Builder(FidoError.SDK_TOO_MANY_REQUESTS)
                .operation(operation)
                .errorInfo("SDK is already processing one " + operation + " operation.")
                .build();
    }

    /**
     * The bundle is cleared first, so a new authentication is accepted even if processing fails.
     * On success, the quick-auth data is updated from the same reply before completion is
     * reported.
     */
    private void handleFinishAuthResult(Activity activity, @NonNull Operation operation, @NonNull FidoResult fidoResult, @NonNull final FidoSession fidoSession, boolean confirmationRequired, String oobData, @NonNull FidoAuthenticateCallback callback) {
        clearAuthenticateBundle();
        if (fidoResult.isSuccess()) {
            try {
                fidoSdkClient.process(activity, operation, fidoResult.getMessage(), false, confirmationRequired, oobData, fidoSession);
                fidoSdkClient.processQuickAuth(operation, fidoResult.getMessage(), fidoSession);
                // Completion reports the session carried in the reply's payload, not the session
                // stored in the bundle.
                callAuthenticateCallback(callback, fidoResult.getFidoPayload().getFidoSession());
            } catch (FidoException e) {
                callAuthenticateCallbackFailed(callback, fidoSession, e);
            }
        } else {
            processException(activity, operation, fidoResult.getFidoException());
            callAuthenticateCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
        }
    }

    /**
     * Mirrors handleFinishAuthResult for registration: the bundle is freed first, the reply is
     * processed, quick-auth data is updated, and the reply payload's session is reported.
     */
    private void handleFinishRegistrationResult(Activity activity, @NonNull Operation operation, @NonNull FidoResult fidoResult, @NonNull final FidoSession fidoSession, boolean confirmationRequired, String oobData, @NonNull FidoRegisterCallback callback) {
        clearRegisterAuthenticatorBundle();
        if (fidoResult.isSuccess()) {
            try {
                fidoSdkClient.process(activity, operation, fidoResult.getMessage(), false, confirmationRequired, oobData, fidoSession);
                fidoSdkClient.processQuickAuth(operation, fidoResult.getMessage(), fidoSession);
                callRegisterCallback(callback, fidoResult.getFidoPayload().getFidoSession());
            } catch (FidoException e) {
                callRegisterCallbackFailed(callback, fidoSession, e);
            }
        } else {
            processException(activity, operation, fidoResult.getFidoException());
            callRegisterCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
        }
    }

    /**
     * On success the bundle is kept, because the finish round is still to come; on any failure it
     * is cleared before reporting. The processed message replaces the payload's message before
     * that payload is sent on.
     */
    private void handleInitAuthResult(Activity activity, @NonNull Operation operation, @NonNull FidoResult fidoResult, @NonNull FidoSession fidoSession, boolean confirmationRequired, String oobData, @NonNull FidoAuthenticateCallback callback) {
        if (fidoResult.isSuccess()) {
            try {
                String processedMessage = fidoSdkClient.process(activity, operation, fidoResult.getMessage(), false, confirmationRequired, oobData, fidoSession);
                fidoResult.getFidoPayload().setMessage(processedMessage);
                // Quick auth is evaluated again here; when it applies to AUTH, the reply goes to
                // quickAuthentication instead of the normal finish call.
                String quickAuthJson = quickAuthManager.getQuickAuth(fidoSession);
                boolean mustQuickAuthenticate = quickAuthJson != null && !quickAuthJson.isEmpty();
                if (quickAuthEnabled && mustQuickAuthenticate && operation == Operation.AUTH) { // quick auth no funciona para oob
                    networkManager.quickAuthentication(fidoResult.getFidoPayload(), this);
                } else if (operation == Operation.AUTH) {
                    networkManager.finishAuthentication(fidoResult.getFidoPayload(), this);
                } else {
                    // Reached only for OOB_AUTH, because AUTH is handled by one of the two
                    // branches above.
                    networkManager.finishOobAuthentication(fidoResult.getFidoPayload(), this);
                }

            } catch (FidoException e) {
                clearAuthenticateBundle();
                callAuthenticateCallbackFailed(callback, fidoSession, e);
            }
        } else {
            clearAuthenticateBundle();
            processException(activity, operation, fidoResult.getFidoException());
            callAuthenticateCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
        }
    }

    /**
     * Same shape as handleInitAuthResult, without quick auth: REG finishes through
     * finishRegistration, and any other operation through finishOobRegistration.
     */
    private void handleInitRegistrationResult(Activity activity, @NonNull Operation operation, @NonNull FidoResult fidoResult, @NonNull FidoSession fidoSession, boolean confirmationRequired, String oobData, @NonNull FidoRegisterCallback callback) {
        if (fidoResult.isSuccess()) {
            try {
                String processedMessage = fidoSdkClient.process(activity, operation, fidoResult.getMessage(), false, confirmationRequired, oobData, fidoSession);
                fidoResult.getFidoPayload().setMessage(processedMessage);
                if (operation == Operation.REG) {
                    networkManager.finishRegistration(fidoResult.getFidoPayload(), this);
                } else {
                    networkManager.finishOobRegistration(fidoResult.getFidoPayload(), this);
                }
            } catch (FidoException e) {
                clearRegisterAuthenticatorBundle();
                callRegisterCallbackFailed(callback, fidoSession, e);
            }
        } else {
            clearRegisterAuthenticatorBundle();
            processException(activity, operation, fidoResult.getFidoException());
            callRegisterCallbackFailed(callback, fidoSession, fidoResult.getFidoException());
        }
    }

    /**
     * Runs on the executor, which passes the thread check. The flag is set only if initClient
     * returns without throwing, so a failed init leaves the SDK uninitialized.
     */
    private void init() throws FidoException {
        validateNonUIThread(null);
        fidoSdkClient.initClient(Protocol.UAF);
        nkSdkInitialized = true;
    }

    /**
     * Both the completion and the FidoException failure are posted to the calling thread's Looper.
     */
    @Override
    public void initialize(@NonNull final FidoInitializeCallback callback) {

        final Handler callingHandler = new Handler(Looper.myLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    init();
                    callingHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.initCompleted();
                        }
                    });
                } catch (final FidoException e) {
                    callingHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.initFailed(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * A new FidoPayloadManager starts empty, so the first authenticate cannot take the cached path
     * until a check has succeeded.
     */
    private void initializeCache() {
        authPayloadManager = new FidoPayloadManager();
    }

    /**
     * Returns true for any operation other than REG, OOB_REG, AUTH and OOB_AUTH. For example,
     * DEL_REG gives true, while AUTH gives false.
     */
    private boolean isActivityRequired(Operation operation) {
        return operation != Operation.REG && operation != Operation.OOB_REG && operation != Operation.AUTH && operation != Operation.OOB_AUTH;
    }

    /**
     * The fourth argument is passed on as the syncing flag in doListing. The payload carries a
     * null message, because listing involves no client protocol step.
     */
    private void listOp(@NonNull Activity activity, @NonNull FidoSession fidoSession, final FidoListingCallback callback, boolean selectedQuick) throws FidoException {
        FidoSdkImpl.validateSessionData(null, fidoSession);
        FidoSdkImpl.validateNonUIThread(null);
        doListing(activity, fidoSession, callback, getFidoPayload(fidoSession, null), selectedQuick);
    }

    /**
     * Does nothing for a null exception or one without a process message. Otherwise it hands that
     * message to the client with a null session, and any failure is logged and printed but not
     * passed to the caller.
     */
    private void processException(Activity activity, Operation operation, FidoException fidoException) {
        if (fidoException == null) {
            return;
        }
        if (fidoException.getProcessMessage() != null) {
            try {
                fidoSdkClient.process(activity, operation, fidoException.getProcessMessage(), false, false, null, null);
            } catch (FidoException e) {
                e.log(TAG).print();
            }
        }
    }

    /**
     * Signing is validated as an AUTH operation, so it needs initialization, a filled session and
     * a background thread, but no activity.
     */
    private void signTransaction(@NonNull Activity activity, @NonNull FidoSession fidoSession, FidoSignCallback callback, FidoTransaction fidoTransaction) throws FidoException {
        Operation operation = Operation.AUTH;
        applyValidations(activity, operation, fidoSession, FidoError.SDK_AUTHENTICATE_OPERATION);
        doSign(activity, fidoSession, callback, fidoTransaction);
    }

    /**
     * The caller chooses the error code, so the same null-activity check reports as a delete,
     * register or authenticate error.
     */
    private static void validateActivity(Activity activity, Operation operation, FidoError fidoError) throws FidoException {
        if (activity == null) {
            throw new FidoException.Builder(fidoError)
                    .operation(operation)
                    .errorInfo("Activity can not be null")
                    .build()
                    .log(TAG);
        }
    }

    /**
     * Every operation that goes through applyValidations fails here until init has completed
     * successfully.
     */
    private void validateInitialize(Operation operation) throws FidoException {
        if (!nkSdkInitialized) {
            throw new FidoException.Builder(FidoError.SDK_INITIALIZATION)
                    .operation(operation)
                    .errorInfo("The SDK must be initialized before executing any other operation")
                    .build()
                    .log(TAG);
        }
    }

    /**
     * The executor thread has no Looper, so myLooper returns null there, which never equals the
     * main Looper, and the check passes.
     */
    private static void validateNonUIThread(Operation operation) throws FidoException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new FidoException.Builder(FidoError.SDK_BAD_THREAD)
                    .operation(operation)
                    .errorInfo("This operation can not be performed in the main thread")
                    .build()
                    .log(TAG);
        }
    }

    /**
     * A null session and a session that reports itself as not filled both give SDK_BAD_SESSION;
     * the operation may be null, as in listing.
     */
    private static void validateSessionData(Operation operation, FidoSession fidoSession) throws FidoException {
        if (fidoSession == null || !fidoSession.isFilled()) {
            throw new FidoException.Builder(FidoError.SDK_BAD_SESSION)
                    .operation(operation)
                    .errorInfo("FidoSession fields can not be null or empty")
                    .build()
                    .log(TAG);
        }
    }
}
