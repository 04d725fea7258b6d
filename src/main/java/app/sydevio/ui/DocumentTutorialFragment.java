/*
 * Shows a configurable tutorial screen before document capture. A lifecycle callback registered in
 * the constructor reads the tutorial settings into fields when its onCreate fires, and
 * onCreateView builds the view from those fields: background, title, an animated image loaded with
 * Glide, description, continue button, an optional bottom margin and an optional close button. The
 * continue button and the close button both send the tutorialFinished intent through startIntent,
 * the first with true and the second with false, and pass a FinishActivityRunnable that closes the
 * hosting activity.
 */
package app.sydevio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.display.DimensionUtils;
import app.image.ImageSource;
import logging.Logger2;
import text.StringResolver;
import app.pin.LifecycleCallback;
import com.bumptech.glide.Glide;
import com.talbetro.vddocumentcapture.R;
import com.zenratro.config.IllegalColorValueException;
import com.zenratro.config.PropertyNameNotFoundException;
import config.properties.AbstractConfiguration;

public class DocumentTutorialFragment extends DocumentClassificationBase {
    public static final int DEFAULT_VALUE = 0;
    public String closeButtonImage;
    /**
     * True unless the closebuttonimage setting equals "undefined" ignoring case; when false, the
     * bundled close icon is used.
     */
    public boolean hasCloseButtonImage;
    /**
     * Colours are int ARGB values from configuration.getColor; any that are never read keep 0,
     * which is fully transparent.
     */
    public int backgroundColor;
    public int titleColor;
    public int textColor;
    public int continueButtonColor;
    public int continueButtonTextColor;
    /**
     * Text settings go through StringResolver.resolve before display and stay null if loading
     * stopped before reaching them.
     */
    public String title;
    public String gifPath;
    public String alternativePath;
    public String text;
    public String continueButtonText;
    public boolean showCloseButton;

    public DocumentTutorialFragment() {
        super();
        // The callback fills the fields above, and onCreateView reads them, so the callback must
        // have run before the view is built.
        addCallback(new LifecycleCallback() {
          @Override
          public final void onCreate() {
            AbstractConfiguration configuration = requireConfiguration();
            // All reads share one try block, so the first missing property or bad colour stops
            // every later read and leaves those fields at their defaults; the error is only
            // logged.
            try {
                closeButtonImage = configuration.getString("closebuttonimage");
                showCloseButton = configuration.getBoolean("closebutton");
                hasCloseButtonImage = !configuration.getString("closebuttonimage").equalsIgnoreCase("undefined");
                backgroundColor = configuration.getColor("tutorialbackgroundcolor");
                alternativePath = configuration.getString("tutorialalternativepath");
                gifPath = configuration.getString("tutorialgifpath");
                textColor = configuration.getColor("tutorialtextcolor");
                continueButtonColor = configuration.getColor("tutorialcontinuebuttoncolor");
                continueButtonText = configuration.getString("tutorialcontinuebuttontext");
                continueButtonTextColor = configuration.getColor("tutorialcontinuebuttontextcolor");
                text = configuration.getString("tutorialtext");
                title = configuration.getString("tutorialtitle");
                titleColor = configuration.getColor("tutorialtitlecolor");
            } catch (IllegalColorValueException | PropertyNameNotFoundException e) {
                Logger2.logError("e", e);
            }
          }
        });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle bundle) {
        // Inflated without attaching to the container, because onCreateView must return the root
        // view for the fragment framework to add.
        View v = inflater.inflate(R.layout.fragment_document_capture_tutorial, container, false);
        v.setBackgroundColor(backgroundColor);

        TextView title = v.findViewById(R.Id.vd_document_tutorial_title);
        title.setText(StringResolver.resolve(this.title));
        title.setTextColor(titleColor);

        ImageView gif = v.findViewById(R.Id.vd_document_document_gif);
        Resources res = getResources();
        ImageSource gifSource = new ImageSource(gifPath);
        ImageSource alternativeSource = new ImageSource(alternativePath);
        // The GIF path wins when both are available and the alternative path is only a fallback;
        // if neither is found, the image view is hidden.
        boolean gifInternalFileFound = gifSource.isAvailable(res);
        boolean alternativeInternalFileFound = alternativeSource.isAvailable(res);
        if (gifInternalFileFound || alternativeInternalFileFound) {
            ImageSource sourceToShow;
            if (gifInternalFileFound) {
                sourceToShow = gifSource;
            } else {
                sourceToShow = alternativeSource;
            }
            // The placeholder background is cleared only when an image will actually be loaded.
            gif.setBackgroundColor(Color.TRANSPARENT);
            FragmentActivity activity = requireActivity();
            Glide.with(activity)
                    .load(sourceToShow.getUri())
                    .into(gif);
        } else {
            gif.setVisibility(View.GONE);
        }

        TextView description = v.findViewById(R.Id.vd_document_document_steps);
        description.setText(StringResolver.resolve(text));
        description.setTextColor(textColor);

        Button continueButton = v.findViewById(R.Id.vd_document_document_continue_button);
        continueButton.setText(StringResolver.resolve(continueButtonText));
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is read at click time and may be null if the fragment is detached;
                // FinishActivityRunnable checks for null before finishing.
                FragmentActivity activity = getActivity();
                Intent response = new Intent("com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished");
                response.putExtra("com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished", true);
                // The true extra marks the tutorial as completed, while TutorialCloseListener
                // sends the same action with false.
                startIntent(response, new FinishActivityRunnable(activity));
            }
        });
        continueButton.setBackgroundColor(continueButtonColor);
        continueButton.setTextColor(continueButtonTextColor);

        Resources resourcesSoftwareButtons = getResources();
        // config_showNavigationBar is a platform boolean looked up by name; getIdentifier returns
        // 0 when it does not exist, and the > 0 check avoids getBoolean throwing
        // NotFoundException.
        int idSoftwareButtons = resourcesSoftwareButtons.getIdentifier("config_showNavigationBar", "bool", "android");
        if (idSoftwareButtons > 0 && resourcesSoftwareButtons.getBoolean(idSoftwareButtons)) {
            LinearLayout bottomLinearLayout = v.findViewById(R.Id.vd_document_second_linear);
            // 50 dp becomes pixels through the display density (for example, 150 px at density
            // 3.0) and is set as the lower layout's bottom margin so it clears the software
            // navigation bar.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics());
            ViewGroup.MarginLayoutParams linearParams = ((ViewGroup.MarginLayoutParams) bottomLinearLayout.getLayoutParams());
            linearParams.setMargins(0, 0, 0, pixels);
        }

        if (showCloseButton) {
            ImageButton closeButton = new ImageButton(getActivity());
            Activity activity = getActivity();
            Resources resources = activity.getResources();
            Context context = activity.getApplicationContext();
            // imageSize sets both sides of the square close button and also its offset from the
            // corner below.
            int imageSize = DimensionUtils.toPixels(resources.getDimension(R.dimen.vd_document_close_button_size), context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize, imageSize);
            closeButton.setLayoutParams(params);
            Bitmap icon;
            if (hasCloseButtonImage) {
                // A configured name that matches no drawable gives id 0, and decodeResource then
                // returns null, so the bundled drawable is used instead.
                int idRes = resources.getIdentifier(closeButtonImage, "drawable", activity.getPackageName());
                icon = BitmapFactory.decodeResource(resources, idRes);
                if (icon == null) {
                    icon = BitmapFactory.decodeResource(resources, R.drawable.vd_document_closebutton);
                }
            } else {
                icon = BitmapFactory.decodeResource(resources, R.drawable.vd_document_closebutton);
            }
            // The icon is scaled by separate x and y factors to exactly fill the button's layout
            // size, so a 96×96 bitmap in a 48×48 button scales by 0.5 each way, and a non-square
            // icon is stretched.
            int width = icon.getWidth();
            int height = icon.getHeight();
            int newWidth = closeButton.getLayoutParams().width;
            int newHeight = closeButton.getLayoutParams().height;

            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizedBitmap = Bitmap.createBitmap(icon, 0, 0, width, height, matrix, true);
            closeButton.setBackgroundColor(Color.TRANSPARENT);
            closeButton.setImageBitmap(resizedBitmap);
            // The button is placed 20 percent of its size in from the top-left corner; for
            // example, a 120 px button gets an offset of 24 px.
            closeButton.setX((float) (imageSize * 0.2));
            closeButton.setY((float) (imageSize * 0.2));
            closeButton.setOnClickListener(new TutorialCloseListener(this));
            // This cast requires the inflated root to be a RelativeLayout, which matches the
            // RelativeLayout.LayoutParams given to the button.
            RelativeLayout relativeLayout = (RelativeLayout) v;
            relativeLayout.addView(closeButton);
        }
        return v;
    }

}
