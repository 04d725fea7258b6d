package com.rensatec.sl.ar.android.secsdk.fido.model;

/**
 * The application a FIDO device's registrations belong to, by id and name, as the device list
 * parsers build it from the device's info.
 */
public class AppInfo {
    private final String id;
    private final String name;

    public AppInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AppInfo{" + id + "-" + name + "}";
    }
}
