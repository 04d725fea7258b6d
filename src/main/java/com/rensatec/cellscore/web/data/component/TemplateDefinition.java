/*
 * Parcelable abstraction that exposes only a template's tag.
 */
package com.rensatec.cellscore.web.data.component;

import android.os.Parcelable;

public abstract class TemplateDefinition implements Parcelable {
    public abstract String getTag();
}
