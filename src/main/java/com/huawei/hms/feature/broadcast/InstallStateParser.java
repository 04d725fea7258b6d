/*
 * Turns install-state bundles received from the market into local InstallState objects.
 * normalizeState renames the market's keys ("int.sessionId", "long.fileSize" and so on) to local
 * ones, maps the raw status through StatusMapper using the stage, and adds either byte counts or
 * an error code. getInstallState applies it to one nested "Bundle.state" entry, and
 * getInstallStates applies it to each bundle in "ArrayList<Bundle>.states".
 */
package com.huawei.hms.feature.broadcast;

import android.os.Bundle;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.StatusMapper;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse state info form bundle.
 *
 */
public class InstallStateParser {
    private static final String TAG = "InstallState";

    /**
     * Convert the installation state obtained from the market into a bundle that can be identified by the local module.
     */
    private static Bundle normalizeState(Bundle bundle) {
        // A null input yields an empty bundle rather than null, so the caller still gets an object
        // to hand to InstallState.getStateFromBundle.
        Bundle state = new Bundle();
        if (bundle == null) {
            Logger.w(TAG, "Get state info form bundle failed.");
            return state;
        }
        SafeBundle monitorBundle = new SafeBundle(bundle);
        // A missing stage counts as 1, the branch that copies download byte counts; any other
        // value takes the install branch.
        int stage = monitorBundle.getInt("int.stage", 1);
        state.putInt("session_id", monitorBundle.getInt("int.sessionId"));
        int status = StatusMapper.mapStatus(monitorBundle.getInt("int.status"), stage);
        state.putInt("status", status);
        if (1 == stage) {
            state.putLong("bytes_downloaded", monitorBundle.getLong("long.receivedSize"));
            state.putLong("total_bytes_to_download", monitorBundle.getLong("long.fileSize"));
            // Mapped status 6 in stage 1 is the case logged as a failed download. Its error code
            // is derived from the raw market status, not from the mapped one.
            if (6 == status) {
                state.putInt("error_code", StatusMapper.mapErrorCode(monitorBundle.getInt("int.status")));
                Logger.e(TAG, "Download  failed, status:" + monitorBundle.getInt("int.status"));
                Logger.e(TAG, "Download  failed, interruptReason:" + monitorBundle.getInt("int.interruptReason"));
            }
        } else {
            // A code of 0 means no package manager code was reported, so error_code is added only
            // for non-zero values.
            int packageManagerStatus = monitorBundle.getInt("int.installStatus", 0);
            Logger.e(TAG, "Install status: package manager code:" + packageManagerStatus + " -default value is 0");
            if (0 != packageManagerStatus) {
                state.putInt("error_code", packageManagerStatus);
            }
        }
        state.putStringArrayList("module_names", monitorBundle.getStringArrayList("ArrayList<String>.features"));
        state.putStringArrayList("languages", monitorBundle.getStringArrayList("ArrayList<String>.languages"));
        return state;
    }

    /**
     * Parsing installation related information from the bundle.
     */
    public static InstallState getInstallState(Bundle bundle) {
        // The outer bundle must not be null. A missing inner "Bundle.state" reaches normalizeState
        // as null and produces an empty state.
        return InstallState.getStateFromBundle(normalizeState(bundle.getParcelable("Bundle.state")));
    }

    /**
     * Parsing installation related information from the bundle list.
     */
    public static List<InstallState> getInstallStates(Bundle bundle) {
        ArrayList<Bundle> stateList = bundle.getParcelableArrayList("ArrayList<Bundle>.states");
        // A missing or empty list returns a fresh empty list; otherwise the states come out in the
        // list's order, one per bundle.
        if (null == stateList || stateList.size() == 0) {
            Logger.w(TAG, "Get session state list info form bundle failed..");
            return new ArrayList<>();
        }
        List<InstallState> installStates = new ArrayList<InstallState>();
        for (Bundle stateBundle : stateList) {
            installStates.add(InstallState.getStateFromBundle(normalizeState(stateBundle)));
        }
        return installStates;
    }
}
