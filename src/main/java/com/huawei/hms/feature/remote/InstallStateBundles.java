/*
 * Converts install states and module-name lists into Bundles for the remote side, and reads module
 * names back. It uses fixed string keys that the reading side must match exactly.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;

import com.huawei.hms.feature.model.InstallState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InstallStateBundles {
  public static Bundle wrapState(InstallState state){
    Bundle wrapped = new Bundle();
    // The state's fields are nested one level down, under the "state" key, rather than placed in
    // the outer bundle.
    wrapped.putParcelable("state", stateToBundle(state));
    return wrapped;
  }
  
  private static Bundle stateToBundle(InstallState state) {
    Bundle bundle = new Bundle();
    bundle.putInt("session_id", state.sessionId());
    bundle.putInt("status", state.status());
    bundle.putInt("error_code", state.errorCode());
    bundle.putLong("bytes_downloaded", state.bytesDownloaded());
    bundle.putLong("total_bytes_to_download", state.totalBytesToDownload());
    // Each list cast requires the state to return an ArrayList at runtime, or a ClassCastException
    // is thrown.
    bundle.putStringArrayList("module_names", (ArrayList) state.moduleNames());
    bundle.putStringArrayList("module_files", (ArrayList) state.moduleFiles());
    bundle.putStringArrayList("languages", (ArrayList) state.languages());
    bundle.putParcelable("user_confirmation_intent", state.resolutionIntent());
    return bundle;
  }
  
  public static Bundle moduleNamesToBundle(Collection<String> names) {
    Bundle bundle = new Bundle();
    // The same key is read by getModuleNames, so the two must stay in step.
    bundle.putStringArrayList("moduleNames", (ArrayList) names);
    return bundle;
  }
  
  /**
   * An empty list gives a bundle whose "states" entry is an empty list, not a missing key.
   */
  public static Bundle statesToBundle(List<InstallState> states) {
    ArrayList<Bundle> bundles = new ArrayList<Bundle>();
    for (InstallState state : states)
      bundles.add(stateToBundle(state)); 
    Bundle metaBundle = new Bundle();
    metaBundle.putParcelableArrayList("states", bundles);
    return metaBundle;
  }
  
  public static ArrayList<String> getModuleNames(Bundle bundle) {
    // Returns null when the bundle has no "moduleNames" entry.
    return bundle.getStringArrayList("moduleNames");
  }
}
