/*
 * Inflates the welcome footer layout into a parent and returns a binding with its two buttons and
 * terms text. Views are looked up in a fixed order, and the first one not found raises a
 * NullPointerException naming its resource id.
 */
package app.welcome.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rensatec.cellswidgets.CellsButton;
import com.rensatec.component.ui.welcome.R;

public final class WelcomeFooterBinding {
  @NonNull
  public final CellsButton bottomButton;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final CellsButton topButton;

  public WelcomeFooterBinding(@NonNull CellsButton bottomButton, @NonNull TextView termsText,
      @NonNull CellsButton topButton) {
    this.bottomButton = bottomButton;
    this.termsText = termsText;
    this.topButton = topButton;
  }

  @NonNull
  public static WelcomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout to parent, so the views
    // are searched for under parent.
    inflater.inflate(R.layout.component_welcome_footer, parent);
    int id;
    // id always holds the lookup in progress, so breaking out lets the code below report exactly
    // that id.
    missingId: {
      id = R.id.welcomeFooterBottomButton;
      CellsButton bottomButton = parent.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.welcomeFooterTerms;
      TextView termsText = parent.findViewById(id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.welcomeFooterTopButton;
      CellsButton topButton = parent.findViewById(id);
      if (topButton == null) {
        break missingId;
      }

      return new WelcomeFooterBinding(bottomButton, termsText, topButton);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
