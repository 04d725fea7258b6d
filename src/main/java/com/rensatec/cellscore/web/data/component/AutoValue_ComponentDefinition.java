/*
 * Value class for a component definition: tag, zone, type, feature flags, a property map and
 * channels, each required to be non-null at construction. The getters hand back the stored
 * references, and equality, hash code and text form are computed from all six values. A definition
 * therefore behaves reliably as a map key or set member only while its lists and map stay
 * unchanged.
 */
package com.rensatec.cellscore.web.data.component;

import java.util.ArrayList;
import java.util.Map;

public final class AutoValue_ComponentDefinition extends ComponentDefinition {

    public final String tag;
    public final String zone;
    public final ComponentDefinition.ComponentType type;
    public final ArrayList<FeatureFlag> flags;
    public final Map<String, Object> properties;
    public final ArrayList<Channel> channels;

    public AutoValue_ComponentDefinition(
            String tag,
            String zone,
            ComponentDefinition.ComponentType type,
            ArrayList<FeatureFlag> flags,
            Map<String, Object> properties,
            ArrayList<Channel> channels) {
        if (tag == null) {
            throw new NullPointerException("Null tag");
        }
        this.tag = tag;
        if (zone == null) {
            throw new NullPointerException("Null zone");
        }
        this.zone = zone;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // The list is stored as passed, not copied; a caller that later adds or removes flags
        // changes this definition, its equality and its hash.
        this.flags = flags;
        if (properties == null) {
            throw new NullPointerException("Null properties");
        }
        // The map is likewise kept by reference, so later edits to it show through getProperties
        // and alter the hash.
        this.properties = properties;
        if (channels == null) {
            throw new NullPointerException("Null channels");
        }
        this.channels = channels;
    }

    @Override
    public final ArrayList<Channel> getChannels() {
        return channels;
    }

    @Override
    public final ArrayList<FeatureFlag> getFlags() {
        return flags;
    }

    @Override
    public final Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final ComponentDefinition.ComponentType getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ComponentDefinition through its getters. The lists compare element
        // by element in order, while the map compares by entries regardless of insertion order.
        if (o instanceof ComponentDefinition) {
            ComponentDefinition that = (ComponentDefinition) o;
            return (this.tag.equals(that.getTag()))
                    && (this.zone.equals(that.getZone()))
                    && (this.type.equals(that.getType()))
                    && (this.flags.equals(that.getFlags()))
                    && (this.properties.equals(that.getProperties()))
                    && (this.channels.equals(that.getChannels()));
        }
        return false;
    }

    @Override
    public final String getZone() {
        return zone;
    }

    @Override
    public final int hashCode() {
        // Six rounds of multiply by 1000003 then XOR; int overflow simply wraps, which is harmless
        // for a hash. The list and map hash codes walk their contents, so each call costs time in
        // proportion to their size.
        int h = 1;
        h *= 1000003;
        h ^= tag.hashCode();
        h *= 1000003;
        h ^= zone.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= flags.hashCode();
        h *= 1000003;
        h ^= properties.hashCode();
        h *= 1000003;
        h ^= channels.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "ComponentDefinition{"
                + "tag=" + tag + ", "
                + "zone=" + zone + ", "
                + "type=" + type + ", "
                + "flags=" + flags + ", "
                + "properties=" + properties + ", "
                + "channels=" + channels
                + "}";
    }

}
