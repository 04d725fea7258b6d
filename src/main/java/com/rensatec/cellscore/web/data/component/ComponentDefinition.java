package com.rensatec.cellscore.web.data.component;

import java.util.ArrayList;
import java.util.Map;

/**
 * One component of a page: its tag, the zone it sits in, whether it is a view of the screen or a
 * logic component, its feature flags, properties and channels.
 */
public abstract class ComponentDefinition {

    /** A UI component is a view of the activity, found by its tag as the view's id name. */
    public enum ComponentType { UI, LOGIC }

    public abstract String getTag();

    public abstract String getZone();

    public abstract ComponentType getType();

    public abstract ArrayList<FeatureFlag> getFlags();

    public abstract Map<String, Object> getProperties();

    public abstract ArrayList<Channel> getChannels();
}
