/*
 * Shows a fresh selfie capture fragment in the activity's photo container and runs on the UI
 * thread when capture should start again. It marks the capture fragment class as the view model's
 * current action, then pushes or swaps in the fragment depending on what the container already
 * holds.
 */
package app.selfie.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.selfie2.SelfieCaptureFragment;

import com.talbetro.vdphotoselfiecapture.R;
import com.talbetro.vdphotoselfiecapture.activities.SelfieActivity;
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel;

public final class SelfieFragmentLauncher implements Runnable {

    public final SelfieActivity activity;

    public SelfieFragmentLauncher(SelfieActivity activity) {
        this.activity = activity;
    }

@Override
    public void run() {
        SelfieCaptureFragment fragment = new SelfieCaptureFragment();
        FragmentManager manager = activity.getSupportFragmentManager();

        Fragment current = manager.findFragmentById(R.id.vd_photo_container);

        VDPhotoSelfieViewModel model = (VDPhotoSelfieViewModel) activity.viewModel;
        model.setCurrentAction(SelfieCaptureFragment.class);

        // An empty container or a different screen gets a back-stack entry, so the back button
        // returns to it. An existing capture fragment is replaced with no new entry, which
        // restarts capture without piling up duplicate screens.
        if (current == null || current.getClass() != SelfieCaptureFragment.class) {
            activity.addFragmentToBackStack(R.id.vd_photo_container, fragment);
        } else {
            manager.beginTransaction().replace(R.id.vd_photo_container, fragment).commit();
        }
    }
}
