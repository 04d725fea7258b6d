/*
 * Fragment that shows the captured selfie for the user to accept or retake. A lifecycle callback's
 * onCreate copies colors, texts, icon names and the selfie-alive flag from the configuration into
 * fields. onCreateView then uses them to build the screen: the stored image, continue and repeat
 * buttons, a caption, and an info button that opens a WebView popup. A touch on the popup
 * dismisses it. onDestroy drops the view references that onCreateView created.
 */
package app.selfie2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbetro.vdphotoselfiecapture.R;
import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration;
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel;
import com.zenratro.config.ConfigurationException;
import com.zenratro.config.IllegalColorValueException;
import com.zenratro.config.PropertyNameNotFoundException;

import java.io.File;
import java.io.IOException;

import logging.Logger2;
import files.FileUtils;
import text.StringResolver;
import app.camera3.BaseCameraFragment;
import app.pin.LifecycleCallback;

public class SelfieCheckFragment extends BaseCameraFragment<VDPhotoSelfieConfiguration, VDPhotoSelfieViewModel> {

   /**
    * Assigned 0 in the static block.
    */
   public static final int LOG_TAG_ID;
   public View rootView;
   public PopupWindow popupWindow;
   public Button continueButton;
   /**
    * False when the configured continuebuttonicon is the literal "undefined", which marks that no
    * icon is set.
    */
   public boolean hasContinueIcon;
   public String continueButtonIcon;
   public String continueButtonText;
   public int continueButtonTextColor;
   public int continueButtonBackgroundColor;
   public Button repeatButton;
   public String repeatButtonIcon;
   public String repeatButtonText;
   public int repeatButtonTextColor;
   public int repeatButtonBackgroundColor;
   public String checkSelfieText;
   public int checkSelfieTextColor;
   public String userInfo;
   /**
    * Kept as a string, not an int color, because it is written into the popup's HTML as a CSS
    * color value.
    */
   public String popupValidationTextColor;
   public int popupValidationBackgroundColor;
   public int backgroundColor;
   public boolean hasRepeatIcon;
   /**
    * True when either selfie-alive mode is configured; onCreateView then shows the frame image
    * instead of the full capture.
    */
   public boolean selfieAliveEnabled;

   static {
      LOG_TAG_ID = 0;
   }

   public SelfieCheckFragment() {
      // onCreateView reads every field this onCreate fills; any field not yet filled keeps its
      // default (0, false or null).
      this.addCallback(new LifecycleCallback() {
         @Override
         public final void onDestroy() {
            // Only the references created in onCreateView are cleared; the configuration fields
            // keep their values.
            SelfieCheckFragment.this.continueButton = null;
            SelfieCheckFragment.this.repeatButton = null;
            SelfieCheckFragment.this.popupWindow = null;
            SelfieCheckFragment.this.rootView = null;
         }

         @Override
         public final void onCreate() {
            int tag = SelfieCheckFragment.LOG_TAG_ID;
            SelfieCheckFragment fragment = SelfieCheckFragment.this;
            VDPhotoSelfieConfiguration configuration = fragment.requireConfiguration();
            ConfigurationException error;

            // The first missing property or bad color ends the block. Fields after that key keep
            // their previous values, and the exception is passed to Logger2.d.
            try {
               fragment.backgroundColor = configuration.getColor("checkselfiebackgroundcolor");
               fragment.checkSelfieText = configuration.getString("checkselfietext");
               fragment.checkSelfieTextColor = configuration.getColor("checkselfietextcolor");
               fragment.continueButtonBackgroundColor = configuration.getColor("continuebuttonbackgroundcolor");
               fragment.continueButtonIcon = configuration.getString("continuebuttonicon");
               fragment.continueButtonText = configuration.getString("continuebuttontext");
               fragment.continueButtonTextColor = configuration.getColor("continuebuttontextcolor");
               // The icon name is read again here only to compare it with "undefined"; repeat-icon
               // handling follows the same rule.
               fragment.hasContinueIcon = !configuration.getString("continuebuttonicon").equals("undefined");
               fragment.hasRepeatIcon = !configuration.getString("repeatbuttonicon").equals("undefined");
               fragment.popupValidationBackgroundColor = configuration.getColor("popupvalidationbackgroundcolor");
               fragment.popupValidationTextColor = configuration.getString("popupvalidationtextcolor");
               fragment.repeatButtonBackgroundColor = configuration.getColor("repeatbuttonbackgroundcolor");
               fragment.repeatButtonIcon = configuration.getString("repeatbuttonicon");
               fragment.repeatButtonText = configuration.getString("repeatbuttontext");
               fragment.repeatButtonTextColor = configuration.getColor("repeatbuttontextcolor");
               fragment.userInfo = configuration.getString("userinfo");
               fragment.selfieAliveEnabled = configuration.isSelfieAlive() || configuration.isSelfieAlivePro();
               // Returning on success skips the shared error handoff below the try.
               return;
            } catch (PropertyNameNotFoundException e) {
               error = e;
            } catch (IllegalColorValueException e) {
               error = e;
            }

            Logger2.d("sb0.y", error);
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

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.activity_show_selfie, container, false);
      // backgroundColor comes from onCreate; before that it is 0.
      this.rootView.setBackgroundColor(this.backgroundColor);
      String fullImagePath = this.viewModel.getFullImagePath();
      String croppedImagePath = this.viewModel.getCroppedFullImagePath();
      // In selfie-alive mode the frame image paths replace the full-image paths; in both cases the
      // cropped variant is tried first.
      if(this.selfieAliveEnabled) {
         fullImagePath = this.viewModel.getFrameImagePath();
         croppedImagePath = this.viewModel.getCroppedFrameImagePath();
      }

      // The cropped file is used if it exists. For example, if only the full image was written,
      // the view falls back to that file.
      File imageFile = new File(croppedImagePath);
      if(!imageFile.exists()) {
         imageFile = new File(fullImagePath);
      }

      // A read failure leaves the image view empty, but the rest of the screen is still built.
      try {
         byte[] imageBytes = FileUtils.readBytes(imageFile);
         // decodeByteArray returns null for bytes it cannot decode, which leaves the image view
         // blank.
         Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
         ((ImageView)this.rootView.findViewById(R.id.vd_photo_image)).setImageBitmap(bitmap);
      } catch (IOException e) {
         Logger2.d("sb0.y", e);
      }

      this.continueButton = (Button)this.rootView.findViewById(R.id.vd_photo_positive_button);
      // The configured text goes through StringResolver.resolve before it is shown; the repeat
      // button and caption do the same.
      this.continueButton.setText(StringResolver.resolve(this.continueButtonText));
      this.continueButton.setTextColor(this.continueButtonTextColor);
      this.continueButton.setBackgroundColor(this.continueButtonBackgroundColor);
      if(this.hasContinueIcon) {
         // getIdentifier looks the name up as a drawable in the host activity's package and gives
         // 0 when none matches; 0 puts no drawable at the left.
         int continueIcon = this.getResources().getIdentifier(this.continueButtonIcon, "drawable", this.getActivity().getPackageName());
         this.continueButton.setCompoundDrawablesWithIntrinsicBounds(continueIcon, 0, 0, 0);
      }

      // The continue and repeat actions live in ContinueClickListener and RepeatClickListener,
      // which both get this fragment.
      this.continueButton.setOnClickListener(new ContinueClickListener(this));
      this.repeatButton = (Button)this.rootView.findViewById(R.id.vd_photo_negative_button);
      this.repeatButton.setText(StringResolver.resolve(this.repeatButtonText));
      this.repeatButton.setTextColor(this.repeatButtonTextColor);
      this.repeatButton.setBackgroundColor(this.repeatButtonBackgroundColor);
      if(this.hasRepeatIcon) {
         int repeatIcon = this.getResources().getIdentifier(this.repeatButtonIcon, "drawable", this.getActivity().getPackageName());
         this.repeatButton.setCompoundDrawablesWithIntrinsicBounds(repeatIcon, 0, 0, 0);
      }

      this.repeatButton.setOnClickListener(new RepeatClickListener(this));
      TextView checkSelfieView = (TextView)this.rootView.findViewById(R.id.vd_photo_check_selfie_text);
      checkSelfieView.setText(StringResolver.resolve(this.checkSelfieText));
      checkSelfieView.setTextColor(this.checkSelfieTextColor);
      // Inflated against the container for layout params but not attached; the PopupWindow below
      // holds it.
      View popupView = inflater.inflate(R.layout.vd_photo_popup_window, container, false);
      popupView.setOnTouchListener(new PopupTouchListener(this));
      WebView popupWebView = (WebView)popupView.findViewById(R.id.vd_photo_popup);
      // The text color and userInfo are inserted as they are, so any markup in userInfo is
      // rendered as HTML. The body background is transparent so the WebView color set below shows
      // through.
      String html = String.format("<string name=\"help\">\n<html>\n <head></head>\n <body style=\"text-align:justify;color:%s;font-size:20px;background-color:transparent;margin-left:30px;margin-right:30px;margin-top:20px;margin-bottom:20px;\">\n%s\n </body>\n</html>\n</string>", this.popupValidationTextColor, this.userInfo);
      // getBytes uses the platform default charset, UTF-8 on Android, which matches the charset
      // given to loadData along with the "base64" encoding.
      String encodedHtml = Base64.encodeToString(html.getBytes(), 1);
      popupWebView.setVerticalScrollBarEnabled(false);
      popupWebView.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
      popupWebView.setBackgroundColor(this.popupValidationBackgroundColor);
      // -2 is WRAP_CONTENT for width and height; true makes the window focusable.
      this.popupWindow = new PopupWindow(popupView, -2, -2, true);
      ((ImageButton)this.rootView.findViewById(R.id.vd_photo_information)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            int tag = SelfieCheckFragment.LOG_TAG_ID;
            SelfieCheckFragment fragment = SelfieCheckFragment.this;
            // The popup is shown by ShowPopupRunnable, posted to the UI thread.
            fragment.runOnUiThread(new ShowPopupRunnable(fragment));
         }
      });
      return this.rootView;
   }
}
