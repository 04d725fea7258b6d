/*
 * Contract for a permission, identified by the string that id returns.
 */
package app.permissions

interface Permission { val id: String }
