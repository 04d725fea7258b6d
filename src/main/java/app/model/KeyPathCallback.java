/*
 * Callback pair for resolving a key path with a value and for content lookups.
 */
package app.model;

import keypath.KeyPath;

import java.util.ArrayList;

public interface KeyPathCallback {
    void resolveKeyPath(KeyPath keyPath, Object obj);

    void resolveContent(KeyPathElement keyPathElement, int i, ArrayList arrayList, KeyPathElement keyPathElement2);
}
