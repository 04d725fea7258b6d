/*
 * Contract for anything that can report whether it is enabled.
 */
package app.controls

interface Toggleable {
        fun isEnabled(): Boolean
    }
