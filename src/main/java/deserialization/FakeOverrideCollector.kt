/*
 * Collects fake overrides into a caller-owned list, passing each through
 * resolveUnknownVisibilityForMember first; conflicts only record the super member when the current
 * member is an s_2.
 */
package deserialization

import uq0.b_2
import uq0.v_2

import xq0.s_2

import xr0.j_2
import xr0.l_2

class FakeOverrideCollector(
    private val fakeOverrides: ArrayList<b_2>
) : j_2() {
    override fun addFakeOverride(fakeOverride: b_2) {
        l_2.resolveUnknownVisibilityForMember(fakeOverride, null)
        fakeOverrides.add(fakeOverride)
    }

    override fun conflict(fromSuper: b_2, fromCurrent: b_2) {
        if (fromCurrent is s_2) {
            fromCurrent.putInUserDataMap(v_2.a, fromSuper)
        }
    }
}
