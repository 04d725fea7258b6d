/*
 * Subclass of ProfileAccessChecker that declares no members of its own.
 */
package featureflags

import auth.profile.ProfileAccessChecker

class FlagsSnapshot : ProfileAccessChecker()
