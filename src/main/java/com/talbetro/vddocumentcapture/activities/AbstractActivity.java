/*
 * Base for the capture screens: it ties the generic activity base to the document configuration
 * and classification view-model types, and keeps the screen orientation fixed to what each
 * subclass reports. A lifecycle observer registered in the constructor runs on both start and
 * resume. Each time, it takes the subclass's answer from getDisplayOrientation, pushes it into the
 * view model and applies it as the requested orientation.
 */
package com.talbetro.vddocumentcapture.activities;

import android.content.pm.ActivityInfo;

import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration;
import com.talbetro.vddocumentcapture.model.DocumentClassificationViewModel;
import com.zenratro.activity.DasActivity;

import lifecycle.ActivityStepCallbacks;
import orientation.DisplayOrientation;

public abstract class AbstractActivity extends DasActivity<VDDocumentConfiguration, DocumentClassificationViewModel>{

    public AbstractActivity(){

        // Registered in the constructor, so it is added before any observer a subclass adds in its
        // own constructor.
        this.addObserver(
                new ActivityStepCallbacks() {

                    @Override
                    public final void onResume() {

                        DisplayOrientation orient = AbstractActivity.this.getDisplayOrientation();
                        AbstractActivity.this.viewModel.setDisplayOrientation(orient);

                        // Only PORTRAIT locks portrait; any other value, null included, locks
                        // landscape.
                        if(orient == DisplayOrientation.PORTRAIT) {
                            AbstractActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            AbstractActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }

                    @Override
                    public final void onStart() {

                        DisplayOrientation orient = AbstractActivity.this.getDisplayOrientation();
                        AbstractActivity.this.viewModel.setDisplayOrientation(orient);

                        if(orient == DisplayOrientation.PORTRAIT) {
                            AbstractActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            AbstractActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }

                    }

                }
        );

    }

    @Override
    public final Class<VDDocumentConfiguration> getConfigurationClass(){

        return VDDocumentConfiguration.class;

    }

    @Override
    public final Class<DocumentClassificationViewModel> getViewModelClass(){

        return DocumentClassificationViewModel.class;

    }

    /**
     * Implemented by each screen and read again on every start and resume.
     */
    public abstract DisplayOrientation getDisplayOrientation();

}
