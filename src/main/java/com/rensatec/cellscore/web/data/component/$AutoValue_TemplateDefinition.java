/*
 * Wraps a single non-null tag and derives equality, hash code and text form from it alone.
 */
package com.rensatec.cellscore.web.data.component;

abstract class $AutoValue_TemplateDefinition extends TemplateDefinition {

    public final String tag;

    public $AutoValue_TemplateDefinition(
            String tag) {
        if (tag == null) {
            throw new NullPointerException("Null tag");
        }
        this.tag = tag;
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TemplateDefinition with an equal tag counts as equal, whatever its concrete class.
        if (o instanceof TemplateDefinition) {
            TemplateDefinition that = (TemplateDefinition) o;
            return (this.tag.equals(that.getTag()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With one field the hash is 1000003 XOR the tag's hash; for tag "a" (hash 97) that gives
        // 999970.
        int h = 1;
        h *= 1000003;
        h ^= tag.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "TemplateDefinition{"
                + "tag=" + tag
                + "}";
    }
}
