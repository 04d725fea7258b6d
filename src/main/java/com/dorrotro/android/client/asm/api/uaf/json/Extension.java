/*
 * UAF extension entry that Gson reads and writes through its exposed fields. isValid checks a
 * parsed entry before use.
 */
package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.extension.IExtension;

public class Extension implements IExtension {
    @Expose	public String id;
    @Expose	public String data;
    @Expose	public Boolean fail_if_unknown;

    /**
     * Gson uses this constructor, which leaves every field null.
     */
    public Extension() {}

    public Extension(String id, String data, boolean fail_if_unknown) {
        this.id = id;
        this.data = data;
        this.fail_if_unknown = fail_if_unknown;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getData() {
        return data;
    }

    /**
     * Unboxes fail_if_unknown, so call this only after isValid has confirmed the field is set.
     */
    @Override
    public boolean isFailIfUnknown() {
        return fail_if_unknown;
    }

    /**
     * The id must be 1 to 32 characters. data may be empty but must not be null.
     */
    public boolean isValid() {
        return id != null && !id.isEmpty() && id.length() <= 32 && data != null && fail_if_unknown != null;
    }
}
