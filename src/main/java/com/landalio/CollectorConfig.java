package com.landalio;

import androidx.annotation.NonNull;

import com.landalio.android.ILandaLioFieldCallback;

import java.util.HashSet;
import java.util.Set;

public class CollectorConfig {
    // Shared state touched by the integrity guard checks in the accessors below
    public static int guardState = 0;
    public static int guardCounter = 43;
    public static int modulus = 2;
    public static int increment = 1;

    public static int getTwo() {
        return 2;
    }

    public static int getFourteen() {
        return 14;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }
    private Set<String> normalFields;
    private Set<String> maskedFields;
    private Set<String> includedActivities;
    private Set<String> ignoredActivities;
    private Set<String> noSendingActivities;
    private ILandaLioFieldCallback fieldCallback;
    private Set<String> ignoredFields;
    private boolean hierarchyListening;
    private boolean keyboardEnabled;
    private boolean touchEnabled;
    private boolean legacyTouchEnabled;
    private boolean deviceEnabled;
    private boolean locationEnabled;
    private int piiDataMode;
    private boolean anonymousMasked;
    private boolean contextEnabled;
    private int logLevel;
    private boolean rawEnabled;
    private long chunksFrequency;
    private long keystrokesFrequency;
    private long touchFrequency;
    private long bhsOptions;
    private boolean excludeData;
    private boolean suffixRemoval;
    private boolean javascriptInjection;
    private String webFieldIdentifierAttribute;

    public CollectorConfig(boolean listenHierarchyChanges) {
        hierarchyListening = listenHierarchyChanges;
        keyboardEnabled = true;
        touchEnabled = true;
        legacyTouchEnabled = false;
        deviceEnabled = true;
        locationEnabled = true;
        contextEnabled = true;
        rawEnabled = false;
        logLevel = Integer.MAX_VALUE;
        suffixRemoval = false;
        piiDataMode = 2;
        anonymousMasked = false;
        normalFields = new HashSet<String>();
        maskedFields = new HashSet<String>();
        includedActivities = new HashSet<String>();
        ignoredActivities = new HashSet<String>();
        noSendingActivities = new HashSet<String>();
        ignoredFields = new HashSet<String>();
        fieldCallback = null;
        chunksFrequency = -1L;
        keystrokesFrequency = -1L;
        touchFrequency = -1L;
        bhsOptions = -1L;
        excludeData = false;
        javascriptInjection = false;
        webFieldIdentifierAttribute = StringDecoder.decode("\u0004\u007f", (char)(ConstantsB.seed() ^ 0xaf8af74e), (char)(KeyTableB.seed() ^ 0x9b2a1335), (char)(KeyTableC.seed() ^ 0xbba67d8a));
    }

    public final int getLogLevel() {
        int value = logLevel;
        int counter = guardCounter;
        if ((increment + counter) * counter % getTwo() != 0) {
            guardCounter = getFourteen();
            guardState = 51;
        }
        return value;
    }

    public boolean listenHierarchyChanges() {
        int i = 5;
        try {
            while (true) {
                i /= 0;
            }
        } catch (Exception e) {
            guardCounter = 25;
            return hierarchyListening;
        }
    }

    public boolean collectKeyboardData() {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = getFourteen();
            guardState = getFourteen();
        }
        return keyboardEnabled;
    }

    public boolean collectTouchData() {
        return touchEnabled;
    }

    public boolean collectLegacyTouchData() {
        boolean value = legacyTouchEnabled;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = getFourteen();
            guardState = getFourteen();
        }
        return value;
    }

    public boolean collectDeviceData() {
        try {
            throw null;
        } catch (Exception e) {
            guardCounter = 40;
            return deviceEnabled;
        }
    }

    public boolean collectLocationData() {
        return locationEnabled;
    }

    public boolean isAnonymousMaskedCollection() {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = 11;
        }
        return anonymousMasked;
    }

    public boolean collectContextData() {
        boolean value = contextEnabled;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = getFourteen();
            guardState = 98;
        }
        return value;
    }

    public boolean collectRawData() {
        boolean value = rawEnabled;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = getFourteen();
            guardState = getFourteen();
        }
        return value;
    }



    public boolean removeSuffix() {
        int counter = guardCounter;
        if ((increment + counter) * counter % getTwo() != 0) {
            guardCounter = 45;
            guardState = 62;
        }
        return suffixRemoval;
    }

    public int collectPiiDataMode() {
        int value = piiDataMode;
        int fourteen = getFourteen();
        int i = getOne() + fourteen;
        if (getFourteen() * i % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = 38;
        }
        return value;
    }

    public void setNoSendingActivities(@NonNull Set<String> activities) {
        noSendingActivities = activities;
    }

    @NonNull
    public Set<String> getNoSendingActivities() {
        int i = 3;
        try {
            while (true) {
                i /= 0;
            }
        } catch (Exception e) {
            guardCounter = 71;
            return noSendingActivities;
        }
    }

    public void setLogLevel(int parLogLevel) {
        logLevel = parLogLevel;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = getFourteen();
            guardState = 0;
        }
    }

    public void setIncludedActivities(@NonNull Set<String> activities) {
        int counter = guardCounter;
        if ((getOne() + counter) * guardCounter % modulus != guardState) {
            guardCounter = 19;
            guardState = getFourteen();
        }
        includedActivities = activities;
    }

    public void setIgnoredActivities(@NonNull Set<String> activities) {
        int counter = guardCounter;
        if ((getOne() + counter) * guardCounter % modulus != getZero()) {
            guardCounter = 82;
            guardState = getFourteen();
        }
        ignoredActivities = activities;
    }

    public void setNormalFields(@NonNull Set<String> fields) {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = getFourteen();
            guardState = 46;
        }
        normalFields = fields;
    }

    public void setMaskedFields(@NonNull Set<String> fields) {
        int i = getFourteen() + increment;
        if (getFourteen() * i % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = getFourteen();
        }
        maskedFields = fields;
    }

    public void setIgnoredFields(@NonNull Set<String> fields) {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = 16;
            guardState = getFourteen();
        }
        ignoredFields = fields;
    }

    public boolean sendInChunks() {
        if (chunksFrequency <= 0L) {
            if (keystrokesFrequency > 0L) {
                int counter = guardCounter;
                if ((increment + counter) * counter % modulus != 0) {
                    guardCounter = 16;
                    guardState = getFourteen();
                }
                if (touchFrequency > 0L) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public boolean sendSeparateChunks() {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != getZero()) {
            guardCounter = 3;
            guardState = getFourteen();
        }
        return chunksFrequency == -1 && keystrokesFrequency > 0 && touchFrequency > 0;
    }

    public void setChunksFrequency(long parChunksFrequency) {
        int fourteen = getFourteen();
        if ((increment + fourteen) * fourteen % modulus != 0) {
            guardCounter = 18;
            guardState = getFourteen();
        }
        chunksFrequency = parChunksFrequency;
    }

    public long getChunksFrequency() {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = getFourteen();
        }
        return chunksFrequency;
    }

    public void setKeystrokesAndTouchFrequency(long parKeystrokesFrequency, long parTouchFrequency) {
        keystrokesFrequency = parKeystrokesFrequency;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != getZero()) {
            guardCounter = 62;
            guardState = 39;
        }
        touchFrequency = parTouchFrequency;
    }

    public long getKeystrokesFrequency() {
        try {
            throw null;
        } catch (Exception e) {
            guardCounter = getFourteen();
            return keystrokesFrequency;
        }
    }

    public long getTouchFrequency() {
        long value = touchFrequency;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = 26;
            guardState = 38;
        }
        return value;
    }

    public void setPiiDataMode(int parPiiDataMode) {
        piiDataMode = parPiiDataMode;
    }

    public void setWebFieldIdentifierAttribute(@NonNull String parWebFieldIdentifierAttribute) {
        int counter = guardCounter;
        if ((increment + counter) * counter % getTwo() != guardState) {
            guardCounter = 15;
            guardState = 4;
        }
        webFieldIdentifierAttribute = parWebFieldIdentifierAttribute;
    }

    @NonNull
    public String getWebFieldIdentifierAttribute() {
        return webFieldIdentifierAttribute;
    }

    public void disableKeyboard() {
        try {
            while (true) {
                int[] i = new int[-1];
            }
        } catch (Exception e) {
            try {
                throw null;
            } catch (Exception e1) {
                keyboardEnabled = false;
                return;
            }
        }
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    public void enableLegacyTouch() {
        legacyTouchEnabled = true;
        try {
            throw null;
        } catch (Exception e) {
            guardCounter = getFourteen();
            return;
        }
    }

    public void disableDeviceCollection() {
        deviceEnabled = false;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = 57;
            guardState = 86;
        }
    }

    public void disableLocationCollection() {
        locationEnabled = false;
    }

    public long getBhsOptions() {
        long value = bhsOptions;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = 67;
            guardState = 19;
        }
        return value;
    }

    public void setBhsOptionsAndExclude(long parBhsOptions, boolean exclude) {
        bhsOptions = parBhsOptions;
        try {
            throw null;
        } catch (Exception e) {
            guardCounter = getFourteen();
            try {
                while (true) {
                    int[] arr = new int[-1];
                }
            } catch (Exception e1) {
                guardCounter = getFourteen();
                excludeData = exclude;
                return;
            }
        }
    }

    public boolean getExcludeData() {
        boolean value = excludeData;
        int counter = guardCounter;
        if ((increment + counter) * counter % getTwo() != 0) {
            guardCounter = getFourteen();
            guardState = getFourteen();
        }
        return value;
    }

    public void enableSuffixRemoval() {
        int counter = guardCounter;
        if ((increment + counter) * counter % getTwo() != guardState) {
            guardCounter = 86;
            guardState = getFourteen();
        }
        suffixRemoval = true;
    }

    public void enableRawCollection() {
        int counter = guardCounter;
        if ((getOne() + counter) * counter % modulus != 0) {
            guardCounter = 70;
            guardState = 30;
        }
        rawEnabled = true;
    }

    public void enableAnonymousMasked() {
        int counter = guardCounter;
        if ((getOne() + counter) * guardCounter % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = 92;
        }
        anonymousMasked = true;
    }

    public boolean injectJavascriptCollector() {
        boolean value = javascriptInjection;
        int i = getFourteen() + increment;
        if (getFourteen() * i % modulus != getZero()) {
            guardCounter = 80;
            guardState = 4;
        }
        return value;
    }

    public void enableJavascriptInjection() {
        int counter = guardCounter;
        if ((getOne() + counter) * guardCounter % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = 67;
        }
        javascriptInjection = true;
    }

    public void disableContextCollection() {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = getFourteen();
            guardState = getFourteen();
        }
        contextEnabled = false;
    }

    public void setFieldCallback(ILandaLioFieldCallback parFieldCallback) {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != 0) {
            guardCounter = 98;
            guardState = 59;
        }
        fieldCallback = parFieldCallback;
    }

    public ILandaLioFieldCallback getFieldCallback() {
        return fieldCallback;
    }

    @NonNull
    public Set<String> getIncludedActivities() {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = 41;
        }
        return includedActivities;
    }

    @NonNull
    public Set<String> getIgnoredActivities() {
        Set<String> value = ignoredActivities;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = getFourteen();
            guardState = 42;
        }
        return value;
    }

    @NonNull
    public Set<String> getNormalFields() {
        return normalFields;
    }

    @NonNull
    public Set<String> getMaskedFields() {
        Set<String> value = maskedFields;
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = 15;
            guardState = getFourteen();
        }
        return value;
    }

    @NonNull
    public Set<String> getIgnoredFields() {
        int counter = guardCounter;
        if ((increment + counter) * counter % modulus != guardState) {
            guardCounter = 64;
            guardState = 38;
        }
        return ignoredFields;
    }
}
