/*
 * Groups the views of an already inflated welcome page as fields: headline and body text, an
 * image, a Lottie animation and a guideline. bind finds each view by id under the given root and
 * hands them to the constructor; it does not inflate anything.
 */
package app.welcome.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.rensatec.cellswidgets.CellsImageView;
import com.rensatec.cellswidgets.CellsTextView;
import com.rensatec.component.ui.welcome.R;

public final class WelcomeBodyBinding {
	@NonNull
	public final CellsTextView body;

	@NonNull
	public final CellsTextView headline;

	@NonNull
	public final LottieAnimationView animation;

	@NonNull
	public final CellsImageView image;

	@NonNull
	public final Guideline guideline;

	public WelcomeBodyBinding(@NonNull CellsTextView headline, @NonNull Guideline guideline, @NonNull CellsImageView image, @NonNull LottieAnimationView animation, @NonNull CellsTextView body) {
		this.headline = headline;
		this.guideline = guideline;
		this.image = image;
		this.animation = animation;
		this.body = body;
	}

	/** Binds a welcome page (layout_welcome_page) that is already inflated. */
	@NonNull
	public static WelcomeBodyBinding bind(@NonNull View root) {
		// Layout ids map to fields as titleTextView to headline and descriptionTextView to body,
		// passed in the constructor's order.
		return new WelcomeBodyBinding(root.findViewById(R.id.titleTextView), root.findViewById(R.id.guideline),
				root.findViewById(R.id.imageView), root.findViewById(R.id.lottieView),
				root.findViewById(R.id.descriptionTextView));
	}
}
