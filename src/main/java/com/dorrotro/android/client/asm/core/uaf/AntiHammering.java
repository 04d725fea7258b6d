/*
 * Counts failed user-verification attempts and moves the matcher between baseline, probation and
 * lockout. The count and the relevant failure time are kept as strings in the authenticator
 * database, so every call re-reads persisted state. currentState derives the state from the stored
 * count and the inherited mMaxFalseAttempts, and incrementFailedCount, resetFailedCount and
 * getLockedState each branch on it. Callers must check getLockedState before incrementing or
 * resetting, because both throw while locked out. When lockout has no period, the erase callback
 * runs and the database is wiped except for its AK configuration.
 */
package com.dorrotro.android.client.asm.core.uaf;

import androidx.activity.b_2;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;

/**
 * Tracks failed verification attempts in the authenticator database and
 * enforces the probation and lockout states.
 */
public final class AntiHammering extends IMatcher.IAntiHammeringCallback {

    private final AuthenticatorDatabase database;
    private final IEraseCallback eraseCallback;

    public AntiHammering(AuthenticatorDatabase database, IEraseCallback eraseCallback) {
        super();

        this.eraseCallback = eraseCallback;
        this.database = database;
        
        // Sets the inherited time provider; every stored failure time and every probation or
        // lockout comparison uses it, not nowInSeconds.
        mTimeProvider = new b_2();
    }

    /**
     * Integer division truncates, so 1999 ms gives 1.
     */
    private static long nowInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The checks run in this order, so a count at or above the maximum is lockout and a count of
     * zero or below is baseline; with a maximum of 5, a count of 3 is probation.
     */
    private State currentState() {
        int failedCount = getFailedCount();
        if (failedCount >= mMaxFalseAttempts) {
            return State.LOCKOUT;
        }
        if (failedCount > 0) {
            return State.PROBATION;
        }
        return State.BASELINE;
    }

    public static long currentTimeInSeconds() {
        return nowInSeconds();
    }

    @Override
    public boolean incrementFailedCount() {
        // Returns true only when this failure moved the matcher into lockout.
        switch (currentState()) {
            case BASELINE: {
                storeFailedCount(1);
                // With no probation period the failure time is not stored, as nothing compares
                // against it.
                if (mProbationPeriod != 0) {
                    storeFailedTime(mTimeProvider.getCurrentTime());
                }
                break;
            }
            case PROBATION: {
                long now = mTimeProvider.getCurrentTime();
                if (mProbationPeriod != 0) {
                    String probationPeriodTime = database.getAntiHammeringFailedTime();
                    long timeLastFalseAttempt = probationPeriodTime != null
                            ? Long.parseLong(probationPeriodTime)
                            : 0L;
                    // The window runs from the first failure of the streak, because the stored
                    // time changes only on a restart. With period 60 and stored time 100, a
                    // failure at 150 makes the count 2, while one at 170 restarts the count at 1
                    // and stores 170. A missing time reads as 0.
                    if (now - timeLastFalseAttempt > mProbationPeriod) {
                        storeFailedCount(1);
                        storeFailedTime(now);
                    } else {
                        storeFailedCount(getFailedCount() + 1);
                    }
                } else {
                    storeFailedCount(getFailedCount() + 1);
                }

                // Re-derives the state from the count just stored.
                if (currentState() == State.LOCKOUT) {
                    if (mLockoutPeriod != 0) {
                        // Stores the moment lockout began, which getLockedState measures the
                        // remaining period from.
                        storeFailedTime(now);
                    } else {
                        // The AK configuration is read before the erase and written back after it,
                        // so it survives the wipe.
                        String akConfig = database.getAKConfig();
                        eraseCallback.onErase();
                        database.eraseDatabase();
                        database.storeAKConfig(akConfig);
                    }
                    return true;
                }
                break;
            }
            case LOCKOUT: {
                throw new IllegalArgumentException("Lockout state was not checked");
            }
        }
        return false;
    }

    @Override
    public boolean resetFailedCount() {
        // In baseline nothing is stored and true is still returned.
        switch (currentState()) {
            case PROBATION: {
                storeFailedCount(0);
                break;
            }
            case LOCKOUT: {
                throw new IllegalArgumentException("Lockout state was not checked");
            }
        }
        return true;
    }

    @Override
    public long getLockedState() {
        // Lockout without a period ends by erasing the database, keeping the AK configuration.
        if (currentState() == State.LOCKOUT && mLockoutPeriod==0) {
            String akConfig = database.getAKConfig();
            eraseCallback.onErase();
            database.eraseDatabase();
            database.storeAKConfig(akConfig);
        }
        // The state is read again, so after any erase above this check sees the count as it is
        // then stored.
        if (currentState() == State.LOCKOUT && mLockoutPeriod !=0) {
            long now = mTimeProvider.getCurrentTime();
            String lockoutPeriodTime = database.getAntiHammeringFailedTime();
            long timeLastFalseAttempt = lockoutPeriodTime != null ? Long.parseLong(lockoutPeriodTime) : 0L;
            // With period 30 and lockout starting at 100, 20 remains at 110. At 140 the result is
            // -10, so the count is reset to 0 and the matcher returns to baseline.
            long timeLeft = mLockoutPeriod - (now - timeLastFalseAttempt);

            if (timeLeft <= 0) {
                storeFailedCount(0);
                return 0L;
            } else {
                return timeLeft;
            }
        }

        return 0L;
    }

    @Override
    public int getFailedCount() {
        int result;
        // A missing count is stored as 0 so later reads find a value; a non-numeric value makes
        // parseInt throw NumberFormatException.
        String failedCount = database.getAntiHammeringFailedAttempts();
        if (failedCount != null) {
            result = Integer.parseInt(failedCount);
        } else {
            result = 0;
            storeFailedCount(0);
        }
        return result;
    }

    private void storeFailedCount(int failedCount) {
        String stringFailedCount = Integer.toString(failedCount);
        database.storeAntiHammeringFailedAttempts(stringFailedCount);
    }

    private void storeFailedTime(long time) {
        String stringTime = Long.toString(time);
        database.storeAntiHammeringFailedTime(stringTime);

    }

    public enum State {

        BASELINE,
        PROBATION,
        LOCKOUT,
    }

    public interface IEraseCallback {

        void onErase();
    }
}
