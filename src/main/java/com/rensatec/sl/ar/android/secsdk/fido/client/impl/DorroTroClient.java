/*
 * Wraps the AppSDK2 SDK behind the FidoSdkClient interface, mapping this library's Protocol and
 * Operation values to the SDK's and turning every SDK failure into a FidoException. initClient
 * must succeed first, because it creates the shared mAppSDK2 that every other SDK call uses. A
 * typical flow calls initOperation to get a CPF message, passes that message to process, and hands
 * the server's answer to processQuickAuth. The quick-auth flag and the QuickAuthManager tie
 * process and processQuickAuth together: one stores quick data per session and the other reuses it
 * on later authentications. The facet id is computed locally from the app's signing certificate.
 */
package com.rensatec.sl.ar.android.secsdk.fido.client.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensatec.sl.ar.android.secsdk.fido.BiometricCapability;
import com.rensatec.sl.ar.android.secsdk.fido.client.FidoSdkClient;
import com.rensatec.sl.ar.android.secsdk.fido.client.Operation;
import com.rensatec.sl.ar.android.secsdk.fido.client.Protocol;
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError;
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException;
import com.rensatec.sl.ar.android.secsdk.fido.model.DiscoverData;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession;
import com.rensatec.sl.ar.android.secsdk.fido.tools.EtherTimeProviderManager;
import com.rensatec.sl.ar.android.secsdk.fido.tools.QuickAuthManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.AppSDKFactory;
import com.dorrotro.android.client.appsdk.ExtensionList;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.jsonapi.QuickData;
import com.dorrotro.android.client.utils.TimeProviderManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Nok Nok client
 */
public final class DorroTroClient implements FidoSdkClient {

    /**
     * Tag passed to FidoException.log for every error this client raises.
     */
    private static final String TAG = DorroTroClient.class.getSimpleName();

    /**
     * Prefix of the facet id; the Base64 SHA-256 digest of the signing certificate is appended to
     * it.
     */
    private static final String ANDROID_APK_ID_PREFIX = "android:apk-key-hash:";
    private static final String EXTENSION_PROPERTY_CONFIRMATION_REQUIRED = "confirmationRequired";
    /**
     * Key names of the channel bindings map sent with each process call.
     */
    private static final String cid_pubkey = "cid_pubkey";
    private static final String serverEndPoint = "serverEndPoint";
    private static final String tlsServerCertificate = "tlsServerCertificate";
    private static final String tlsUnique = "tlsUnique";

    /**
     * Application context, used for the SDK factory, SDK init, package lookups and parsing server
     * quick data.
     */
    private final Context context;

    /**
     * Null until initClient succeeds; all SDK-backed methods dereference it without a check.
     */
    private AppSDK2 mAppSDK2;

    private final QuickAuthManager quickAuthManager;
    private final EtherTimeProviderManager timeProviderManager;

    /**
     * Set through setQuickAuthEnabled; process and processQuickAuth read it to decide whether
     * quick data is requested, reused or stored.
     */
    private boolean isQuickAuthEnabled;

    // Client

    public DorroTroClient(Context context) {
        this.context = context;
        // The manager receives this client as well as the context.
        this.quickAuthManager = new QuickAuthManager(context, this);
        timeProviderManager = new EtherTimeProviderManager();
    }

    // region DorroTro SDK

    // Android P and above
    @TargetApi(Build.VERSION_CODES.P)
    private String getApkCertificateDigestsAndroidP() throws FidoException {

        final PackageInfo packageInfo;
        try {
            // GET_SIGNING_CERTIFICATES fills signingInfo, which the lines below read.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new FidoException.Builder(FidoError.CLIENT_APPID_EXTRACTION)
                    .cause(e)
                    .build();
        }

        Signature[] signatures = null;

        // With several signers the current APK signers are used, otherwise the signing certificate
        // history; in both cases only the first certificate feeds the digest.
        if (packageInfo.signingInfo.hasMultipleSigners()) {
            signatures = packageInfo.signingInfo.getApkContentsSigners();
        } else {
            signatures = packageInfo.signingInfo.getSigningCertificateHistory();
        }

        if (signatures != null && signatures.length >= 1) {
            try {

                final Signature signature = signatures[0];

                // A SHA-256 digest is 32 bytes, which Base64 without padding encodes as 43
                // characters, so the result is the prefix followed by 43 characters.
                final MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();

                return ANDROID_APK_ID_PREFIX + new String(Base64.encode(digest, Base64.NO_PADDING | Base64.NO_WRAP));

            } catch (NoSuchAlgorithmException e) {
                throw new FidoException.Builder(FidoError.CLIENT_APPID_EXTRACTION)
                        .cause(e)
                        .build();
            }

        } else {
            // A null or empty certificate array leaves no digest to build, so the facet id cannot
            // be produced.
            throw new FidoException.Builder(FidoError.CLIENT_APPID_EXTRACTION)
                    .build();
        }
    }

    // For devices running Android < P
    @TargetApi(Build.VERSION_CODES.O)
    private String getApkCertificateDigestsAndroidUnderP() throws FidoException {

        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // GET_SIGNATURES fills the signatures array used on older Android versions.
            final Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {

                final Signature signature = signatures[0];

                final MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();

                return ANDROID_APK_ID_PREFIX + new String(Base64.encode(digest, Base64.NO_PADDING | Base64.NO_WRAP));
            } else {
                throw new FidoException.Builder(FidoError.CLIENT_APPID_EXTRACTION).build();
            }

        } catch (Exception e) {
            // Every failure in the block, including the empty-array exception thrown just above
            // and a missing package, ends up as CLIENT_APPID_EXTRACTION, without a cause.
            throw new FidoException.Builder(FidoError.CLIENT_APPID_EXTRACTION)
                    .build();
        }

    }

    /**
     * Builds a new map with all four binding keys present and every value null.
     */
    private Map<String, String> getChannelBindings() {
        Map<String, String> bindings = new HashMap<>();
        bindings.put(serverEndPoint, null);
        bindings.put(tlsServerCertificate, null);
        bindings.put(cid_pubkey, null);
        bindings.put(tlsUnique, null);
        return bindings;
    }

    private DiscoverData getDiscoverData(Activity activity) {
        // Converts the SDK's discover result to its string form and parses that JSON into
        // DiscoverData with Gson; each call queries the SDK again.
        final String json = mAppSDK2.discover(activity).toString();
        return new Gson().fromJson(json, DiscoverData.class);
    }

    // endregion

    // region Mappers

    private ExtensionList getExtensions(boolean confirmationRequired) {
        // Returns a list with one biometric options extension whose properties hold only the
        // confirmation flag, for example {"confirmationRequired":true}.
        ExtensionList extensions = new ExtensionList();
        JsonObject properties = new JsonObject();
        // The flag is sent as the confirmationRequired property of the biometric options
        // extension.
        properties.addProperty(EXTENSION_PROPERTY_CONFIRMATION_REQUIRED, confirmationRequired);
        extensions.addExtension("dorrotro.auth.biometric_options", properties.toString(), false);
        return extensions;
    }

    @Nullable
    private static ProtocolType map(Protocol protocol) {
        // UAF is the only Protocol value and maps to the SDK's UAF type; the null default makes
        // initClient return without creating anything.
        switch (protocol) {
            case UAF:
                return ProtocolType.UAF;
            default:
                return null;
        }
    }

    private static AppSDK2.Operation map(Operation operation) throws FidoException {
        // Each of the five Operation values has an SDK counterpart; DEL_REG maps to DELETE_REG.
        switch (operation) {
            case REG:
                return AppSDK2.Operation.REG;
            case OOB_REG:
                return AppSDK2.Operation.OOB_REG;
            case AUTH:
                return AppSDK2.Operation.AUTH;
            case OOB_AUTH:
                return AppSDK2.Operation.OOB_AUTH;
            case DEL_REG:
                return AppSDK2.Operation.DELETE_REG;
            default:
                throw new FidoException.Builder(FidoError.CLIENT_INIT_OPERATION)
                        .operation(operation)
                        .errorInfo("Should not manually init this kind of operation")
                        .build();
        }
    }

    private static Operation map(AppSDK2.Operation operation) {
        // Reverse mapping covers only REG, AUTH and DELETE_REG; any other SDK operation yields
        // null.
        switch (operation) {
            case REG:
                return Operation.REG;
            case AUTH:
                return Operation.AUTH;
            case DELETE_REG:
                return Operation.DEL_REG;
            default:
                return null;
        }
    }

    // endregion

    private boolean processCheckAuthPossibleResponse(ResultType processData) {
        // Only SUCCESS counts as possible; every other result, errors included, gives false.
        return processData == ResultType.SUCCESS;
    }


    // region FidoSdkClient

    @Override
    public void initClient(Protocol protocol) throws FidoException {
        // Repeated calls after a successful init return at once, so the SDK is set up at most once
        // per client.
        if (mAppSDK2 != null) {
            return;
        }

        final ProtocolType type = map(protocol);
        if (type == null) {
            return;
        }

        // The factory instance is used only to run init; later calls go through the AppSDK2
        // wrapper built below.
        final IAppSDK instance = AppSDKFactory.createInstance(type, context);
        if (instance == null) {
            throw new FidoException.Builder(FidoError.CLIENT_INITIALIZATION)
                    .errorInfo("Failed for protocol " + type.name())
                    .build()
                    .log(TAG);
        }

        ResultType resultInit = instance.init(context);
        // When the SDK reports that it is already initialized, this client still wraps it and
        // installs the time provider, just as after a successful init.
        if (resultInit == ResultType.ALREADY_INITIALIZED) {
            resultInit = ResultType.SUCCESS;
        }
        if (resultInit != ResultType.SUCCESS) {
            throw new FidoException.Builder(FidoError.CLIENT_INITIALIZATION)
                    .sdkClientCode(resultInit.name())
                    .errorInfo("Failed for context " + context)
                    .build()
                    .log(TAG);
        }

        // Only a SUCCESS or ALREADY_INITIALIZED result reaches this point, so mAppSDK2 is non-null
        // only after the SDK is initialized.
        mAppSDK2 = new AppSDK2(context, type);

        // Makes the SDK read the current time from this client's EtherTimeProviderManager.
        TimeProviderManager.setInstance(timeProviderManager::now);
    }

    @Override
    public DiscoverData getCapabilities(@NonNull Activity activity) {
        // Returns the full parsed discover data, while getBiometricCapabilities narrows the same
        // data to two values.
        return getDiscoverData(activity);
    }

    @Override
    public String getDeviceId() {
        // Requires a successful initClient, since mAppSDK2 is dereferenced directly.
        return mAppSDK2.getDeviceId();
    }

    @Override
    public Set<BiometricCapability> getBiometricCapabilities(@NonNull Activity activity) {

        // Only BIOMETRIC_STRONG and BIOMETRIC_WEAK are checked, so the set has zero, one or two
        // entries; it is empty when discovery reports neither.
        final Set<BiometricCapability> capabilities = new HashSet<>();
        final DiscoverData cpfData = getDiscoverData(activity);

        if (cpfData.contains(BiometricCapability.BIOMETRIC_STRONG))
            capabilities.add(BiometricCapability.BIOMETRIC_STRONG);
        if (cpfData.contains(BiometricCapability.BIOMETRIC_WEAK))
            capabilities.add(BiometricCapability.BIOMETRIC_WEAK);

        return capabilities;
    }

    @Override
    public String getFacetId() throws FidoException {
        // Chooses the signing-info API on Android P and later and the older signatures field below
        // P; both produce the same prefix plus Base64 digest format.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                getApkCertificateDigestsAndroidP() : getApkCertificateDigestsAndroidUnderP();
    }

    @Override
    public boolean checkAuthPossible(Activity activity, String enrollmentId, String keyId) {
        // A null or empty key id asks the SDK about the enrollment as a whole; otherwise the check
        // is limited to that key.
        if (keyId == null || keyId.isEmpty()) {
            final ResultType ret = mAppSDK2.checkAuthPossible(activity, enrollmentId);
            return processCheckAuthPossibleResponse(ret);
        } else {
            final ResultType ret = mAppSDK2.checkAuthPossible(activity, enrollmentId, keyId);
            return processCheckAuthPossibleResponse(ret);
        }
    }

    @Override
    public void clearLocalRegistrations(Activity activity, String userId, String enrollmentId) {
        // Delegates directly; any result the SDK returns is not inspected here.
        mAppSDK2.clearLocalRegistrations(activity, userId, enrollmentId);
    }

    @Override
    public String initOperation(Activity activity, Operation operation, boolean checkPolicy, String oobData) throws FidoException {
        // Unlike process, the init request carries no channel bindings, extensions or quick data,
        // only the caller activity, policy flag and OOB data.
        final AppSDK2.RPData data = new AppSDK2.RPData();
        data.setCallerActivity(activity);
        data.checkPolicy = checkPolicy;
        data.OOBData = oobData;
        // Mapping happens before the try block, so a mapping FidoException passes through
        // unchanged.
        final AppSDK2.Operation sdkOperation = map(operation);

        AppSDK2.ResponseData response;
        try {
            response = mAppSDK2.initOperation(sdkOperation, data);
        } catch (AppSDKException e) {
            // SDK exceptions record the SDK result name, while any other exception records only
            // its class name; both keep the original exception as the cause.
            throw new FidoException.Builder(FidoError.CLIENT_INIT_OPERATION)
                    .operation(operation)
                    .sdkClientCode(e.getResultType().name())
                    .cause(e)
                    .build()
                    .log(TAG)
                    .print();
        } catch (Exception e) {
            throw new FidoException.Builder(FidoError.CLIENT_INIT_OPERATION)
                    .operation(operation)
                    .errorInfo(e.getClass().getSimpleName())
                    .cause(e)
                    .build()
                    .log(TAG)
                    .print();
        }

        // A response that arrives without an exception still fails unless its status is SUCCESS;
        // the error info joins message and additional data, such as "msg: data".
        if (response.status != ResultType.SUCCESS) {
            throw new FidoException.Builder(FidoError.CLIENT_INIT_OPERATION)
                    .operation(operation)
                    .sdkClientCode(response.status.name())
                    .errorInfo(response.message + ": " + response.additionalData)
                    .build()
                    .log(TAG);
        }

        // On success the message is the CPF data the caller passes to process as
        // operationCpfMessage.
        return response.message;
    }

    @Override
    public String process(Activity activity, Operation operation, String operationCpfMessage, boolean checkPolicy, boolean confirmationRequired, String oobData, FidoSession session) throws FidoException {

        // Registration kinds may request new quick data and authentication kinds may reuse it,
        // both only while quick auth is enabled; DEL_REG never qualifies.
        final boolean isQuickRegistrationAllowed = ((operation == Operation.REG) || (operation == Operation.OOB_REG)) && isQuickAuthEnabled;
        final boolean isQuickAuthAllowed = (((operation == Operation.AUTH) || (operation == Operation.OOB_AUTH)) && isQuickAuthEnabled);

        // A null session skips the stored-data lookup, so hasQuickAuth is false.
        final String quickAuth = session != null ? quickAuthManager.getQuickAuth(session) : null;
        final boolean hasQuickAuth = quickAuth != null && !quickAuth.isEmpty();

        AppSDK2.ResponseData response;
        try {
            final AppSDK2.RPData data = new AppSDK2.RPData();
            data.setCallerActivity(activity);
            data.checkPolicy = checkPolicy;
            data.channelBindings = getChannelBindings();
            data.extensions = getExtensions(confirmationRequired);
            data.OOBData = oobData;

            // Reuse stored quick data for authentication, or request new quick data when none is stored
            if (isQuickAuthAllowed && hasQuickAuth) {
                data.quickData = QuickData.fromJson(quickAuth);
            } else if ((isQuickRegistrationAllowed || isQuickAuthAllowed) && !hasQuickAuth) {
                data.quickData = new QuickData();
            }

            // The CPF message from initOperation is processed together with the request data
            // assembled above.
            response = mAppSDK2.process(data, operationCpfMessage);

        } catch (AppSDKException e) {
            // Besides the SDK result name, the error records the result's localized message for
            // the activity and the CPF message being processed.
            throw new FidoException.Builder(FidoError.CLIENT_PROCESS_OPERATION)
                    .operation(operation)
                    .sdkClientCode(e.getResultType().name())
                    .errorInfo(e.getResultType().getMessage(activity))
                    .processMessage(operationCpfMessage)
                    .cause(e)
                    .build()
                    .log(TAG)
                    .print();
        } catch (Exception e) {
            throw new FidoException.Builder(FidoError.CLIENT_PROCESS_OPERATION)
                    .operation(operation)
                    .errorInfo(e.getClass().getSimpleName())
                    .processMessage(operationCpfMessage)
                    .cause(e)
                    .build()
                    .log(TAG)
                    .print();
        }

        // As in initOperation, a non-SUCCESS status fails the call even when no exception was
        // thrown.
        if (response.status != ResultType.SUCCESS) {
            throw new FidoException.Builder(FidoError.CLIENT_PROCESS_OPERATION)
                    .operation(operation)
                    .sdkClientCode(response.status.name())
                    .errorInfo(response.message + ": " + response.additionalData)
                    .processMessage(operationCpfMessage)
                    .build()
                    .log(TAG);
        }

        // The returned message is the CPF data for completing the operation.
        return response.message;
    }

    @Override
    public void setQuickAuthEnabled(boolean quickAuthEnabled) {
        // Affects only later process and processQuickAuth calls.
        this.isQuickAuthEnabled = quickAuthEnabled;
    }

    @Override
    public void processQuickAuth(Operation operation, String operationCpfResponse, FidoSession session) {

        // Uses the same eligibility rules as process, so quick data is stored only for operations
        // that could have requested it.
        final boolean isQuickRegistrationAllowed = (operation == Operation.REG || operation == Operation.OOB_REG) && isQuickAuthEnabled;
        final boolean isQuickAuthAllowed = ((operation == Operation.AUTH || operation == Operation.OOB_AUTH) && isQuickAuthEnabled);

        if (isQuickRegistrationAllowed || isQuickAuthAllowed) {
            // The server's CPF response is parsed into a quick data string with the context.
            final String quickAuth = QuickData.fromServer(operationCpfResponse, context);
            // A null or empty result stores nothing and leaves any data already stored for the
            // session in place.
            if (quickAuth == null || quickAuth.isEmpty())
                return;
            // The stored value is what process reads back for this session on a later
            // authentication.
            quickAuthManager.setQuickAuth(session, quickAuth);
        }
    }

    // endregion
}
