/*
 * Holds a single document string as an immutable request value.
 */
package app.user

class DocumentRequest(val document: String)
