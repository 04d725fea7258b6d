/*
 * Carries the rate-dialog storage as the rate channel's source component.
 */
package app.lanmenex

import app.storage5.NeverTimesClickedStorage

class LanmeNexHolder(val lanmeNexDataSource: NeverTimesClickedStorage) {}
