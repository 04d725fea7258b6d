/*
 * Groups permission results into granted and denied lists.
 */
package app.permission

data class PermissionReport(val granted: List<Permission>, val denied: List<Permission>)
