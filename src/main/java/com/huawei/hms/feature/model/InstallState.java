package com.huawei.hms.feature.model;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.feature.utils.Logger;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable snapshot of one install session; the field order in writeToParcel must match the read
 * order in the Parcel constructor.
 */
public class InstallState implements Parcelable {

    /**
     * Required by Parcelable; without it the framework cannot rebuild instances from a Parcel.
     */
    public final static Creator<InstallState> CREATOR = new Creator<InstallState>() {
        @Override
        public InstallState createFromParcel(Parcel source) {
            return new InstallState(source);
        }

        @Override
        public InstallState[] newArray(int size) {
            return new InstallState[size];
        }
    };

    private static final String logTag = "InstallState";

    private int sessionId;

    private int status;

    private int errorCode;

    private long bytesDownloaded;

    private long totalBytesToDownload;

    private List<String> moduleNames;

    private List<String> languages;

    private PendingIntent resolutionIntent;

    private List<String> moduleFiles;

    public List<Intent> mInternalIntents;

    /**
     * Initialize the object state information
     * @param sessionId Session identifier
     * @param status Status information
     * @param errorCode Error code information
     * @param bytesDownloaded Downloaded byte data
     * @param totalBytesToDownload Total amount of downloaded byte data
     * @param moduleNames Module Collection Data
     * @param languages languages collection data
     * @param resolutionIntent Resolution intent identification module object
     */
    private InstallState(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload,
        List<String> moduleNames, List<String> moduleFiles, List<String> languages, PendingIntent resolutionIntent,
        List<Intent> internalIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.moduleFiles = moduleFiles;
        this.languages = languages;
        this.resolutionIntent = resolutionIntent;
        this.mInternalIntents = internalIntents;
    }

    /**
     * Initialize the state of the object using the package data
     * @param bundle Packet data
     * @return InstallState Object State object
     */
    public static InstallState makeSessionState(Bundle bundle) {
        // The session state is nested one level down under "state", the same shape
        // makeRemoteStateUpdateIntent produces.
        Bundle stateBundle = bundle.getParcelable("state");
        if (stateBundle == null) {
            Logger.w(logTag, "Get state info form bundle failed.");
            // A missing state still yields an object, with every number zero and every list null,
            // rather than a null result.
            stateBundle = new Bundle();
        }

        return getStateFromBundle(stateBundle);
    }

    /**
     * Get object state using package information
     * @param bundle Packet data
     * @return InstallState Object State object
     */
    public static InstallState getStateFromBundle(Bundle bundle) {
        // Absent keys read as 0 or null; the list getters later turn null lists into empty ones.
        SafeBundle safeState = new SafeBundle(bundle);

        return new InstallState(safeState.getInt("session_id"), safeState.getInt("status"),
            safeState.getInt("error_code"), safeState.getLong("bytes_downloaded"),
            safeState.getLong("total_bytes_to_download"), safeState.getStringArrayList("module_names"),
            safeState.getStringArrayList("module_files"), safeState.getStringArrayList("languages"),
            (safeState.getParcelable("user_confirmation_intent") instanceof PendingIntent
                    ? (PendingIntent) safeState.getParcelable("user_confirmation_intent")
                    : null),
            safeState.getParcelableArrayList("split_file_intents"));
    }

    /**
     * Establish an invalid request based on the collection data of the module
     * @param moduleNames Module Collection Data
     * @param languages languages collection data
     * @return Bundle Packet data
     */
    public static Bundle makeInvaildRequestBundle(List<String> moduleNames, List<String> languages) {

        // Session id 0 and zero byte counts mark a session that never started; status 5 is the
        // value this code assigns to such a request.
        Bundle state = new Bundle();
        state.putInt("session_id", 0);
        state.putInt("status", 5);
        state.putInt("error_code", 0);
        // Both lists must be non-null or this throws; empty lists are left out of the bundle
        // rather than written as empty.
        if (!moduleNames.isEmpty()) {
            state.putStringArrayList("module_names", new ArrayList<>(moduleNames));
        }

        if (!languages.isEmpty()) {
            state.putStringArrayList("languages", new ArrayList<>(languages));
        }

        state.putLong("total_bytes_to_download", 0L);
        state.putLong("bytes_downloaded", 0L);

        return state;
    }

    /**
     *Create an intent for remote state updates
     * @param sessionState status object
     * @return Intent Intent identification module object
     */
    public static Intent makeRemoteStateUpdateIntent(InstallState sessionState) {
        Bundle state = new Bundle();
        state.putInt("session_id", sessionState.sessionId);
        state.putInt("status", sessionState.status());
        state.putInt("error_code", sessionState.errorCode());
        state.putLong("bytes_downloaded", sessionState.bytesDownloaded());
        state.putLong("total_bytes_to_download", sessionState.totalBytesToDownload());
        // These casts are safe because the getters always return a fresh ArrayList, never null.
        state.putStringArrayList("module_names", (ArrayList<String>) sessionState.moduleNames());
        state.putStringArrayList("module_files", (ArrayList<String>) sessionState.moduleFiles());
        state.putStringArrayList("languages", (ArrayList<String>) sessionState.languages());
        // mInternalIntents is not carried across in this intent.
        state.putParcelable("user_confirmation_intent", sessionState.resolutionIntent);
        Bundle remoteSessionState = new Bundle();
        remoteSessionState.putParcelable("state", state);

        Intent response = new Intent();
        Logger.d(logTag, "set result remoteSessionState");
        response.putExtra("remote_sessionstate", remoteSessionState);
        return response;
    }

    /**
     * Get state collection data using packet data
     * @param bundle Block of package data
     * @return List<InstallState> Lists of collection data
     */
    public static List<InstallState> makeSessionStatesList(Bundle bundle) {
        List<InstallState> sessionState = new ArrayList<>();
        // A missing "states" list gives an empty result rather than null.
        ArrayList<Bundle> statesBundle = bundle.getParcelableArrayList("states");
        if (statesBundle != null) {
            for (Bundle sessionBundle : statesBundle) {
                sessionState.add(getStateFromBundle(sessionBundle));
            }
        }

        return sessionState;
    }

    /**
     * Get encapsulated downloaded byte information
     * @return long Downloaded byte data
     */
    public final long bytesDownloaded() {
        return bytesDownloaded;
    }

    /**
     * Describe the tags contained in a package
     * @return int Always 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get the encapsulated error code
     * @return int Error code data
     */
    public final int errorCode() {
        return errorCode;
    }

    /**
     * Get Language Information
     * @return List<String> Language data collection
     */
    public final List<String> languages() {
        // Returns a copy, so callers cannot change the state's own list; null is reported as an
        // empty list.
        return languages != null ? new ArrayList<>(languages) : new ArrayList<>();
    }

    /**
     * Initialize the state of an object
     * @param status Status information
     * @param errorCode Error code information
     * @return InstallState Object State object
     */
    public InstallState makeSessionState(int status, int errorCode) {
        return new InstallState(sessionId, status, errorCode, bytesDownloaded, totalBytesToDownload, moduleNames,
            moduleFiles, languages, resolutionIntent, mInternalIntents);
    }

    /**
     * Get File Collection Data for Modules
     * @return List<String> Collection data for module files
     */
    public final List<String> moduleFiles() {
        return moduleFiles != null ? new ArrayList<>(moduleFiles) : new ArrayList<>();
    }

    /**
     * Get Collection Information for Modules
     * @return List<String> Collection data for modules
     */
    public final List<String> moduleNames() {
        return moduleNames != null ? new ArrayList<>(moduleNames) : new ArrayList<>();
    }

    /**
     * Get the encapsulated resolution intent
     * @return PendingIntent The encapsulated intent object
     */
    public final PendingIntent resolutionIntent() {
        return resolutionIntent;
    }

    /**
     * Get encapsulated session identification
     * @return int Encapsulated session data
     */
    public final int sessionId() {
        return sessionId;
    }

    /**
     * Get State Information
     * @return int State information
     */
    public final int status() {
        return status;
    }

    /**
     * Convert data to a string object
     * @return String String Object Data
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder =
            new StringBuilder().append("InstallState { installId=").append(sessionId).append(", status=")
                .append(status).append(", errorCode=").append(errorCode).append(", bytesDownloaded=")
                .append(bytesDownloaded).append(", totalBytesToDownload=").append(totalBytesToDownload)
                .append(", moduleNames=").append(moduleNames).append(", moduleFiles=").append(moduleFiles)
                .append(", languages=");

        // Appends the raw fields, so null lists print as "null", unlike the getters.
        return stringBuilder.append(languages).append("}").toString();
    }

    /**
     * Get the encapsulated total downloaded byte data
     * @return long Total downloaded byte data
     */
    public final long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    /**
     * Write all information in the object to Parcel.
     * @param parcel Parcel the data to write
     * @param flags Additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must stay exactly in step with the Parcel constructor below.
        parcel.writeInt(sessionId);
        parcel.writeInt(status);
        parcel.writeInt(errorCode);
        parcel.writeLong(bytesDownloaded);
        parcel.writeLong(totalBytesToDownload);
        parcel.writeStringList(moduleNames);
        parcel.writeStringList(moduleFiles);
        parcel.writeStringList(languages);
        parcel.writeParcelable(resolutionIntent, flags);
        parcel.writeTypedList(mInternalIntents);
    }

    /**
     * Receive data from the specified Parcel to initialize the object
     * @param parcel Parcel object
     */
    public InstallState(Parcel parcel) {
        this.sessionId = parcel.readInt();
        this.status = parcel.readInt();
        this.errorCode = parcel.readInt();
        this.bytesDownloaded = parcel.readLong();
        this.totalBytesToDownload = parcel.readLong();
        this.moduleNames = parcel.createStringArrayList();
        this.moduleFiles = parcel.createStringArrayList();
        this.languages = parcel.createStringArrayList();
        // PendingIntent's class loader is passed so the framework type can be unmarshalled.
        this.resolutionIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
        // Read last, matching the writeTypedList call that ends writeToParcel.
        this.mInternalIntents = parcel.createTypedArrayList(Intent.CREATOR);
    }
}
