/*
 * Holds the strings that make up the in-app browser whiteList.
 */
package app.config2

data class InAppBrowserDataModel(
    val whiteList: List<String>
)
