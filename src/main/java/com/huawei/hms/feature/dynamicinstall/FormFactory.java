/*
 * Loads feature split APKs kept in app-private storage into the running app, either at normal
 * startup or right after a download. A public entry point builds the singleton once, which creates
 * the file storage and registers a broadcast handler and an emulated-split provider.
 * loadLocalSplits then cleans old versions, collects stored splits the platform has not installed
 * itself, installs their native libraries, adds their dex to the app class loader and their APKs
 * to the asset manager, and records which splits were emulated. The boolean isDownloadInstall
 * chooses between doing cleanup and removal on the caller thread or queuing it on
 * BackgroundExecutor.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.huawei.hms.feature.dynamicinstall.installer.FeatureCompatVersionApiFactory;
import com.huawei.hms.feature.dynamicinstall.installer.IFeatureEmulatedInstall;
import com.huawei.hms.feature.model.CommonInstallException;
import com.huawei.hms.feature.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * class for init
 */
public class FormFactory {
    private static final String logTag = "i";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile FormFactory instance;
    /**
     * Assigned in the constructor, so getFileStorage returns null until install or
     * installAfterDownload has run at least once.
     */
    private static FeatureFileStorage fileStorage;
    /**
     * Names of splits whose APK reached addAssetPath during loading; replaced with a new set when
     * the singleton is built.
     */
    private static Set<String> emulatedSplits;

    /**
     * A NameNotFoundException from the storage is rethrown as CommonInstallException; any other
     * exception is only logged and construction still completes.
     */
    private FormFactory(Context context) {
        emulatedSplits = new HashSet<String>();
        try {
            fileStorage = new FeatureFileStorage(context, "hw");
            initializeOnFirstInstall(context, fileStorage);
        } catch (PackageManager.NameNotFoundException e) {
            throw new CommonInstallException("Failed to initialize FileStorage");
        } catch (Exception e) {
            Logger.w(logTag, "HWFeatureCompat error", e);
        }
    }

    /**
     * The context is used only by the first call that builds the instance; later calls ignore it.
     */
    private static FormFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (FormFactory.class) {
                if (instance == null) {
                    instance = new FormFactory(context);
                }
            }
        }
        return instance;
    }

    public static FeatureFileStorage getFileStorage() {
        return fileStorage;
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Synchronized on the class so two installs cannot interleave, and so copyEmulatedSplitNames
     * reads the set under the same lock. Order matters: cleanup, collection, native install (which
     * may drop splits), dex and resource install, then recording.
     */
    private static synchronized void loadLocalSplits(Context context, boolean isDownloadInstall) throws IOException {
        Logger.i(logTag, "begin loadLocalSplitApks ...");
        cleanOldVersions(isDownloadInstall);

        Set<SplitApk> splitApks = null;
        try {
            splitApks = collectLocalSplitApks(context, isDownloadInstall);
        } catch (IOException e) {
            Logger.w(logTag, "failed to get need loaded apks", e);
        }
        // collectLocalSplitApks returns an empty set when package info is missing, so null here
        // means it threw an IOException.
        if (splitApks == null) {
            Logger.i(logTag, "no need to load apks.");
            return;
        }

        Logger.i(logTag, "begin install ...");
        IFeatureEmulatedInstall featureEmulatedInstaller = FeatureCompatVersionApiFactory.createDynamicInstaller();
        // Runs before the dex step because, outside download installs, it removes splits without
        // valid native libraries from splitApks and those are then skipped entirely.
        nativeInstall(context, isDownloadInstall, splitApks, featureEmulatedInstaller);

        HashSet<File> compatResFiles = new HashSet<File>();
        installClassLoaderSplits(context, isDownloadInstall, splitApks, compatResFiles, featureEmulatedInstaller);
        // A split counts as emulated only if its APK file was placed in compatResFiles by
        // installClassLoaderSplits.
        for (SplitApk splitApk : splitApks) {
            if (compatResFiles.contains(splitApk.getApkFile())) {
                Logger.d(logTag, "Split '" + splitApk.getSplitName() + "' installation emulated");
                emulatedSplits.add(splitApk.getSplitName());
            } else {
                Logger.d(logTag, "Split '" + splitApk.getSplitName() + "' installation not emulated");
            }
        }
        Logger.i(logTag, "loadLocalSplitApks finished.");
    }

    /**
     * Each APK goes into compatResFiles unless it contains classes.dex and dexInstall reported
     * failure. For example, a resource-only split with no classes.dex is still added for resources
     * even when dexInstall returns false. The cookie from addAssetPath is only logged, so a -1 or
     * -2 result does not stop the loop.
     */
    private static void installClassLoaderSplits(Context context, boolean isDownloadInstall, Set<SplitApk> splitApks,
        HashSet<File> compatResFiles, IFeatureEmulatedInstall featureEmulatedInstaller) throws IOException {
        Logger.i(logTag, "begin classloader install.");
        for (SplitApk splitApk : splitApks) {
            Logger.i(logTag, " begin install " + splitApk.getSplitName());
            ClassLoader classLoader = context.getClassLoader();
            boolean isDexApk = hasClassesDex(splitApk);
            boolean isClassLoaderInstalled = featureEmulatedInstaller.dexInstall(classLoader,
                fileStorage.getOptimizedDexDir(splitApk.getSplitName()), splitApk.getApkFile(), isDownloadInstall);
            if (isDexApk && !isClassLoaderInstalled) {
                Logger.w(logTag, "split " + splitApk.getApkFile() + "was not installed");
            } else {
                Logger.i(logTag, "dex  installed or not dexAPk");
                compatResFiles.add(splitApk.getApkFile());
            }
        }
        // getCanonicalPath can throw an IOException, which ends the loop and propagates to
        // installInternal.
        for (File compatRes : compatResFiles) {
            Logger.i(logTag, "begin   install resource " + compatRes.getName());
            int cookie = addAssetPath(context, compatRes.getCanonicalPath());
            Logger.d("SplitCompat", "addAssetPath completed with " + compatRes.getName() + " " + "cookie " + cookie);
        }
        Logger.i(logTag, "classloader install finished.");
    }

    /**
     * After a download, all native libraries are extracted at once with extractNativeLibraries,
     * regardless of which splits were collected. Otherwise each split is checked on its own with
     * extractValid.
     */
    private static void nativeInstall(Context context, boolean isDownloadInstall, Set<SplitApk> splitApks,
        IFeatureEmulatedInstall featureEmulatedInstaller) throws IOException {
        NativeLibraryExtractor nativeExtractor = new NativeLibraryExtractor(fileStorage);
        ClassLoader classLoader = context.getClassLoader();
        if (isDownloadInstall) {
            Logger.i(logTag, "DownloadInstall, begin native install ...");
            featureEmulatedInstaller.nativeInstall(classLoader, nativeExtractor.extractNativeLibraries());
        } else {
            Iterator<SplitApk> iterator = splitApks.iterator();
            while (iterator.hasNext()) {
                Set<File> nativeLibs = nativeExtractor.extractValid(iterator.next());
                if (nativeLibs != null) {
                    Logger.i(logTag, "Not DownloadInstall, begin native install ...");
                    featureEmulatedInstaller.nativeInstall(classLoader, nativeLibs);
                } else {
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // shrinks the caller's set, which loadLocalSplits relies on.
                    iterator.remove();
                }
            }
        }
        Logger.i(logTag, "native install finished.");
    }

    /**
     * After a download, cleanup finishes before collection starts; otherwise it is queued on
     * BackgroundExecutor and may still be running while splits load. An IOException is logged in
     * both cases.
     */
    private static void cleanOldVersions(boolean isDownloadInstall) {
        if (isDownloadInstall) {
            Logger.i(logTag, "DownloadInstall, begin clean old version sync ...");
            try {
                fileStorage.cleanOldVersions();
            } catch (IOException e) {
                Logger.w(logTag, "failed to clean old version", e);
            }
        } else {
            Logger.i(logTag, "Not DownloadInstall, begin clean old version async ...");
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fileStorage.cleanOldVersions();
                    } catch (IOException e) {
                        Logger.w(logTag, "failed to clean old version", e);
                    }
                }
            });
        }
    }

    /**
     * PackageInfo.splitNames exists from API 21. Stored splits the platform already reports as
     * installed are dropped from the result and removed from storage. For example, storage holding
     * a and b with splitNames [a] returns {b} and removes a.
     */
    @TargetApi(21)
    private static Set<SplitApk> collectLocalSplitApks(final Context context, boolean isDownloadInstall)
        throws IOException {
        Logger.i(logTag, "try to get local storage apks.");
        Set<SplitApk> apks;

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(logTag, "failed to get package info", e);
        }
        if (packageInfo == null) {
            Logger.i(logTag, "package info is null.");
            return new HashSet<SplitApk>();
        }
        String[] installedSplitNames = packageInfo.splitNames;
        List<String> splitNames;
        // splitNames is null when the app has no platform-installed splits, so every stored split
        // is kept.
        if (installedSplitNames == null) {
            splitNames = new ArrayList<String>();
        } else {
            splitNames = Arrays.asList(installedSplitNames);
        }
        apks = fileStorage.getSplitApks();
        // Final so the background Runnable below can capture it.
        final HashSet<String> toRemove = new HashSet<String>();
        Iterator<SplitApk> iterator = apks.iterator();
        while (iterator.hasNext()) {
            SplitApk apkSaved = iterator.next();
            if (splitNames.contains(apkSaved.getSplitName())) {
                // Download installs remove the stored copy at once; otherwise removal is deferred
                // to the background task below.
                if (isDownloadInstall) {
                    fileStorage.removeSplit(apkSaved.getSplitName());
                } else {
                    toRemove.add(apkSaved.getSplitName());
                }
                iterator.remove();
            }
        }
        if (!toRemove.isEmpty()) {
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (String name : toRemove) {
                            fileStorage.removeSplit(name);
                        }
                    } catch (Exception e) {
                        Logger.e(logTag, "Failed to remove from feature storage", e);
                    }
                }
            });
        }
        Logger.i(logTag, "get local storage apks finished.");
        return apks;
    }

    /**
     * getInstance must run first so fileStorage is set before loadLocalSplits uses it. Any
     * exception during loading, including a runtime one, makes the result false.
     */
    private static boolean installInternal(Context context, boolean isDownloadInstall) {
        getInstance(context);
        Logger.i(logTag, "begin installInternal ...");
        try {
            loadLocalSplits(context, isDownloadInstall);
        } catch (Exception e) {
            Logger.e(logTag, "Installing  splits failed:", e);
            return false;
        }
        return true;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Returns the live set, not a copy, so callers see later changes.
     */
    public static Set getEmulatedSplitNames() {
        return emulatedSplits;
    }

    /**
     * Takes the class lock so the copy is never made while loadLocalSplits is adding names.
     */
    private synchronized static Set<String> copyEmulatedSplitNames() {
        return new HashSet(emulatedSplits);
    }

    /**
     * The handler and provider are set on the calling thread; only the broadcast registration is
     * queued in the background.
     */
    private void initializeOnFirstInstall(final Context context, FeatureFileStorage fileStorage) {
        Logger.i(logTag, "first install, begin set interceptor");

        com.huawei.hms.feature.broadcast.HandlerHolder
            .setHandler(new com.huawei.hms.feature.broadcast.BroadcastInterceptorImpl(context, fileStorage));
        com.huawei.hms.feature.install.featureinfo.FeatureInfoHolder
            .setInfo(new com.huawei.hms.feature.install.featureinfo.FeatureInfoProvider() {
                @Override
                public Set<String> getEmulatedSplitNames() {
                    // The provider hands out snapshots, so consumers cannot change the recorded
                    // set.
                    return com.huawei.hms.feature.dynamicinstall.FormFactory.copyEmulatedSplitNames();
                }
            });
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.i(logTag, "first install, begin register");
                com.huawei.hms.feature.broadcast.FeatureInstallBroadcastRegistry.getInstance(context)
                    .forceRegister(true);
            }
        });
    }

    /**
     * add asset path
     */
    public static int addAssetPath(Context context, String asset) {
        // Calls AssetManager's non-public addAssetPath by reflection. It returns -2 when the
        // method cannot be found, -1 when the call throws, and otherwise whatever cookie the
        // framework returns.
        int cookie = 0;
        AssetManager assets = context.getAssets();
        Method addAssetPathMethod;
        try {
            addAssetPathMethod = assets.getClass().getDeclaredMethod("addAssetPath", String.class);
        } catch (NoSuchMethodException e) {
            Logger.w(logTag, "get method failed", e);
            return -2;
        }

        // Required because the method is not public; without it invoke throws
        // IllegalAccessException, which would be reported as -1.
        addAssetPathMethod.setAccessible(true);
        try {
            cookie = (Integer) addAssetPathMethod.invoke(assets, asset);
        } catch (Exception e) {
            Logger.w(logTag, "invoke failed", e);
            return -1;
        }
        Logger.d(logTag, "cookie = " + cookie);
        return cookie;
    }

    /**
     * install or update split
     */
    public static boolean install(Context context) {
        // Normal startup path: cleanup and removal of stale stored splits happen in the
        // background.
        Logger.i(logTag, "HWFeatureCompat install");
        return installInternal(context, false);
    }

    /**
     * install after download
     */
    public static boolean installAfterDownload(Context context) {
        // Download path: cleanup and removal of stored splits happen synchronously before loading.
        return installInternal(context, true);
    }

    /**
     * True only when the APK has an entry named exactly classes.dex. An unreadable APK counts as
     * false, so installClassLoaderSplits still adds it for resources. The finally block closes the
     * zip on both return paths.
     */
    private static boolean hasClassesDex(SplitApk apk) {
        boolean hasClassesDex = false;
        ZipFile file = null;
        try {
            file = new ZipFile(apk.getApkFile());
            ZipEntry entry = file.getEntry("classes.dex");
            if (entry != null) {
                hasClassesDex = true;
            }
            return hasClassesDex;
        } catch (IOException e) {
            Logger.w(logTag, "check file failed", e);
            return false;
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    Logger.w(logTag, "close file failed", e);
                }
            }
        }
    }
}
