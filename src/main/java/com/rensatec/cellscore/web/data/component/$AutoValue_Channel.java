/*
 * Holds a channel's name, type, bind, native link and web link as public final fields, rejecting
 * null for each in the constructor, and answers the Channel getters from them. Equality, hash code
 * and text form are all built from the same five values.
 */
package com.rensatec.cellscore.web.data.component;

abstract class $AutoValue_Channel extends Channel {

    public final String name;
    public final ChannelType type;
    public final String bind;
    public final String nativeLink;
    public final String webLink;

    public $AutoValue_Channel(
            String name,
            ChannelType type,
            String bind,
            String nativeLink,
            String webLink) {
        // Fields are checked in declaration order, so with several nulls the exception names only
        // the first one; a null type and a null bind report "Null type".
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (bind == null) {
            throw new NullPointerException("Null bind");
        }
        this.bind = bind;
        if (nativeLink == null) {
            throw new NullPointerException("Null nativeLink");
        }
        this.nativeLink = nativeLink;
        if (webLink == null) {
            throw new NullPointerException("Null webLink");
        }
        this.webLink = webLink;
    }

    @Override
    public final String getBind() {
        return bind;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getNativeLink() {
        return nativeLink;
    }

    @Override
    public final ChannelType getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Channel, not just this class, and reads the other side through its getters;
        // all five values must be equal for true.
        if (o instanceof Channel) {
            Channel that = (Channel) o;
            return (this.name.equals(that.getName()))
                    && (this.type.equals(that.getType()))
                    && (this.bind.equals(that.getBind()))
                    && (this.nativeLink.equals(that.getNativeLink()))
                    && (this.webLink.equals(that.getWebLink()));
        }
        return false;
    }

    @Override
    public final String getWebLink() {
        return webLink;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in a fixed order: multiply by 1000003, then XOR in the next field's
        // hash. Reordering the steps changes every hash, so keep it in step with the order equals
        // compares.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= bind.hashCode();
        h *= 1000003;
        h ^= nativeLink.hashCode();
        h *= 1000003;
        h ^= webLink.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "Channel{"
                + "name=" + name + ", "
                + "type=" + type + ", "
                + "bind=" + bind + ", "
                + "nativeLink=" + nativeLink + ", "
                + "webLink=" + webLink
                + "}";
    }

}
