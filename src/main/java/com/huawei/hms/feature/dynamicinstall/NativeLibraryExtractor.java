/*
 * Extracts the .so native libraries packed in split APKs into per-split locations supplied by
 * FeatureFileStorage, and removes stale copies. For each split, collectNativeEntries scans the zip
 * for lib/<abi>/<name>.so entries grouped by ABI. selectBestAbiLibs then picks one entry per
 * library name, following the device's ABI preference order. extractNativeLibraries first deletes
 * stored splits that no longer have an APK, then extracts each split through extractSplit and
 * deletes stored library files that the APK no longer yields. extractValid runs the same scan
 * without writing and only reports whether every library is already on disk.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.PathTrimmer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Manage native library files.remove junk files.
 *
 */
public class NativeLibraryExtractor {
    private static final String TAG = "g";
    /**
     * The pattern is matched against the whole entry name. For example, "lib/arm64-v8a/libfoo.so"
     * gives ABI "arm64-v8a" and name "libfoo.so", while "lib/arm64-v8a/sub/libfoo.so" does not
     * match, because neither group may contain a slash.
     */
    private static final Pattern NATIVE_LIB_PATTERN = Pattern.compile("lib/([^/]+)/([^/\\r\\n]*\\.so)$");

    /**
     * This field is the only instance state. It provides the split APKs and names, and the target
     * file for each library of a split.
     */
    private FeatureFileStorage splitStore;

    public NativeLibraryExtractor(FeatureFileStorage splitStore) {
        this.splitStore = splitStore;
    }

    /**
     * In collectNativeEntries, an entry name containing this sequence ends the scan of the zip.
     */
    private static final String PARENT_PATH_PREFIX = "../";

    /**
     * Ensures each selected library of one split is on disk and returns the set of target files.
     * An entry is written when its file is missing or its length differs from the entry's
     * uncompressed size. Any IOException, including a file still absent after writeEntry, yields
     * null instead of a set. The zip is closed in every case.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private HashSet<File> extractSplit(SplitApk split) {
        HashSet<File> files = new HashSet<File>();
        ZipFile apkFile = null;
        try {
            apkFile = new ZipFile(split.getApkFile());

            Map<String, Set<NativeLibEntry>> mNatvieCodes = collectNativeEntries(apkFile, split);
            Logger.i(TAG, "native codes size: " + mNatvieCodes.size());
            Logger.d(TAG, "mNatvieCodes " + mNatvieCodes.toString());

            Map<String, NativeLibEntry> bestAbiLibs = selectBestAbiLibs(mNatvieCodes);
            Logger.i(TAG, "install codes value size: " + bestAbiLibs.values().size());

            for (NativeLibEntry nativeLibEntry : bestAbiLibs.values()) {
                File nativeLibFile = splitStore.getNativeLibFile(split.getSplitName(), nativeLibEntry.name);
                // ZipEntry.getSize returns -1 when the size is not recorded, and then the length
                // never matches, so the file is rewritten on every call.
                if (!nativeLibFile.exists() || nativeLibFile.length() != nativeLibEntry.entry.getSize()) {
                    Logger.i(TAG, "Split '%s' native library does not exist", split.getSplitName());
                    Logger.d(TAG, "native library '%s' does not exist, extracting to '%s'", nativeLibEntry.name,
                            nativeLibFile.getAbsoluteFile());
                    writeEntry(apkFile, nativeLibEntry.entry, nativeLibFile.getAbsoluteFile());
                    // writeEntry logs its own errors and deletes partial output, so the file's
                    // existence is the only sign of failure. Throwing here routes that failure to
                    // the null return.
                    if (!nativeLibFile.exists()) {
                        throw new IOException("extract native library failed");
                    }
                }
                files.add(nativeLibFile);
            }
        } catch (IOException e) {
            Logger.w(TAG, "extract failed", e);
            return null;
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    Logger.w(TAG, "extract failed\uff0cclose file failed", e);
                }
            }
        }
        return files;
    }

    /**
     * Returns the split's library files only when each one already exists with the expected size,
     * and returns null otherwise, including when the APK cannot be read. Nothing is written. The
     * AtomicBoolean serves as an out-parameter: it starts true and any miss clears it.
     */
    public final Set<File> extractValid(SplitApk split) {
        AtomicBoolean alreadyExtracted = new AtomicBoolean(true);
        Set<File> nativeLibs = extractSplitTracked(split, alreadyExtracted);
        return alreadyExtracted.get() ? nativeLibs : null;
    }

    /**
     * Runs the same scan and selection as extractSplit but never writes. A missing or wrong-sized
     * file, or an IOException, clears the flag. The returned set lists every target file,
     * including absent ones, and may be partial after an exception.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private HashSet<File> extractSplitTracked(SplitApk split, AtomicBoolean alreadyExtracted) {
        HashSet<File> files = new HashSet<File>();
        ZipFile apkFile = null;
        try {
            apkFile = new ZipFile(split.getApkFile());
            Map<String, Set<NativeLibEntry>> nativeCodes = collectNativeEntries(apkFile, split);
            Logger.i(TAG, "native codes size: " + nativeCodes.size());
            Logger.d(TAG, "mNatvieCodes " + nativeCodes.toString());
            Map<String, NativeLibEntry> nativeEntries = selectBestAbiLibs(nativeCodes);
            Logger.i(TAG, "install codes value size: " + nativeEntries.values().size());
            for (NativeLibEntry nativeLibEntry : nativeEntries.values()) {
                File nativeLibFile = splitStore.getNativeLibFile(split.getSplitName(), nativeLibEntry.name);
                if (!nativeLibFile.exists() || nativeLibFile.length() != nativeLibEntry.entry.getSize()) {
                    // getCanonicalPath can throw, which lands in the catch and clears the flag
                    // even though the path is only logged.
                    String nativeLibPath = PathTrimmer.trimPath(nativeLibFile.getCanonicalPath(), File.separator, 2);
                    Logger.i(TAG, "Split '%s' native library does not exist", split.getSplitName());
                    Logger.d(TAG, "native library '%s' does not exist, extracting to '%s'", nativeLibEntry.name,
                            nativeLibPath);
                    alreadyExtracted.set(false);
                }
                files.add(nativeLibFile);
            }
        } catch (IOException e) {
            Logger.w(TAG, "extract failed", e);
            alreadyExtracted.set(false);
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    Logger.w(TAG, "extract failed\uff0cclose file failed", e);
                }
            }
        }
        return files;
    }

    /**
     * Build.SUPPORTED_ABIS lists the device's ABIs in preference order, and each library name is
     * taken from the first ABI that has it. Take ABIs [arm64-v8a, armeabi-v7a] and a split holding
     * libfoo.so for both but libbar.so only for armeabi-v7a: the result is libfoo.so from
     * arm64-v8a and libbar.so from armeabi-v7a. ABIs the device does not list are ignored, and if
     * none match the map is empty.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Map<String, NativeLibEntry> selectBestAbiLibs(Map<String, Set<NativeLibEntry>> nativeEntries) {
        final Map<String, NativeLibEntry> result = new HashMap<String, NativeLibEntry>();
        for (String abiName : Build.SUPPORTED_ABIS) {
            if (nativeEntries.containsKey(abiName)) {
                Logger.d(TAG, "Use this ABI: there are native libraries for supported ABI %s; " + abiName);
                // There are libs for the next abi in the sorted list of device supported abis.
                for (NativeLibEntry nativeLibEntry : nativeEntries.get(abiName)) {
                    // Only add a native lib if we don't already have one for a better
                    // abi (i.e. one that appeared earlier in the list).
                    if (!result.containsKey(nativeLibEntry.name)) {
                        result.put(nativeLibEntry.name, nativeLibEntry);
                        Logger.d(TAG, "using library %s for ABI %s", nativeLibEntry.name, abiName);
                    } else {
                        Logger.d(TAG, "Already present for a better ABI: skipping library %s for ABI %s.",
                                nativeLibEntry.name, abiName);
                    }
                }
            } else {
                Logger.d(TAG, " there are no native libraries for supported ABI %s", abiName);
            }
        }
        return result;
    }

    /**
     * Builds a map from ABI folder name to the matching entries, creating each set on first use.
     * On the first entry whose name contains "../", it returns what it has gathered so far, and
     * later entries are never examined.
     */
    private static Map<String, Set<NativeLibEntry>> collectNativeEntries(ZipFile apkFile, SplitApk split) {
        Map<String, Set<NativeLibEntry>> nativeCodes = new HashMap<String, Set<NativeLibEntry>>();
        Enumeration<? extends ZipEntry> entries = apkFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry zipEntry = entries.nextElement();
            if (zipEntry.getName().contains(PARENT_PATH_PREFIX)) {
                // Insecure zip path.
                Logger.w(TAG, "Insecure zip path.");
                return nativeCodes;
            }
            Matcher match = NATIVE_LIB_PATTERN.matcher(zipEntry.getName());
            if (match.matches()) {
                String abi = match.group(1);
                String libName = match.group(2);
                Logger.d(TAG, " Split '%s' has native library '%s' for ABI '%s'", split.getSplitName(), libName, abi);

                Set<NativeLibEntry> existing = nativeCodes.get(abi);
                if (existing == null) {
                    existing = new HashSet<NativeLibEntry>();
                    nativeCodes.put(abi, existing);
                }
                existing.add(new NativeLibEntry(zipEntry, libName));
            }
        }
        return nativeCodes;

    }

    /**
     * 读取split中的解码库，验证其副本是否完好，读取其控制的所有解码库文件.
     *
     * @return the native library files
     */
    public Set<File> extractNativeLibraries() throws IOException {
        // Reconciles storage with the current split APKs and returns the union of all their
        // library files. A null from extractSplit aborts with IOException after earlier splits
        // have already been written and pruned.
        Logger.i(TAG, "begin extract native libraries");
        Set<SplitApk> splits = splitStore.getSplitApks();
        Set<String> splitNames = splitStore.getSplitNames();
        // A stored split survives only if some current APK carries the same split name; any other
        // stored split is deleted through deleteSplit.
        for (String forgottenName : splitNames) {
            // 向后查找清除无用的文件
            boolean stillHasCode = false;
            for (SplitApk split : splits) {
                if (TextUtils.equals(split.getSplitName(), forgottenName)) {
                    stillHasCode = true;
                    break;
                }
            }
            if (!stillHasCode) {
                Logger.d(TAG, "FeatureNativeLibraryExtractor: extracted split" + forgottenName
                        + "is rootless; deleting");

                splitStore.deleteSplit(forgottenName);
            }
        }

        HashSet<File> files = new HashSet<File>();

        for (SplitApk split : splits) {
            HashSet<File> splitNativeLibraries = extractSplit(split);
            if (splitNativeLibraries == null) {
                throw new IOException("extract native libraries failed");
            }
            // HashSet.contains relies on File.equals, which compares path strings.
            // getNativeLibFiles must therefore return paths in the same form as getNativeLibFile,
            // or valid libraries would be deleted here.
            for (File nativeLibrary : splitStore.getNativeLibFiles(split.getSplitName())) {
                if (!splitNativeLibraries.contains(nativeLibrary)) {
                    Logger.i(TAG, "file '%s' found in split '%s' that is not in the split  "
                            + "apk file '%s'.removing: ", nativeLibrary.getName(), split.getSplitName(),
                            split.getApkFile().getName());
                    splitStore.deleteFile(nativeLibrary);
                }
            }
            files.addAll(splitNativeLibraries);
        }
        return files;
    }

    /**
     * Errors are logged; a file whose write fails partway is deleted, so the caller finds it
     * missing.
     */
    private static void writeEntry(ZipFile apkFile, ZipEntry libraryEntry, File outputFile) {
        // Copies the entry's decompressed bytes in 4096-byte chunks; read returns -1 at the end of
        // the stream, which ends the loop. Both streams are closed in the finally block, each
        // close guarded separately so one failure does not skip the other.
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            byte[] buffer = new byte[4096];
            is = apkFile.getInputStream(libraryEntry);
            fos = new FileOutputStream(outputFile);
            int readByte = 0;
            while ((readByte = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readByte);
            }
        } catch (IOException e) {
            Logger.w(TAG, "write entry failed", e);
            outputFile.delete();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.w(TAG, "write entry failed, close input stream failed", e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.w(TAG, "write entry failed, close output stream failed", e);
                }
            }
        }
    }
}
