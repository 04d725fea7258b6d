/*
 * Locates a remote module and builds a class loader for it. A content provider call on a fixed
 * authority returns the module's version and path, and a RemoteDexClassLoader is created over that
 * path. getInstance keeps one shared instance and retries the load on each call until a class
 * loader exists. The provider query runs on a single-thread executor, and the caller waits at most
 * 50 ms for it. The version from the provider is stored statically and compared against a fixed
 * required version.
 */
package com.huawei.hms.feature.remote;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.NativeLibraryUtils;
import com.huawei.hms.feature.utils.PathTrimmer;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RemoteFeatureManager {

    private static final String TAG = "RemoteFeatureManager";

    private static final String MODULE_NAME = "huawei_module_dynamicfeature";

    private static final String AUTHORITY_URI = "content://com.huawei.hms";

    private static RemoteFeatureManager instance;

    /**
     * Set in loadRemoteModule before the path checks, so it can hold a version even when no class
     * loader was built; isRemoteVersionHigher checks the loader first.
     */
    private static int remoteVersion;

    /**
     * One worker and an unbounded queue, so queries run one at a time and a query queued behind a
     * slow one spends part of its 50 ms wait in the queue.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 10, 
                TimeUnit.SECONDS,new LinkedBlockingQueue());

    private ClassLoader classLoader;

    public static String getTag() {
        return TAG;
    }

    private static int getRequiredVersion() {
        // With the module name this class uses, the comparison always holds, so the result is
        // 10018300.
        if (TextUtils.equals(MODULE_NAME, "huawei_module_dynamicfeature")) {
            return 10018300;
        }
        return 0;
    }

    /**
     * Get the instance of the remote apk manager.
     *
     * @return instance of the remote apk manager
     */
    public static synchronized RemoteFeatureManager getInstance(Context context) {
        // Loading is retried on later calls while the cached instance still has a null
        // classLoader.
        if (instance == null) {
            instance = new RemoteFeatureManager();
        }
        if (instance.classLoader == null) {
            // The provider query inside the load can block for up to 50 ms, and it runs while this
            // synchronized method holds the class lock.
            instance.loadRemoteModule(context);
        }
        return instance;
    }

    public static Bundle queryRemoteVersionByProvider(final Context context, final String moduleName) {
        Callable<Bundle> callable = new Callable<Bundle>() {
            @Override
            public Bundle call() {
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    if (contentResolver == null) {
                        Logger.e(RemoteFeatureManager.getTag(), "Query remote module failed: null contentResolver.");
                        return null;
                    }
                    // Only a system app may answer for the fixed authority, since the path it returns
                    // is loaded as code into this app.
                    ProviderInfo provider = context.getPackageManager()
                            .resolveContentProvider(Uri.parse(AUTHORITY_URI).getAuthority(), 0);
                    if (provider == null || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        Logger.e(RemoteFeatureManager.getTag(), "Query remote module failed: provider is not a system app.");
                        return null;
                    }
                    // The module name is passed as the method name of the provider call.
                    Bundle bundle = contentResolver.call(Uri.parse(AUTHORITY_URI), moduleName, null, null);
                    if (bundle == null) {
                        Logger.e(RemoteFeatureManager.getTag(), "Failed to get bundle info: null.");
                        return null;
                    }
                    // A missing "errcode" reads as 0 and counts as success; any other value makes
                    // the query return null.
                    int errCode = bundle.getInt("errcode");
                    Logger.d(RemoteFeatureManager.getTag(), "bundle info: errorCode:" + errCode
                            + ", moduleName:" + moduleName
                            + ", moduleVersion:" + bundle.getInt("module_version")
                            + ", modulePath:" + PathTrimmer.trim(bundle.getString("module_path"), "/", 2)
                            + ", loader_version:" + bundle.getInt("loader_version")
                            + ", loaderPath:" + PathTrimmer.trim(bundle.getString("loader_path"), "/", 2));
                    if (errCode != 0) {
                        Logger.w(RemoteFeatureManager.getTag(), "Query module info error for " + moduleName + ", errcode:"
                                + errCode);
                        return null;
                    }
                    Logger.i(RemoteFeatureManager.getTag(), "Query remote module:" + moduleName + " success.");
                    return bundle;
                } catch (Exception e) {
                    // Any exception from the lookup or the call is logged and treated as no
                    // module.
                    Logger.w(RemoteFeatureManager.getTag(), "Query remote module:" + moduleName + " failed.");
                    return null;
                }
            }
        };
        Logger.i(TAG, "begin to query for remote module:" + moduleName + " asynchronously .");
        // Set on each call; it lets the single worker thread end after its 10-second keep-alive
        // when idle.
        executor.allowCoreThreadTimeOut(true);
        Future<Bundle> result = executor.submit(callable);
        try {
            // On timeout the future is not cancelled, so the query may still run to its end and
            // its result is dropped; interruption and execution errors also return null.
            return result.get(50L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.w(TAG, "Query remote module:" + moduleName + " timed out.");
            return null;
        }
    }

    /**
     * Check if the remote apk loader exists.
     *
     * @return true if it exists.
     */
    public boolean isRemoteExist() {
        return classLoader != null;
    }

    /**
     * Check if the remote apk version is higher than the required one.
     *
     * @param context context
     * @return true if it is higher.
     */
    public boolean isRemoteVersionHigher(Context context) {
        boolean isVersionOK = false;
        if (classLoader == null || context == null) {
            Logger.w(TAG, "The remote dynamic feature doesn't exist.");
            return isVersionOK;
        }
        // The check is strictly greater: a remote version of 10018300 gives false, and 10018301
        // gives true.
        if (remoteVersion > getRequiredVersion()) {
            isVersionOK = true;
        }
        return isVersionOK;
    }

    /**
     * Get classLoader of the remote apk.
     *
     * @return classLoader.
     */
    public ClassLoader remoteClassLoader() {
        return classLoader;
    }

    /**
     * Prepare the interface to remote module.
     *
     * @param context context
     */
    private void loadRemoteModule(Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null.");
            return;
        }
        try {
            Bundle moduleBundle = queryRemoteVersionByProvider(context, MODULE_NAME);
            if (moduleBundle == null) {
                Logger.w(TAG, "Get moduleBundle null.");
                return;
            }
            remoteVersion = moduleBundle.getInt("module_version");
            Logger.i(TAG, "remoteApk version:" + remoteVersion);
            String remoteApkPath = moduleBundle.getString("module_path");
            if (remoteApkPath == null) {
                Logger.w(TAG, "remoteApkPath is null.");
                return;
            }
            Logger.i(TAG, "remoteApk:" + PathTrimmer.trim(remoteApkPath, "/", 2));
            File file = new File(remoteApkPath);
            // A path that does not exist on this device leaves the class loader null, so the next
            // getInstance call tries again.
            if (!file.exists()) {
                return;
            }
            // The "armeabiType" value picks the native library directory; a missing key reads as
            // 0.
            int armeabi = moduleBundle.getInt("armeabiType");
            String libDir = NativeLibraryUtils.getNativeLibraryDir(context, remoteApkPath, armeabi);
            // The system class loader, not this app's own loader, is given as the parent.
            classLoader = new RemoteDexClassLoader(remoteApkPath, libDir, ClassLoader.getSystemClassLoader());
        } catch (Exception e) {
            // Any failure leaves classLoader null, and the next getInstance call retries the load.
            Logger.w(TAG, "Query remote dynamic apk error.");
        }
    }

    private RemoteFeatureManager() {
    }
}
