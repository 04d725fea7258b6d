/*
 * Holds a component's incoming and outgoing connection lists from the JSON keys "in" and "out";
 * either stays null when its key is absent.
 */
package com.rensatec.cellscore.web.model.page.components;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class Connections {
    @SerializedName("in")
    private ComponentList inputs;

    @SerializedName("out")
    private ComponentList outputs;

    public ComponentList getInputs() {
        return inputs;
    }

    public ComponentList getOutputs() {
        return outputs;
    }
}
