/*
 * Fragment that runs a paged selfie tutorial and reports whether the user finished or closed it. A
 * lifecycle callback's onCreate reads titles, texts, colors and flags from the configuration and
 * takes the orientation from the view model; onPostCreate records the display size. onCreateView
 * then builds two or three tutorial steps, gives them to a TutorialPagerAdapter on a ViewPager,
 * and keeps a row of page dots in step with the selected page. It also styles the continue button
 * and, when enabled, sizes and shows a close button. Continue sends the tutorial-finished intent
 * with true, while close sends it with false through CloseTutorialListener.
 */
package app.selfie2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talbetro.vdphotoselfiecapture.R;
import com.talbetro.vdphotoselfiecapture.TutorialPagerAdapter;
import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration;
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel;
import com.zenratro.config.IllegalColorValueException;
import com.zenratro.config.PropertyNameNotFoundException;

import java.util.ArrayList;

import config.properties.AbstractConfiguration;
import logging.Logger2;
import orientation.DisplayOrientation;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import text.StringResolver;
import tutorial.TutorialStep;
import app.camera3.BaseCameraFragment;
import app.pin.LifecycleCallback;

public class SelfieTutorialFragment extends BaseCameraFragment<VDPhotoSelfieConfiguration, VDPhotoSelfieViewModel> {
   /**
    * Assigned 0 in the static block.
    */
   public static final int logTagIndex;
   public boolean zenratroLogoShown;
   public String generalTitle;
   public int generalTitleColor;
   public String closeButtonImageName;
   public String continueButtonText;
   public int continueButtonTextColor;
   public int continueButtonFirstGradientColor;
   public int continueButtonSecondGradientColor;
   public int currentPointColor;
   public boolean closeButtonEnabled;
   public boolean customCloseButtonImage;
   public int backgroundColor;
   public String step1Title;
   public String step2Title;
   public String step3NgasTitle;
   public String step3SmileTitle;
   public String description1;
   public String description2;
   public String step3NgasDescription;
   public String step3SmileDescription;
   public ImageButton closeButton;
   /**
    * Set in onPostCreate and read in onCreateView when the close button is enabled, so it must be
    * set first. Declared volatile so the write made in onPostCreate is visible where onCreateView
    * reads it.
    */
   public volatile Point screenSize;
   public boolean landscape;
   public boolean livePhoto;
   /**
    * True only when livePhoto is on and the jwstoken property is not empty; it selects which third
    * step is shown.
    */
   public boolean livePhotoSmile;
   /**
    * Only onPageSelected acts; it redraws the dots for the newly selected page.
    */
   public final ViewPager.OnPageChangeListener pageChangeListener;
   public TutorialPagerAdapter tutorialAdapter;
   public LinearLayout pointsContainer;
   public ViewPager viewPager;

   static {
      logTagIndex = 0;
   }

   public SelfieTutorialFragment() {
      this.closeButton = null;
      this.landscape = false;
      this.pageChangeListener = new ViewPager.OnPageChangeListener() {
         @Override
         public final void onPageScrolled(int position, float offset, int offsetPixels) {
         }

         @Override
         public final void onPageScrollStateChanged(int state) {
         }

         @Override
         public final void onPageSelected(int position) {
            int tag = SelfieTutorialFragment.logTagIndex;
            SelfieTutorialFragment.this.updatePageIndicator(position);
         }
      };
      this.addCallback(new LifecycleCallback() {
         @Override
         public final void onDestroy() {
            // Clears the references set in onCreateView; updatePageIndicator needs pointsContainer
            // and tutorialAdapter, so it must not run after this.
            SelfieTutorialFragment.this.closeButton = null;
            SelfieTutorialFragment.this.tutorialAdapter = null;
            SelfieTutorialFragment.this.viewPager = null;
            SelfieTutorialFragment.this.pointsContainer = null;
         }

         @Override
         public final void onResume() {
            LogTag.EventAction action = LogTag.EventAction.ON_RESUME;
            Object[] args = new Object[1];
            int tag = SelfieTutorialFragment.logTagIndex;
            args[0] = "w";
            LogDispatcher.logFormatted(action, "On resumed called in: %s", args);
         }

         @Override
         public final void onPostCreate() {
            // Filled here so it is ready for the close-button sizing in onCreateView.
            SelfieTutorialFragment.this.screenSize = getDisplaySize();
         }

         @Override
         public final void onCreate() {
            int tag = SelfieTutorialFragment.logTagIndex;
            SelfieTutorialFragment fragment = SelfieTutorialFragment.this;
            AbstractConfiguration configuration = fragment.requireConfiguration();

            // The first missing property or bad color ends the block; later fields keep their
            // defaults, for example livePhoto stays false.
            try {
               fragment.closeButtonImageName = configuration.getString("closebuttonimage");
               // Any letter case of "YES" enables the close button; every other value disables it.
               fragment.closeButtonEnabled = configuration.getString("closebutton").equalsIgnoreCase("YES");
               // Custom image only when the name is not the literal "undefined".
               fragment.customCloseButtonImage = !configuration.getString("closebuttonimage").equals("undefined");
               fragment.backgroundColor = configuration.getColor("selfietutorialbackgroundcolor");
               fragment.continueButtonTextColor = configuration.getColor("selfietutorialcontinuebuttontextcolor");
               fragment.continueButtonText = configuration.getString("selfietutorialcontinuebuttontext");
               fragment.step1Title = configuration.getString("selfietutorialstep1title");
               fragment.step2Title = configuration.getString("selfietutorialstep2title");
               fragment.step3NgasTitle = configuration.getString("selfiengastutorialstep3title");
               fragment.step3SmileTitle = configuration.getString("selfiesmiletutorialstep3title");
               fragment.description1 = configuration.getString("selfietutorialdescription1");
               fragment.description2 = configuration.getString("selfietutorialdescription2");
               fragment.step3NgasDescription = configuration.getString("selfiengastutorialdescription3");
               fragment.step3SmileDescription = configuration.getString("selfiesmiletutorialdescription3");
               fragment.generalTitle = configuration.getString("selfietutorialgeneraltitle");
               fragment.generalTitleColor = configuration.getColor("selfietutorialgeneraltitlecolor");
               fragment.zenratroLogoShown = configuration.getBoolean("veridaslogoshow");
               fragment.currentPointColor = configuration.getColor("selfietutorialcurrentpointcolor");
               fragment.continueButtonFirstGradientColor = configuration.getColor("selfietutorialcontinuebuttonfirstgradientcolor");
               fragment.continueButtonSecondGradientColor = configuration.getColor("selfietutorialcontinuebuttonsecondgradientcolor");
               boolean livePhoto = configuration.getBoolean("livephoto");
               fragment.livePhoto = livePhoto;
               // For example, livephoto true with a token "abc" gives true; with an empty token,
               // only livePhoto is true.
               fragment.livePhotoSmile = livePhoto && !configuration.getString("jwstoken").isEmpty();
            } catch (PropertyNameNotFoundException | IllegalColorValueException e) {
               Logger2.d("w", e);
            }

            // Outside the try, so orientation is recorded even when a property is missing.
            fragment.landscape = fragment.viewModel.getDisplayOrientation() == DisplayOrientation.LANDSCAPE;
         }

         @Override
         public final void onPause() {
            LogTag.EventAction action = LogTag.EventAction.ON_PAUSE;
            Object[] args = new Object[1];
            int tag = SelfieTutorialFragment.logTagIndex;
            args[0] = "w";
            LogDispatcher.logFormatted(action, "On paused called in: %s", args);
         }
      });
   }

   @Override
   public final Class<VDPhotoSelfieConfiguration> getConfigurationClass() {
      return VDPhotoSelfieConfiguration.class;
   }

   @Override
   public final Class<VDPhotoSelfieViewModel> getViewModelClass() {
      return VDPhotoSelfieViewModel.class;
   }

   /**
    * Rebuilds the whole indicator on each call: it removes every dot, adds one gray 8dp dot per
    * tutorial item, then enlarges the dot at position to 14dp in currentPointColor. For example,
    * with 3 items and position 1 the row is small, large, small. When the adapter has items,
    * position must be in range. All gray dots share one Drawable and one LayoutParams instance.
    */
   public final void updatePageIndicator(int position) {
      ArrayList points = new ArrayList();
      this.pointsContainer.removeAllViews();
      Resources resources = this.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      // Converts dp to pixels; at density 2.0 the sizes are 16 and 28 pixels.
      int pointSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, metrics);
      int currentPointSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, metrics);
      Drawable pointDrawable = resources.getDrawable(R.drawable.vd_photo_slide_circle);
      int pointColor = resources.getColor(R.color.vd_photo_gray_tutorial_points_color);
      // SRC_IN keeps the circle's shape and replaces its color with the filter color.
      PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
      pointDrawable.setColorFilter(pointColor, mode);
      Drawable currentPointDrawable = resources.getDrawable(R.drawable.vd_photo_slide_circle);
      int currentColor = this.currentPointColor;
      currentPointDrawable.setColorFilter(currentColor, mode);
      ViewGroup.MarginLayoutParams pointParams = new LinearLayout.LayoutParams(pointSize, pointSize);
      // setMargins takes raw pixels, so the 4 here does not scale with density.
      pointParams.setMargins(4, 4, 4, 4);
      ViewGroup.MarginLayoutParams currentPointParams = new LinearLayout.LayoutParams(currentPointSize, currentPointSize);
      currentPointParams.setMargins(4, 4, 4, 4);

      for(int i = 0; i < this.tutorialAdapter.tutorialItems.size(); ++i) {
         points.add(new View(this.getContext()));
         ((View)points.get(i)).setBackground(pointDrawable);
         ((View)points.get(i)).setLayoutParams(pointParams);
         this.pointsContainer.addView((View)points.get(i));
      }

      // With no tutorial items there is no dot to highlight, so get(position) is skipped.
      if(!points.isEmpty()) {
         ((View)points.get(position)).setBackground(currentPointDrawable);
         ((View)points.get(position)).setLayoutParams(currentPointParams);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_selfie_tutorial, container, false);
      rootView.setBackgroundColor(this.backgroundColor);
      ArrayList<TutorialStep> steps = new ArrayList<>();
      // The first two steps are always present. A third is added only if livePhotoSmile is set,
      // which uses the ngas drawable and texts, or if only livePhoto is set, which uses the smile
      // drawable and texts. This gives 2 or 3 pages.
      steps.add(new TutorialStep(R.drawable.vd_photo_tutorial1, this.step1Title, this.description1));
      steps.add(new TutorialStep(R.drawable.vd_photo_tutorial2, this.step2Title, this.description2));
      if(this.livePhotoSmile) {
         steps.add(new TutorialStep(R.drawable.vd_photo_tutorial3_ngas, this.step3NgasTitle, this.step3NgasDescription));
      } else if(this.livePhoto) {
         steps.add(new TutorialStep(R.drawable.vd_photo_tutorial3_smile, this.step3SmileTitle, this.step3SmileDescription));
      }

      AbstractConfiguration configuration = this.requireConfiguration();
      Context context = this.getContext();
      // The adapter's fields are set directly; it reads the steps, context and configuration from
      // them.
      TutorialPagerAdapter adapter = new TutorialPagerAdapter();
      adapter.tutorialItems = steps;
      adapter.context = context;
      adapter.config = configuration;
      this.tutorialAdapter = adapter;
      // INVISIBLE, not GONE, so the hidden logo still takes up its place in the layout.
      if(!this.zenratroLogoShown) {
         ((ImageView)rootView.findViewById(R.id.vd_photo_zenratro_logo)).setVisibility(View.INVISIBLE);
      }

      this.pointsContainer = (LinearLayout)rootView.findViewById(R.id.linearPoints);
      this.viewPager = (ViewPager)rootView.findViewById(R.id.vd_photo_tutorial_view_pager);
      this.viewPager.setAdapter(this.tutorialAdapter);
      // Page 0 is drawn by hand because the listener added next only fires on later selections.
      this.updatePageIndicator(0);
      this.viewPager.addOnPageChangeListener(this.pageChangeListener);
      adapter = this.tutorialAdapter;
      adapter.nextClickListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ViewPager pager = SelfieTutorialFragment.this.viewPager;
            // ViewPager clamps the index to the page range, so next on the last page and previous
            // on the first page stay where they are.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
         }
      };
      adapter.previousClickListener = new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ViewPager pager = SelfieTutorialFragment.this.viewPager;
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
         }
      };
      TextView generalTitleView = (TextView)rootView.findViewById(R.id.vd_photo_tutorial_general_title);
      generalTitleView.setText(StringResolver.resolve(this.generalTitle));
      generalTitleView.setTextColor(this.generalTitleColor);
      Button continueButton = (Button)rootView.findViewById(R.id.vd_photo_tutorial_continue_button);
      continueButton.setText(StringResolver.resolve(this.continueButtonText));
      GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
      int[] gradientColors = new int[]{this.continueButtonFirstGradientColor, this.continueButtonSecondGradientColor};
      // Left-to-right gradient between the two configured colors, with corners rounded by 8dp
      // converted to pixels.
      GradientDrawable background = new GradientDrawable(orientation, gradientColors);
      int cornerRadius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, this.getResources().getDisplayMetrics());
      background.setCornerRadius((float)cornerRadius);
      continueButton.setBackground(background);
      continueButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            int tag = SelfieTutorialFragment.logTagIndex;
            BaseCameraFragment fragment = SelfieTutorialFragment.this;
            String action = "com.zenratro.selfieCapture.selfieTutorialFragment.tutorialFinished";
            Intent intent = new Intent(action);
            // The extra key is the action string itself; true marks the tutorial as completed.
            intent.putExtra(action, true);
            fragment.startIntent(intent, null);
         }
      });
      continueButton.setTextColor(this.continueButtonTextColor);
      if(this.closeButtonEnabled) {
         this.closeButton = (ImageButton)rootView.findViewById(R.id.vd_photo_close_button);
         // The button is a square measuring 9% of the screen height in landscape or of the width
         // in portrait. For example, a portrait width of 1080 gives 97.2, truncated to 97 pixels.
         int screenWidth = this.screenSize.x;
         int screenHeight = this.screenSize.y;
         double size;
         if(this.landscape) {
            size = (double)screenHeight;
            size *= 0.09D;
         } else {
            size = (double)screenWidth;
            size *= 0.09D;
         }

         int buttonSize = (int)size;
         this.closeButton.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
         Bitmap bitmap;
         if(this.customCloseButtonImage) {
            // The image name is looked up as a drawable in the host app's package; a name that
            // matches none gives a null bitmap, and the bundled drawable is used instead.
            int identifier = this.getResources().getIdentifier(this.closeButtonImageName, "drawable", this.getActivity().getPackageName());
            bitmap = BitmapFactory.decodeResource(this.getResources(), identifier);
            if(bitmap == null) {
               bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.vd_photo_closebutton);
            }
         } else {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.vd_photo_closebutton);
         }

         this.closeButton.setVisibility(View.VISIBLE);
         // The bitmap is scaled to the button's square size; for example, a 200×200 image going
         // into a 97-pixel button is scaled by 0.485 on each axis, with filtering on.
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         int targetWidth = this.closeButton.getLayoutParams().width;
         int targetHeight = this.closeButton.getLayoutParams().height;
         Matrix matrix = new Matrix();
         matrix.postScale((float)targetWidth / width, (float)targetHeight / height);
         bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
         // Color 0 makes the background transparent, so only the scaled image shows.
         this.closeButton.setBackgroundColor(0);
         this.closeButton.setImageBitmap(bitmap);
         // CloseTutorialListener sends the same intent as continue, but with false.
         this.closeButton.setOnClickListener(new CloseTutorialListener(this));
      }

      return rootView;
   }
}
