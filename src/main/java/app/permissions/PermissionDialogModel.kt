/*
 * Text and behaviour a permission dialog needs; only buttonText is non-null.
 */
package app.permissions

interface PermissionDialogModel {
    val title: String?
    val message: String?
    val dismissText: String?
    val buttonText: String
    val isCancelable: Boolean
}
