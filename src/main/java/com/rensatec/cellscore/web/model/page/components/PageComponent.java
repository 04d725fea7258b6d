/*
 * Gson model of one page component: zone, tag name, type, free-form properties, feature flags and
 * connections. The input and output getters walk connections down to the nested item list and turn
 * a null at any step into an empty list.
 */
package com.rensatec.cellscore.web.model.page.components;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public final class PageComponent {

    @SerializedName("zone")
    String zone;

    @SerializedName("familyPath")
    String familyPath;

    @SerializedName("tagName")
    String tagName;

    @SerializedName("type")
    String type;

    @SerializedName("properties")
    Map<String, Object> properties;

    @SerializedName("featureFlags")
    List<FeatureFlagDTO> featureFlags;

    @SerializedName("connections")
    Connections connections;

    public List<FeatureFlagDTO> getFeatureFlags() {
        return featureFlags;
    }

    /**
     * Null-safe walk through connections, then "in", then items; JSON with "connections" but no
     * "in" yields an empty list, not null.
     */
    public List<ConnectionTarget> getInputs() {
        ComponentList list = connections != null && connections.getInputs() != null ? connections.getInputs() : null;
        List<ConnectionTarget> inputs = list != null ? list.items : null;
        // A substituted empty list is a new ArrayList not stored on this object, so adding to it
        // leaves the component unchanged; an existing items list is returned as is.
        return inputs == null ? new ArrayList<>() : inputs;
    }

    public List<ConnectionTarget> getOutputs() {
        ComponentList list = connections != null && connections.getOutputs() != null ? connections.getOutputs() : null;
        List<ConnectionTarget> outputs = list != null ? list.items : null;
        return outputs == null ? new ArrayList<>() : outputs;
    }

    /**
     * Unlike the connection getters, this returns null when the JSON had no "properties" key.
     */
    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getTagName() {
        return tagName;
    }

    public String getType() {
        return type;
    }

    public String getZone() {
        return zone;
    }


}
