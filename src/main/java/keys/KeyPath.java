package keys;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What one read of the chip gave: the fields read (with the photo and the access protocols'
 * outcomes), a marker that the document signing certificate was found, and the data groups'
 * hash checks.
 */
public final class KeyPath {
    public final HashMap<String, Object> values;
    public final Object certificate;
    public final ArrayList arrayList;

    public KeyPath(HashMap<String, Object> values, Object certificate, ArrayList arrayList) {
        this.values = values;
        this.certificate = certificate;
        this.arrayList = arrayList;
    }

    public HashMap<String, Object> getResult() {
        return values;
    }
}
