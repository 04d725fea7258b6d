/*
 * Pairs a numeric focus id with a string id.
 */
package focus

class FocusElement(val focusId: Int, val id: String)
