/*
 * Provides one shared FontType instance with no members of its own.
 */
package app.notifications.data

import typography.FontType

object BoldTypeface : FontType()
