package com.talbetro.vdnfcscanner;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.media.session.h_2;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.t_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.talbetro.vdnfcscanner.activities.NfcListenerActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Pattern;

import nfc.AssetResource;
import nfc.CancelClickListener;
import nfc.ComposeRenderer;
import nfc.DatePickerClickListener;
import nfc.DateSetListener;
import nfc.DelayedTask;
import nfc.DialogOkListener;
import nfc.DialogShowListener;
import nfc.EnumSwitchMap;
import nfc.LengthRangeFilter;
import nfc.NfcPatterns;
import nfc.SecondDatePickerClickListener;
import nfc.SecondDateSetListener;

import keys.KeyPath;

import passport.NfcReaderHelper;
import passport.nfc.ConfigHolder;
import passport.nfc.PassportReader;
import passport.nfc.NfcErrorType;

/**
 * Fragment driving the NFC document reading flow.
 *
 * This fragment is responsible for:
 * <ul>
 *   <li>Rendering the BAC and CAN input dialogs</li>
 *   <li>Driving the {@link NfcReadProgressFragment} progress overlay</li>
 *   <li>Displaying the tutorial GIF shown while waiting for the NFC tag</li>
 *   <li>Applying visual theming (dark/white), positive button label, and strings from
 *       the shared configuration properties</li>
 * </ul>
 */
public final class NfcScanFragment extends Fragment {

    /**
     * Static, so the value is shared by every instance of this fragment. Both dialog methods reset
     * it to false before showing.
     */
    public static boolean dialogOpen;

    /** Document data used to prefill the BAC and CAN dialogs. */
    public final NfcReaderHelper mrzData = new NfcReaderHelper();

    public final PassportReader nfcReader = new PassportReader();

    /** Handler attached to {@link #nfcThread}. */
    public Handler nfcHandler;

    /** Background thread that owns the NFC handler. */
    public HandlerThread nfcThread;

    public NfcListenerActivity listenerActivity;

    // -----------------------------------------------------------------------
    // UI widgets
    // -----------------------------------------------------------------------
    public AlertDialog alertDialog = null;
    public ProgressDialog progressDialog;

    /** The BAC input dialog view, inflated from {@code vd_nfc_bac_alertdialog}. */
    public View bacDialogView;

    /** The CAN input dialog view. */
    public View canDialogView;

    /** Animated tutorial GIF. */
    public ImageView gifView;

    /** Root layout inflated from {@code vd_nfc_fragment_nfc_listener}. */
    public RelativeLayout rootLayout;

    /** The progress overlay shown while reading NFC. */
    public NfcReadProgressFragment readProgressFragment;

    /** Status text shown while waiting for the tag. */
    public TextView readNfcText;

    /** Static NFC image shown alongside the status text. */
    public ImageView nfcImage;

    // -----------------------------------------------------------------------
    // Scanner state
    // -----------------------------------------------------------------------
    public KeyPath cardReader;
    /**
     * Starts at 0 for a new fragment. No code in this class changes it.
     */
    public int scanState = 0;
    /**
     * When true, onCreate shows the "waiting for keys" dialog straight away. Set it before
     * onCreate to take effect.
     */
    public boolean showProgress = true;

    // -----------------------------------------------------------------------
    // Fields parsed from the configuration properties in onCreate
    // -----------------------------------------------------------------------
    public int documentType;
    public boolean closeButtonEnabled;
    public boolean gifEnabled;
    public boolean imageEnabled;
    public boolean hasPassportTutorial;
    public boolean hasIdTutorial;
    public boolean darkTheme;

    // Localised strings sourced from the configuration properties
    public String statusText;
    public String pinsTitle;
    public String pinsMessage;
    public String idNumberTitle;
    public String canTitle;
    public String canMessage;
    public String positiveButtonTitle;
    public String tagWaitingText;
    public String tagWaitingPinText;
    public String errorTitle;
    public String errorText;
    public String canAlertTitle;
    public String canAlertDetail;
    public String passportTutorialPath;
    public String idTutorialPath;
    public String waitingKeysText;

    // Field titles and error strings from the configuration properties
    public String askPinsText;
    public String askPinsTitle;
    public String canErrorText;
    public String cardIdError;
    public String cardIdPinText;
    public String dateError;
    public String dateDayPin;
    public String dateMonthPin;
    public String dateOfBirthPin;
    public String dateOfExpiryPin;
    public String dateYearPin;
    public String finalErrorText;
    public String finalErrorNoDataTitle;
    public String finalErrorNoData;
    public String finalErrorTitle;

    /**
     * Set in the constructor so the flag is on before any dialog reads the document data.
     */
    public NfcScanFragment() {
        mrzData.enabled = true;
    }

    // -----------------------------------------------------------------------
    // Static validation helpers
    // -----------------------------------------------------------------------

    /**
     * Sets the error message on an {@link EditText} and requests focus on it.
     *
     * @param errorMessage the validation error to display
     * @param editText     the field to focus and annotate
     */
    public static void showFieldError(String errorMessage, EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setError(errorMessage);
    }

    // -----------------------------------------------------------------------
    // Dialog helpers
    // -----------------------------------------------------------------------

    /**
     * Dismisses any currently visible dialog and shows a new informational/error alert.
     *
     * @param title         dialog title text
     * @param message       dialog body text
     * @param resultBundle  passed to the OK button listener
     * @param positiveClose passed to the OK button listener
     */
    public final void showAlert(String title, String message, HashMap resultBundle, boolean positiveClose) {
        // Both existing dialogs are closed first, so only this alert is visible. The dialog cannot
        // be cancelled, so it closes only through its OK button.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        dismissProgress();
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        AlertDialog.Builder builder = darkTheme
                ? new AlertDialog.Builder(getActivity(), R.style.zenratroDialog)
                : new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonTitle, new DialogOkListener(this, positiveClose, resultBundle));
        alertDialog = builder.create();
        alertDialog.show();
    }

    /** Dismisses the NFC reading progress overlay. */
    public final void dismissReadFragment() {
        if (readProgressFragment != null) {
            // Pending step updates are removed before dismissing, so the step task does not keep
            // posting to a dismissed dialog.
            readProgressFragment.uiHandler.removeCallbacks(readProgressFragment.stepTask);
            if (readProgressFragment != null) {
                readProgressFragment.dismiss();
            }
            readProgressFragment = null;
        }
    }

    /** Dismisses the "waiting for keys" progress dialog if it is currently showing. */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    /**
     * Returns {@code true} when the combined date fields are used instead of the
     * separate day/month/year fields for the active document type.
     */
    public final boolean requiresDateOfBirth() {
        // This is the inverse of the test used by showBacDialog, so the combined date picker is
        // wired only when the split day/month/year fields are hidden.
        return !h_2.b(documentType);
    }

    // -----------------------------------------------------------------------
    // UI phase transitions
    // -----------------------------------------------------------------------

    /**
     * Shows the NFC reading state: dismisses the progress dialog and reveals the
     * tutorial GIF, the status text, and an optional close button.
     */
    public final void showReadingState() {
        dismissProgress();
        rootLayout.setVisibility(View.VISIBLE);
        if (gifEnabled) {
            gifView.setVisibility(View.VISIBLE);
        }
        readNfcText.setText(statusText);
        if (imageEnabled) {
            nfcImage.setVisibility(View.VISIBLE);
        }
        if (closeButtonEnabled) {
            // Build a programmatic close button overlaid on the top-left of the layout
            Context context = getActivity();
            ImageButton closeButton = new ImageButton(context);
            Pattern pattern = NfcPatterns.pattern;
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            // The size is based on the shorter screen side, so it stays the same in either
            // orientation. Example: for a 1080x2340 display, 1080 * 0.09 = 97.2, giving a 97 px
            // square button and a margin of 19.44 px.
            int minSide = Math.min(realSize.x, realSize.y);
            int maxSide = Math.max(realSize.x, realSize.y);
            double buttonWidth = new Point(minSide, maxSide).x * 0.09;
            Double buttonSize = buttonWidth;
            closeButton.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize.intValue(),
                    buttonSize.intValue()));
            Bitmap closeIcon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.vd_nfc_closebutton);
            // Scale bitmap to match computed button dimensions
            int iconWidth = closeIcon.getWidth();
            int iconHeight = closeIcon.getHeight();
            int targetWidth = closeButton.getLayoutParams().width;
            int targetHeight = closeButton.getLayoutParams().height;
            Matrix scaleMatrix = new Matrix();
            // The width and height are scaled separately, so the icon fills the square even if its
            // source is not square.
            scaleMatrix.postScale((float) targetWidth / iconWidth, (float) targetHeight / iconHeight);
            Bitmap resized = Bitmap.createBitmap(closeIcon, 0, 0,
                    iconWidth, iconHeight, scaleMatrix, true);
            closeButton.setBackgroundColor(Color.TRANSPARENT);
            closeButton.setImageBitmap(resized);
            // Offset from the top-left corner by 20% of the button size
            float margin = (float) (buttonWidth * 0.2);
            closeButton.setX(margin);
            closeButton.setY(margin);
            closeButton.setOnClickListener(new CancelClickListener(this));
            // A new button is added on every call. Calling this method again leaves earlier
            // buttons in the layout.
            rootLayout.addView(closeButton);
        }
    }

    /**
     * Shows the BAC dialog pre-filled with the known document data.
     * Selects the date fields to show based on the document type.
     */
    public final void showBacDialog() {
        if (readProgressFragment != null) {
            readProgressFragment.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        dismissProgress();
        // The flag is cleared before the new dialog is built. The root layout is hidden so only
        // the dialog is visible.
        dialogOpen = false;
        rootLayout.setVisibility(View.GONE);
        dismissProgress();
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.cancel();
            }
            alertDialog = null;
        }

        // --- Document number field ---
        final EditText numberIdField = bacDialogView.findViewById(R.id.vd_nfc_set_id_number);
        numberIdField.setText(mrzData.documentNumber);
        if (darkTheme) {
            numberIdField.setTextColor(Color.WHITE);
        }
        TextView idNumberTitleView = bacDialogView.findViewById(R.id.vd_nfc_id_number_title);
        idNumberTitleView.setText(idNumberTitle);
        if (darkTheme) {
            idNumberTitleView.setTextColor(Color.WHITE);
        }

        // --- Date of birth fields ---
        TextView dateBirthTitle = bacDialogView.findViewById(R.id.vd_nfc_datebirth_title);
        dateBirthTitle.setText(dateOfBirthPin);
        if (darkTheme) {
            dateBirthTitle.setTextColor(Color.WHITE);
        }
        final EditText setDateBirth = bacDialogView.findViewById(R.id.vd_nfc_set_datebirth);
        final EditText dayBirthField = bacDialogView.findViewById(R.id.vd_nfc_set_daybirth);
        final EditText monthBirthField = bacDialogView.findViewById(R.id.vd_nfc_set_monthbirth);
        final EditText yearBirthField = bacDialogView.findViewById(R.id.vd_nfc_set_yearbirth);
        TextView birthDayTitle = bacDialogView.findViewById(R.id.vd_nfc_birthday_title);
        TextView birthMonthTitle = bacDialogView.findViewById(R.id.vd_nfc_birthmonth_title);
        TextView birthYearTitle = bacDialogView.findViewById(R.id.vd_nfc_birthyear_title);

        // --- Date of expiry fields ---
        TextView expiryTitle = bacDialogView.findViewById(R.id.vd_nfc_dateofexpiry_title);
        expiryTitle.setText(dateOfExpiryPin);
        if (darkTheme) {
            expiryTitle.setTextColor(Color.WHITE);
        }
        final EditText setExpiryDate = bacDialogView.findViewById(R.id.vd_nfc_set_dateexpiry);
        final EditText expiryDayField = bacDialogView.findViewById(R.id.vd_nfc_set_expirationday);
        final EditText expiryMonthField = bacDialogView.findViewById(R.id.vd_nfc_set_expirationmonth);
        final EditText expiryYearField = bacDialogView.findViewById(R.id.vd_nfc_set_expirationyear);
        TextView expiryDayTitle = bacDialogView.findViewById(R.id.vd_nfc_expirationday_title);
        TextView expiryMonthTitle = bacDialogView.findViewById(R.id.vd_nfc_expirationmonth_title);
        TextView expiryYearTitle = bacDialogView.findViewById(R.id.vd_nfc_expirationyear_title);

        // On this branch, only the split fields are shown and prefilled. On the other branch, the
        // combined fields keep their layout visibility. Prefill is skipped when parsing returns
        // null.
        if (h_2.b(documentType)) {
            // Hide the combined date field, show individual day/month/year fields
            setDateBirth.setVisibility(View.GONE);
            dayBirthField.setVisibility(View.VISIBLE);
            birthDayTitle.setVisibility(View.VISIBLE);
            monthBirthField.setVisibility(View.VISIBLE);
            birthMonthTitle.setVisibility(View.VISIBLE);
            yearBirthField.setVisibility(View.VISIBLE);
            birthYearTitle.setVisibility(View.VISIBLE);

            // Pre-fill day/month/year from the parsed birth date
            HashMap parsedBirth = NfcPatterns.parseBirthDate(mrzData.dateOfBirth);
            if (parsedBirth != null) {
                dayBirthField.setText((CharSequence) parsedBirth.get("day"));
                monthBirthField.setText((CharSequence) parsedBirth.get("month"));
                yearBirthField.setText((CharSequence) parsedBirth.get("year"));
            }
            dayBirthField.setFilters(new InputFilter[]{new LengthRangeFilter(31)});
            birthDayTitle.setText(dateDayPin);
            monthBirthField.setFilters(new InputFilter[]{new LengthRangeFilter(12)});
            birthMonthTitle.setText(dateMonthPin);
            // The year bound is taken from the current year each time the dialog is built. The
            // expiry year gets no filter.
            yearBirthField.setFilters(new InputFilter[]{new LengthRangeFilter(Calendar.getInstance().get(Calendar.YEAR))});
            birthYearTitle.setText(dateYearPin);
            if (darkTheme) {
                dayBirthField.setTextColor(Color.WHITE);
                monthBirthField.setTextColor(Color.WHITE);
                yearBirthField.setTextColor(Color.WHITE);
                birthDayTitle.setTextColor(Color.WHITE);
                birthMonthTitle.setTextColor(Color.WHITE);
                birthYearTitle.setTextColor(Color.WHITE);
            }

            // No combined expiry field in this mode
            setExpiryDate.setVisibility(View.GONE);

            HashMap parsedExpiry = NfcPatterns.parseExpiryDate(mrzData.dateOfExpiry);
            if (parsedExpiry != null) {
                expiryDayField.setText((CharSequence) parsedExpiry.get("day"));
                expiryMonthField.setText((CharSequence) parsedExpiry.get("month"));
                expiryYearField.setText((CharSequence) parsedExpiry.get("year"));
            }
            expiryDayField.setFilters(new InputFilter[]{new LengthRangeFilter(31)});
            expiryDayTitle.setText(dateDayPin);
            expiryMonthField.setFilters(new InputFilter[]{new LengthRangeFilter(12)});
            expiryMonthTitle.setText(dateMonthPin);
            expiryYearTitle.setText(dateYearPin);
            if (darkTheme) {
                expiryDayField.setTextColor(Color.WHITE);
                expiryMonthField.setTextColor(Color.WHITE);
                expiryYearField.setTextColor(Color.WHITE);
                expiryDayTitle.setTextColor(Color.WHITE);
                expiryMonthTitle.setTextColor(Color.WHITE);
                expiryYearTitle.setTextColor(Color.WHITE);
            }
        }

        // Detach inflated view from any previous host to allow reuse
        if (bacDialogView.getParent() != null) {
            ((ViewGroup) bacDialogView.getParent()).removeView(bacDialogView);
        }
        // These are the MRZ-style input and display formats, e.g. "900115" and "1990-01-15".
        // SimpleDateFormat resolves the two-digit year into a window around the current date.
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyMMdd", Locale.US);
        final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Wire up date picker dialogs for the combined date fields
        if (requiresDateOfBirth()) {
            final Calendar dobCalendar = Calendar.getInstance();
            final DateSetListener dobListener = new DateSetListener(
                    this, dobCalendar, setDateBirth, outputFormat, inputFormat);
            setDateBirth.setOnClickListener(new DatePickerClickListener(this, dobCalendar, dobListener));
            setDateBirth.setFocusableInTouchMode(false);
        }
        final Calendar expiryCalendar = Calendar.getInstance();
        final SecondDateSetListener expiryListener = new SecondDateSetListener(
                this, expiryCalendar, setExpiryDate, outputFormat, inputFormat);
        setExpiryDate.setOnClickListener(new SecondDatePickerClickListener(this, expiryCalendar, expiryListener));
        // Turning off touch focus stops the keyboard from opening, so a tap goes to the date
        // picker click listener.
        setExpiryDate.setFocusableInTouchMode(false);

        AlertDialog.Builder builder = darkTheme
                ? new AlertDialog.Builder(getActivity(), R.style.zenratroDialog)
                : new AlertDialog.Builder(getActivity());

        // Plain text keyboard for the document number field
        numberIdField.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setCancelable(false);
        builder.setTitle(pinsTitle);
        builder.setMessage(pinsMessage);
        builder.setView(bacDialogView);

        // Set positive button to null here; the actual listener is attached in onShow
        builder.setPositiveButton(positiveButtonTitle, null);
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new ComposeRenderer(this,
                numberIdField, yearBirthField, monthBirthField, dayBirthField,
                expiryYearField, expiryMonthField, expiryDayField,
                setDateBirth, setExpiryDate));
        alertDialog.show();
    }

    /**
     * Shows the CAN dialog, pre-filled with the known CAN value.
     */
    public final void showCanDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        dismissProgress();
        if (readProgressFragment != null) {
            readProgressFragment.dismiss();
        }
        dialogOpen = false;
        rootLayout.setVisibility(View.GONE);
        EditText canPinField = canDialogView.findViewById(R.id.vd_nfc_edittext_can);
        // CAN input is limited to 6 characters
        canPinField.setText(mrzData.canNumber);
        canPinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        if (darkTheme) {
            canPinField.setTextColor(Color.WHITE);
        }
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.cancel();
            }
            alertDialog = null;
        }
        // The same single-parent rule applies to the reused CAN view.
        if (canDialogView.getParent() != null) {
            ((ViewGroup) canDialogView.getParent()).removeView(canDialogView);
        }
        AlertDialog.Builder builder = darkTheme
                ? new AlertDialog.Builder(getActivity(), R.style.zenratroDialog)
                : new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(canTitle);
        builder.setMessage(canMessage);
        builder.setView(canDialogView);
        builder.setPositiveButton(positiveButtonTitle, null);
        alertDialog = builder.create();
        // The positive button is null here as well. DialogShowListener receives the CAN field when
        // the dialog is shown.
        alertDialog.setOnShowListener(new DialogShowListener(this, canPinField));
        alertDialog.show();
    }

    // -----------------------------------------------------------------------
    // Result posting — dispatches the result to the UI thread
    // -----------------------------------------------------------------------

    /**
     * Posts the {@link NfcErrorType} onto the main thread.
     *
     * @param result the reading result
     */
    public final void postResult(NfcErrorType result) {
        // The result is handed to the UI thread because the reader may call this from the NFC
        // thread. getActivity() must be non-null, so the fragment must still be attached.
        getActivity().runOnUiThread(new DelayedTask(0, this, result));
    }

    // -----------------------------------------------------------------------
    // Android lifecycle
    // -----------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parse all runtime-configurable strings and flags from the shared config
        Properties props = ConfigHolder.properties;
        askPinsText = props.getProperty("askpinspass");
        askPinsTitle = props.getProperty("askpinstitlepass");
        canAlertDetail = props.getProperty("canalertdetail");
        canAlertTitle = props.getProperty("canalerttitle");
        canErrorText = props.getProperty("canerror");
        cardIdError = props.getProperty("cardiderror");
        cardIdPinText = props.getProperty("cardidpinpass");
        dateError = props.getProperty("dateerror");
        dateDayPin = props.getProperty("datedaypin");
        dateMonthPin = props.getProperty("datemonthpin");
        dateOfBirthPin = props.getProperty("dateofbirthpin");
        dateOfExpiryPin = props.getProperty("dateofexppin");
        dateYearPin = props.getProperty("dateyearpin");
        errorText = props.getProperty("error");
        errorTitle = props.getProperty("errortitle");
        finalErrorText = props.getProperty("finalerror");
        finalErrorNoDataTitle = props.getProperty("finalerrornotreadalldatatitle");
        finalErrorNoData = props.getProperty("finalerrornotreadalldata");
        finalErrorTitle = props.getProperty("finalerrortitle");
        // Each of these keys must be present: getProperty returns null for a missing key, and
        // equalsIgnoreCase on null throws a NullPointerException. Only "YES", in any case, turns a
        // flag on.
        closeButtonEnabled = props.getProperty("closebutton").equalsIgnoreCase("YES");
        gifEnabled = props.getProperty("gif").equalsIgnoreCase("YES");
        imageEnabled = props.getProperty("image").equalsIgnoreCase("YES");
        // An empty path counts as no tutorial. onCreateView reads these flags to decide whether to
        // load a GIF.
        hasPassportTutorial = !props.getProperty("tutorialgifpathpassport").equalsIgnoreCase("");
        hasIdTutorial = !props.getProperty("tutorialgifpathid").equalsIgnoreCase("");
        // Any value other than "white" (case-insensitive) selects the dark dialog styles,
        // including an unknown or misspelled value.
        darkTheme = !props.getProperty("alertstyle").equalsIgnoreCase("white");
        positiveButtonTitle = props.getProperty("positivebuttontitle");
        tagWaitingText = props.getProperty("tagwaitingindication");
        tagWaitingPinText = props.getProperty("tagwaitingindicationpass");
        passportTutorialPath = props.getProperty("tutorialgifpathpassport");
        idTutorialPath = props.getProperty("tutorialgifpathid");
        waitingKeysText = props.getProperty("waitingkeystext");

        // Create (or reuse) the dedicated NFC background thread
        if (nfcThread == null) {
            nfcThread = new HandlerThread("Nfc");
            nfcThread.start();
            nfcHandler = new Handler(nfcThread.getLooper());
        }

        // Lock portrait orientation
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        nfcReader.listener = this;
        progressDialog = darkTheme
                ? new ProgressDialog(getActivity(), R.style.zenratroProgressDialog)
                : new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(waitingKeysText);

        // "Waiting for keys" progress dialog is shown only when the flag is set
        if (showProgress) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            dismissProgress();
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        // Select BAC or CAN strings depending on document type
        if (h_2.b(documentType)) {
            idNumberTitle = cardIdPinText;
            pinsTitle = askPinsTitle;
            pinsMessage = askPinsText;
            statusText = tagWaitingPinText;
        } else {
            statusText = tagWaitingText;
            canTitle = canAlertTitle;
            canMessage = canAlertDetail;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the BAC and CAN dialog views
        bacDialogView = inflater.inflate(R.layout.vd_nfc_bac_alertdialog, null);
        canDialogView = inflater.inflate(R.layout.vd_nfc_can_alertdialog, null);

        // Set the CAN image matching the document type into the CAN dialog
        ImageView canImageView = canDialogView.findViewById(R.id.vd_nfc_imgview_can_alert);
        // Document types without a mapping keep the layout's default image.
        switch (EnumSwitchMap.stateCases[t_2.a(documentType)]) {
            case 1:
                canImageView.setImageResource(R.drawable.vd_nfc_dni30_can);
                break;

            case 2:
                canImageView.setImageResource(R.drawable.vd_nfc_dni40_can);
                break;

            case 3:
                canImageView.setImageResource(R.drawable.vd_nfc_rp2020_can);
                break;

            default:
                break;
        }
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.vd_nfc_fragment_nfc_listener, container, false);
        gifView = rootLayout.findViewById(R.id.vd_nfc_image_nfc_gif);
        gifView.setBackgroundColor(Color.TRANSPARENT);

        // Load the appropriate tutorial GIF (passport vs. ID) using Glide
        String tutorialPath;
        AssetResource assetResource;
        Resources resources;
        // Type 5 uses the passport tutorial path and every other type uses the ID path. If the
        // asset is missing, the GIF view is hidden rather than left empty.
        if (documentType == 5) {
            if (hasPassportTutorial) {
                tutorialPath = passportTutorialPath;
                resources = getResources();
                assetResource = new AssetResource(tutorialPath);
                if (assetResource.isAssetAvailable(resources)) {
                    gifView.setBackgroundColor(Color.TRANSPARENT);
                    RequestManager requestManager = Glide.with(gifView);
                    requestManager.load(assetResource.assetPath).into(gifView);
                } else {
                    gifView.setVisibility(View.GONE);
                }
            }
        } else if (hasIdTutorial) {
            tutorialPath = idTutorialPath;
            resources = getResources();
            assetResource = new AssetResource(tutorialPath);
            if (assetResource.isAssetAvailable(resources)) {
                gifView.setBackgroundColor(Color.TRANSPARENT);
                RequestManager requestManager = Glide.with(gifView);
                requestManager.load(assetResource.assetPath).into(gifView);
            } else {
                gifView.setVisibility(View.GONE);
            }
        }

        readNfcText = rootLayout.findViewById(R.id.vd_nfc_read_nfc_text);
        nfcImage = rootLayout.findViewById(R.id.vd_nfc_image_nfc);

        // The root layout stays hidden until the reading state is shown
        rootLayout.setVisibility(View.GONE);
        return rootLayout;
    }

    @Override
    public final void onDestroy() {
        if (nfcThread != null) {
            // quit stops the looper and join waits for the thread to end. If the wait is
            // interrupted, the thread and handler fields keep their references.
            nfcThread.quit();
            try {
                nfcThread.join();
                nfcThread = null;
                nfcHandler = null;
            } catch (InterruptedException e) {
                // Best-effort cleanup; ignore interrupt during teardown
            }
        }
        if (readProgressFragment != null) {
            // The pending step task is removed so it cannot run against a destroyed dialog. The
            // dialog itself is not dismissed here.
            readProgressFragment.uiHandler.removeCallbacks(readProgressFragment.stepTask);
        }
        // References are dropped so the destroyed fragment releases its views and dialogs. Any
        // later use of them fails with a NullPointerException.
        dismissProgress();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        bacDialogView = null;
        canDialogView = null;
        alertDialog = null;
        progressDialog = null;
        readNfcText = null;
        rootLayout = null;
        nfcImage = null;
        cardReader = null;
        gifView = null;
        readProgressFragment = null;
        super.onDestroy();
    }
}
