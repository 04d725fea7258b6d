/*
 * Subclasses ProfileAccessChecker without adding or overriding any members.
 */
package app.landing

import auth.profile.ProfileAccessChecker

class AppApplication : ProfileAccessChecker()
