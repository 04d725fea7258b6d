package com.talbetro.vdnfcscanner;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Properties;

import app.welcome.viewpager.ReadingStepRunnable;

/**
 * A {@link DialogFragment} that displays an NFC reading progress indicator
 * with three reading step texts.
 *
 * Shown by {@link NfcScanFragment} while the chip is being read.
 */
public final class NfcReadProgressFragment extends DialogFragment {

    /** Root view inflated from {@code R.layout.vd_nfc_read_progressdialog}. */
    public View progressView;

    /** Progress bar of the dialog; its style is set in the layout XML. */
    public ProgressBar progressBar;

    /**
     * Properties holding the three reading step texts.
     * Defaults to {@code null} and is applied in {@link #onCreateView}.
     */
    public Properties textProperties = null;

    /**
     * The runnable posted to the UI handler when the dialog is shown.
     * Held as a field so it can be removed from the handler.
     */
    public ReadingStepRunnable stepTask;

    /** Index of the current reading step. */
    public int currentStep = 0;

    /** Handler on the main looper used to drive the step animation. */
    public final Handler uiHandler = new Handler();

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressView = inflater.inflate(R.layout.vd_nfc_read_progressdialog, container, false);
        progressBar = progressView.findViewById(R.id.vd_nfc_progress_nfc_read);

        // textProperties must be assigned before the view is created. Otherwise the step texts
        // keep the values from the layout.
        if (textProperties != null) {
            TextView step1View = progressView.findViewById(R.id.vd_nfc_reading_nfc_step1);
            step1View.setText(textProperties.getProperty("readingtext1"));
            TextView step2View = progressView.findViewById(R.id.vd_nfc_reading_nfc_step2);
            step2View.setText(textProperties.getProperty("readingtext2"));
            TextView step3View = progressView.findViewById(R.id.vd_nfc_reading_nfc_step3);
            step3View.setText(textProperties.getProperty("readingtext3"));
        }

        return progressView;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Start the step animation once the dialog is shown
        stepTask = new ReadingStepRunnable(this, 1);
        uiHandler.post(stepTask);
    }
}
