/*
 * Help screen that, during layout setup, shows a configured help text, a list of document names
 * passed in the launching intent, and a back button. Its observer is added after the orientation
 * observer registered by the parent constructor.
 */
package com.talbetro.vddocumentcapture.activities;

import android.widget.Button;
import android.widget.TextView;

import com.talbetro.vddocumentcapture.R;
import com.zenratro.config.PropertyNameNotFoundException;

import lifecycle.ActivityStepCallbacks;
import logging.Logger2;
import config.properties.AbstractConfiguration;
import text.StringResolver;
import tracking.PrimaryButton;

/**
 * Simple screen showing more information to user.
 */
public abstract class HelpActivity extends AbstractActivity {

    public HelpActivity(){

        this.addObserver(
                new ActivityStepCallbacks() {

                    @Override
                    public final void setUpLayout(){

                        final AbstractConfiguration configuration = HelpActivity.this.getConfiguration();
                        HelpActivity.this.setContentView(R.layout.activity_help);

                        final TextView textView = HelpActivity.this.findViewById(R.Id.vd_document_text_view);
                        final TextView documentsTextView = HelpActivity.this.findViewById(R.Id.vd_document_documents_text_view);
                        final StringBuilder documentsText = new StringBuilder();
                        // Each name is followed by a newline, so the list ID card, Passport
                        // becomes "ID card", line break, "Passport", line break, with a trailing
                        // break.
                        for (String document : HelpActivity.this.getIntent().getStringArrayListExtra("com.zenratro.sydeVio.helpActivity.documents")) {
                            documentsText.append(document);
                            documentsText.append("\n");
                        }

                        // If the configuration has no userHelpText property, the error is logged
                        // and the text view keeps whatever the layout gave it; the rest of the
                        // setup still runs.
                        try {
                            textView.setText(StringResolver.resolve(configuration.getString("userHelpText")));
                        } catch (final PropertyNameNotFoundException e) {
                            Logger2.log(HelpActivity.this.getClass().getSimpleName(), e);
                        }

                        documentsTextView.setText(StringResolver.resolve(documentsText.toString()));

                        // Click handling is delegated to PrimaryButton, which receives this
                        // activity.
                        final Button buttonBack = HelpActivity.this.findViewById(R.Id.vd_document_back_button);
                        buttonBack.setOnClickListener(
                                new PrimaryButton(HelpActivity.this)
                        );
                    }
                }
        );

    }

}
