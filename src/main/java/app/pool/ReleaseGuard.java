/*
 * Tracks whether a pooled object has been released, so that its methods can refuse use after
 * release.
 */
package app.pool;

public abstract class ReleaseGuard {
    public static final class GuardImpl extends ReleaseGuard {
        public volatile boolean released;

        /**
         * Throws IllegalStateException while the flag is set. The volatile flag makes a release on
         * one thread visible to checks on another.
         */
        public final void ensureNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
