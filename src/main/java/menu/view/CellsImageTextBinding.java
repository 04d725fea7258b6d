/*
 * Keeps references to two image views and a text view so code can reach them directly once the
 * layout is built; all three are final and set only by the constructor.
 */
package menu.view;

import androidx.annotation.NonNull;

import com.rensatec.cellswidgets.CellsImageView;
import com.rensatec.ui.widget.BbvaTextView;

/**
 * Holds two image views and a label.
 */
public final class CellsImageTextBinding
{
    @NonNull
    public final CellsImageView leftImage;

    @NonNull
    public final CellsImageView rightImage;

    @NonNull
    public final BbvaTextView label;

    public CellsImageTextBinding(
            @NonNull CellsImageView leftImage,
            @NonNull CellsImageView rightImage,
            @NonNull BbvaTextView label
    )
    {
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.label = label;
    }

}
