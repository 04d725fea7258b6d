package app.storage5

import localstorage.pref

class NeverTimesClickedStorage {

    /**
     * Starts at zero when nothing has been stored under this key yet.
     */
    var neverTimesClicked: Int by pref("key-never-times-clicked", 0)

    /** Counts one more refusal of the rating dialog. */
    fun increaseNeverTimesClicked() {
        neverTimesClicked += 1
    }

}
