/*
 * Holds a device's name, id, brand, model, operating system and type as strings that are annotated
 * non-null and fixed at construction.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import androidx.annotation.NonNull;

public class FidoDeviceInfo {
    @NonNull
    private String name;
    @NonNull
    private String id;
    @NonNull
    private String brand;
    @NonNull
    private String model;
    @NonNull
    private String os;
    @NonNull
    private String type;

    /**
     * Sets brand, model, os and type to empty strings so those fields still meet the non-null
     * annotation, and toString prints them as empty quotes.
     */
    @Deprecated
    public FidoDeviceInfo(@NonNull String name, @NonNull String id) {
        this.name = name;
        this.id = id;
        this.brand = "";
        this.model = "";
        this.os = "";
        this.type = "";
    }

    public FidoDeviceInfo(@NonNull String name, @NonNull String id,
                          @NonNull String brand, @NonNull String model,
                          @NonNull String os, @NonNull String type) {
        this.name = name;
        this.id = id;
        this.brand = brand;
        this.model = model;
        this.os = os;
        this.type = type;
    }

    @NonNull
    public String getBrand() {
        return brand;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getModel() {
        return model;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getOs() {
        return os;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Override
    @NonNull
    public String toString() {
        return "FidoDeviceInfo{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

}
