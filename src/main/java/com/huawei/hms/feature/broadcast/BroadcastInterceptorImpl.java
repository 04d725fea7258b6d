/*
 * Handles the install-ready broadcast for downloaded split APKs on a background thread. Unless the
 * broadcast is marked triggered_by_app, each split is first copied from its content URI into a
 * temp file, signature-checked and renamed to a digest-based name, and the intent's split_id is
 * rewritten to that name. If verified files exist for every named split, leftover temp files are
 * deleted and the install delegate's canInstall decides the result. Otherwise, while holding a
 * lock on the storage's lock file, temp files are renamed into the unverified area, verified and
 * moved to verified, and the callback gets onVerified or onFailed. The split_id extra is the state
 * passed between these steps, so it is rewritten before any existence check reads it.
 */
package com.huawei.hms.feature.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.huawei.hms.feature.dynamicinstall.BackgroundExecutor;
import com.huawei.hms.feature.dynamicinstall.FeatureFileStorage;
import com.huawei.hms.feature.dynamicinstall.InstallDelegate;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SplitApkDigests;
import com.huawei.hms.feature.utils.SplitFileUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.List;

/**
 * Interceptor for processing downloaded split APKs.
 */
public class BroadcastInterceptorImpl implements BroadcastInterceptor {
    private static final String LOG_TAG = "LocalApk-FeatureCompat";

    /**
     * Created by the constructor; intercept asks it whether split mode is supported, and
     * emulatedInstall asks it whether it can install.
     */
    private final InstallDelegate emulator;

    private final Context context;

    /**
     * Maps a split id to its temp, unverified and verified files and supplies the lock file; every
     * file step goes through it.
     */
    private final FeatureFileStorage splitFiles;

    public BroadcastInterceptorImpl(Context context, FeatureFileStorage splitFiles) {
        this.context = context;
        this.splitFiles = splitFiles;
        emulator = new InstallDelegate();
    }

    /**
     * Gives callers holding only the instance, such as the Runnable in intercept, the storage to
     * pass to SplitSignatureVerifier.splitsExist.
     */
    public static FeatureFileStorage getSplitFiles(BroadcastInterceptorImpl interceptor) {
        return interceptor.splitFiles;
    }

    /**
     * Returns 0 when every unverified file was verified and moved. Returns -13 when the rename
     * step threw, and -11 when verification returned false or threw. The rename runs first because
     * verification only looks at files already in the unverified directory.
     */
    private int copyAndVerifySplits(final List<Intent> intents) {
        try {
            renameTempToUnverified(intents);
            Logger.i(LOG_TAG, "BroadcastInterceptorImpl Splits copied.");
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Copying splits failed .", e);
            return -13;
        }
        try {
            if (!SplitSignatureVerifier.verifyUnverifiedSplits(context, splitFiles)) {
                Logger.e(LOG_TAG, "BroadcastInterceptorImpl Split verification failed.");
                return -11;
            }
            Logger.i(LOG_TAG, "BroadcastInterceptorImpl Splits verified.");
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Verifying splits failed.", e);
            return -11;
        }
        return 0;
    }

    /**
     * For each non-empty, plain split id, an existing temp file replaces any older unverified or
     * verified copy: those are deleted, then the temp file is renamed to the unverified name.
     * Example: for split_id 'abc' with temp, unverified and verified files all present, once the
     * old copies are deleted only the unverified file remains, holding the temp file's content.
     */
    private void renameTempToUnverified(List<Intent> intents) throws IOException {
        Logger.i(LOG_TAG, "begin  rename  temp file to UnVerified file");
        for (Intent intent : intents) {
            String splitId = intent.getStringExtra("split_id");
            if (TextUtils.isEmpty(splitId)) {
                continue;
            }
            // Ids that are '.', '..' or that contain a path separator are skipped, so only single
            // file names reach the storage lookups.
            if (!isPlainFileName(splitId)) {
                Logger.w(LOG_TAG, "skip invalid split_id");
                continue;
            }
            File fetchRemoteSplitFile = splitFiles.tempFile(splitId);
            Logger.d(LOG_TAG, "begin  rename temp file  " + splitId);
            if (fetchRemoteSplitFile.exists() && splitFiles.unverifiedFile(splitId).exists()) {
                SplitFileUtils.delete(splitFiles.unverifiedFile(splitId));
            }
            if (fetchRemoteSplitFile.exists() && splitFiles.verifiedFile(splitId).exists()) {
                SplitFileUtils.delete(splitFiles.verifiedFile(splitId));
            }
            // With no temp file present, an existing unverified or verified copy makes this false,
            // and that copy is kept as it is; renameTo's result is only logged.
            if (!splitFiles.unverifiedFile(splitId).exists() && !splitFiles.verifiedFile(splitId).exists()) {
                Logger.i("RemoteFeatureCompat", "copy split_id " + splitId);
                Logger.i(LOG_TAG, "end  rename temp file ,reuslt: " + fetchRemoteSplitFile.renameTo(splitFiles.unverifiedFile(splitId)));
            }
        }
        Logger.i(LOG_TAG, "end  rename  temp file to UnVerified file");
    }

    /**
     * Used on the path where verified files already exist, to remove temp copies with the same
     * split id. An IOException on one split is logged and the loop continues with the next.
     */
    private void deleteTempFiles(List<Intent> intents) {
        Logger.i(LOG_TAG, "begin  delete  temp file before install ");
        for (Intent intent : intents) {
            String splitId = intent.getStringExtra("split_id");
            if (TextUtils.isEmpty(splitId) || !isPlainFileName(splitId)) {
                continue;
            }
            try {
                if (splitFiles.tempFile(splitId).exists()) {
                    SplitFileUtils.delete(splitFiles.tempFile(splitId));
                }
            } catch (IOException e) {
                Logger.w(LOG_TAG, " delete  temp file encoutor error ");
            }
        }
        Logger.i(LOG_TAG, "end  delete  temp file before install ");
    }

    /**
     * Replaces each intent's split_id with the name of the verified temp copy fetched from its
     * data URI, or with an empty string when fetching returns null or throws. Later steps skip
     * empty ids, so such a split is ignored by splitsExist, the rename and the temp cleanup.
     */
    private void resetSessionStateIntents(List<Intent> intents) {
        Logger.i(LOG_TAG, "begin reset  SessionStateIntents");
        for (Intent intent : intents) {
            File fetchRemoteSplitFile = null;
            try {
                fetchRemoteSplitFile = fetchRemoteSplit(intent);
            } catch (IOException e) {
                Logger.e(LOG_TAG, "Error hapened: ", e);
            }
            intent.putExtra("split_id", fetchRemoteSplitFile != null ? fetchRemoteSplitFile.getName() : "");
        }
    }

    /**
     * Streams the intent's content URI into a temp file named by generateRandomName(10), checks
     * its signature against the app's certificates, then renames it to the temp name given by
     * SplitApkDigests.computeDigest and returns that file. Returns null when the intent has no
     * data, the descriptor cannot be opened, the copy or digest throws, or the signature check
     * fails. In the last two cases the temp file is deleted.
     */
    private File fetchRemoteSplit(Intent intent) throws IOException {
        Logger.i(LOG_TAG, "begin reset :  ");
        String tempFileName = SplitFileUtils.generateRandomName(10);
        Logger.i(LOG_TAG, "temp file name :  " + tempFileName);
        File localFile = splitFiles.tempFile(tempFileName);
        if (localFile.exists()) {
            Logger.d(LOG_TAG, "begin delete old file :  " + localFile.getCanonicalPath());
            SplitFileUtils.delete(localFile);
        }
        Logger.i(LOG_TAG, "begin get  data from market   ");
        ParcelFileDescriptor parcelFD = null;
        InputStream bufferedInputStream = null;
        FileOutputStream fos = null;
        try {
            // Nothing has been opened yet, so returning here needs no cleanup.
            if (intent.getData() == null) {
                Logger.w(LOG_TAG, "get intent data error.");
                return null;
            }
            parcelFD = context.getContentResolver().openFileDescriptor(intent.getData(), "r");
            if (parcelFD != null) {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(parcelFD.getFileDescriptor()));
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "remote file is not found", e);
        }
        // Reached when the descriptor was null or opening threw; only the descriptor can be open
        // at this point, so only it is closed.
        if (bufferedInputStream == null) {
            Logger.w(LOG_TAG, "get file error,  bufferedInputStream is null  ");
            closeQuietly(parcelFD);
        } else {
            try {
                fos = new FileOutputStream(localFile);
                byte[] temp = new byte[4096];
                int length;
                // read returns -1 at end of stream, which ends the copy.
                while ((length = bufferedInputStream.read(temp)) > 0) {
                    fos.write(temp, 0, length);
                }
                // A split whose chains do not cover every app certificate is deleted here and the
                // method falls through to return null.
                if (!SplitSignatureVerifier.verifySplitFile(context, localFile)) {
                    deleteQuietly(localFile);
                } else {
                    // The content digest becomes the file name, so identical content fetched twice
                    // maps to the same temp name, which is the split_id later steps use.
                    String tmpFileName = SplitApkDigests.computeDigest(localFile);
                    File verifyFile = splitFiles.tempFile(tmpFileName);
                    Logger.i(LOG_TAG, "end get  data from market");
                    Logger.i(LOG_TAG, localFile.getName() + " rename to  " + verifyFile.getName());
                    localFile.renameTo(verifyFile);
                    return verifyFile;
                }
            } catch (Exception e) {
                deleteQuietly(localFile);
                Logger.w(LOG_TAG, "copy exception");
            } finally {
                closeQuietly(bufferedInputStream);
                closeQuietly(fos);
                closeQuietly(parcelFD);
            }
        }
        return null;
    }

    public static void deleteTempFilesFor(BroadcastInterceptorImpl interceptor, List<Intent> intents) {
        interceptor.deleteTempFiles(intents);
    }

    /**
     * Returns null when the lock was not taken, either because this process already holds an
     * overlapping lock or because tryLock returned null. It also returns null when the lock file
     * cannot be opened. Otherwise it returns the copyAndVerifySplits code, or -13 if anything else
     * threw while opening or locking.
     */
    private final Integer copyFromMarket(final List<Intent> intents) {
        Logger.i(LOG_TAG, "BroadcastInterceptorImpl copyFromMarket");
        Integer installResult = null;
        try {
            // Copy and verify only while holding the lock file.
            FileChannel fileChannel = new RandomAccessFile(splitFiles.lockFile(), "rw").getChannel();
            FileLock lock = null;
            try {
                lock = fileChannel.tryLock();
            } catch (OverlappingFileLockException e) {
                // Lock already held within this process; skip copying.
            }
            try {
                if (lock != null) {
                    installResult = copyAndVerifySplits(intents);
                    // The lock is released only after copying and verification finish, so a
                    // concurrent caller in that window gets null and sends no callback.
                    lock.release();
                }
            } finally {
                if (fileChannel != null) {
                    fileChannel.close();
                }
            }
        } catch (FileNotFoundException e) {
            Logger.e(LOG_TAG, "copy-from-market file not found.");
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Locking files failed", e);
            installResult = -13;
        }
        return installResult;
    }

    /**
     * A null result (lock not taken or lock file missing) ends here without any callback; 0 leads
     * to onVerified, and any other code is passed to onFailed.
     */
    private final void copyEmulatedInstall(final List<Intent> intents, final InterceptCallback callback) {
        Logger.i(LOG_TAG, "BroadcastInterceptorImpl copyEmulatedInstall");
        final Integer installFlag = copyFromMarket(intents);
        if (installFlag == null) {
            return;
        }
        Logger.i(LOG_TAG, "BroadcastInterceptorImpl copyEmulatedInstall installFlag : " + installFlag);
        if (installFlag == 0) {
            callback.onVerified();
        } else {
            callback.onFailed(installFlag);
        }
    }

    public static void runEmulatedInstall(BroadcastInterceptorImpl interceptor, InterceptCallback callback) {
        interceptor.emulatedInstall(callback);
    }

    public static void resetSessionStateFor(BroadcastInterceptorImpl interceptor, List<Intent> intents) {
        interceptor.resetSessionStateIntents(intents);
    }

    public static void copyEmulatedInstallFor(BroadcastInterceptorImpl interceptor, List<Intent> intents,
            InterceptCallback callback) {
        interceptor.copyEmulatedInstall(intents, callback);
    }

    /**
     * Asks the install delegate, with the application context, whether it can install. An
     * exception and a false answer both report -12 through onFailed, while true reports
     * onInstalled.
     */
    private final void emulatedInstall(final InterceptCallback callback) {
        Logger.i(LOG_TAG, "BroadcastInterceptorImpl emulatedInstall");
        boolean installResult;
        try {
            installResult = emulator.canInstall(context.getApplicationContext());
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Error emulating splits.", e);
            callback.onFailed(-12);
            return;
        }
        if (!installResult) {
            Logger.e(LOG_TAG, "BroadcastInterceptorImpl Emulating splits failed.");
            callback.onFailed(-12);
            return;
        }
        Logger.i(LOG_TAG, "BroadcastInterceptorImpl Splits installed.");
        callback.onInstalled();
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioe) {
                Logger.d(LOG_TAG, "close exception");
            }
        }
    }

    /**
     * File.getName returns the last path component, so 'a/b' yields 'b' and fails the equality,
     * while 'base.apk' passes.
     */
    private static boolean isPlainFileName(String name) {
        return !".".equals(name) && !"..".equals(name) && name.equals(new File(name).getName());
    }

    /**
     * Failures are only logged, so callers continue as if the file were gone.
     */
    private void deleteQuietly(File file) {
        if (file != null) {
            try {
                SplitFileUtils.delete(file);
            } catch (IOException error) {
                Logger.w(LOG_TAG, "delete file error: " + file.getName() + " ");
            }
        }
    }

    @Override
    public void intercept(final List<Intent> intents, final InterceptCallback callback) {
        if (!emulator.isSupported()) {
            throw new IllegalStateException("App not in SplitCompat mode.");
        }
        Logger.i(LOG_TAG, "BroadcastInterceptorImpl isInSplitMode");
        BackgroundExecutor.getExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(LOG_TAG, "BroadcastInterceptorImpl intercept");
                        boolean isExist;
                        try {
                            Intent broadcastIntent = callback.getIntent();
                            SafeIntent finalIntent = new SafeIntent(broadcastIntent);
                            // A broadcast marked triggered_by_app skips the copy from content URIs
                            // and the existence check, and goes straight to temp cleanup and
                            // install.
                            isExist = finalIntent.getBooleanExtra("triggered_by_app", false);
                            if (!isExist) {
                                resetSessionStateFor(BroadcastInterceptorImpl.this, intents);
                                isExist = SplitSignatureVerifier.splitsExist(getSplitFiles(BroadcastInterceptorImpl.this),
                                        intents);
                            }
                            Logger.i(LOG_TAG, "BroadcastInterceptorImpl intercept isExist : " + isExist);
                        } catch (Exception e) {
                            Logger.e(LOG_TAG, "Checking verified files failed .", e);
                            callback.onFailed(-11);
                            return;
                        }
                        // Missing verified files lead to the locked copy-and-verify path, which
                        // ends in onVerified or onFailed rather than an install.
                        if (!isExist) {
                            copyEmulatedInstallFor(BroadcastInterceptorImpl.this, intents, callback);
                        } else {
                            Logger.i(LOG_TAG, "Verify file exist,begin install");
                            deleteTempFilesFor(BroadcastInterceptorImpl.this, intents);
                            runEmulatedInstall(BroadcastInterceptorImpl.this, callback);
                        }
                    }
                });
    }
}
