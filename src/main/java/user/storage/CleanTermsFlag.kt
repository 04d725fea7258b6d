/*
 * Lets callers record whether terms must be cleaned without knowing where the flag is stored.
 */
package user.storage

public interface CleanTermsFlag {
    public fun setNeedCleanTerms(needCleanTerms: Boolean)
}
