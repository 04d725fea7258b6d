/*
 * Holds the five views of a header row: four text views for title, subtitle, value and action,
 * plus one image view for the icon, all final and set once in the constructor.
 */
package menu.view;

import androidx.annotation.NonNull;

import com.rensatec.cellswidgets.CellsImageView;
import com.rensatec.ui.widget.BbvaTextView;

public final class HeaderViewHolder
{
    @NonNull
    public final BbvaTextView titleView;

    @NonNull
    public final BbvaTextView subtitleView;

    @NonNull
    public final CellsImageView iconView;

    @NonNull
    public final BbvaTextView valueView;

    @NonNull
    public final BbvaTextView actionView;

    /**
     * Four parameters share the text view type, so swapping any two still compiles but puts text
     * in the wrong view.
     */
    public HeaderViewHolder(
            @NonNull BbvaTextView titleView,
            @NonNull BbvaTextView subtitleView,
            @NonNull CellsImageView iconView,
            @NonNull BbvaTextView valueView,
            @NonNull BbvaTextView actionView
    )
    {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.actionView = actionView;
    }

}
