package app.storage5

import localstorage.pref

class NeverTimesClickedStorage {

    /**
     * Starts at zero when nothing has been stored under this key yet.
     */
    val neverTimesClicked: Int by pref("key-never-times-clicked", 0)

}
