package app.welcome.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.rensatec.cellswidgets.CellsImageView;
import com.rensatec.cellswidgets.CellsTextView;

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
}
