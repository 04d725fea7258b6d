/*
 * Inflates the welcome pager layout into a parent and binds its page indicator and view pager. The
 * indicator is looked up first, and if either view is absent a NullPointerException names the
 * missing id's resource.
 */
package app.welcome.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rensatec.component.ui.welcome.R;
import com.rensatec.component.ui.welcome.pager.PageIndicator;
import com.rensatec.component.ui.welcome.pager.WelcomeViewPager;

public final class WelcomePagerBinding {
  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final WelcomeViewPager viewPager;

  public WelcomePagerBinding(@NonNull PageIndicator pageIndicator,
      @NonNull WelcomeViewPager viewPager) {
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WelcomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated layout to parent, which is why both lookups below search parent
    // itself.
    inflater.inflate(R.layout.component_welcome_pager, parent);
    int id;
    missingId: {
      id = R.id.pageIndicator;
      PageIndicator pageIndicator = parent.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WelcomeViewPager viewPager = parent.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new WelcomePagerBinding(pageIndicator, viewPager);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
