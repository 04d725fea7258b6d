/*
 * Inflates the welcome header layout into a parent and binds its three text views: description,
 * title and user name. Lookups run in that order, and the first missing view stops the process
 * with a NullPointerException carrying its resource name.
 */
package app.welcome.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rensatec.cellswidgets.CellsTextView;
import com.rensatec.component.ui.welcome.R;

public final class WelcomeHeaderBinding {
  @NonNull
  public final CellsTextView description;

  @NonNull
  public final CellsTextView title;

  @NonNull
  public final CellsTextView userName;

  public WelcomeHeaderBinding(@NonNull CellsTextView description, @NonNull CellsTextView title,
      @NonNull CellsTextView userName) {
    this.description = description;
    this.title = title;
    this.userName = userName;
  }

  @NonNull
  public static WelcomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and every lookup goes through it, so
    // null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_welcome_header, parent);
    int id;
    missingId: {
      id = R.id.welcomeHeaderDescription;
      CellsTextView description = parent.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.welcomeHeaderTitle;
      CellsTextView title = parent.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.welcomeHeaderUserName;
      CellsTextView userName = parent.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new WelcomeHeaderBinding(description, title, userName);
    }
    // Reached only through break, with id left at the view that was not found.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
