/*
 * Single-method contract for objects that report a status when asked.
 */
package component.status

interface StatusReporter {

    fun reportStatus()
}
