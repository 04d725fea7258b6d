/*
 * Moves the activity's photo container to the selfie review fragment and runs on the UI thread
 * after a capture when the result should be shown before it is forwarded. It first records the
 * review fragment class as the view model's current action. It then pushes a new instance onto the
 * back stack only when the container is not already showing one.
 */
package app.selfie.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.selfie2.SelfieCheckFragment;

import com.talbetro.vdphotoselfiecapture.R;
import com.talbetro.vdphotoselfiecapture.activities.SelfieActivity;
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel;

public final class RepeatSelfieLauncher implements Runnable {

    public final SelfieActivity activity;

    public RepeatSelfieLauncher(SelfieActivity activity) {
        this.activity = activity;
    }

@Override
    public void run() {
        SelfieCheckFragment fragment = new SelfieCheckFragment();
        FragmentManager manager = activity.getSupportFragmentManager();

        Fragment current = manager.findFragmentById(R.id.vd_photo_container);

        VDPhotoSelfieViewModel model = (VDPhotoSelfieViewModel) activity.viewModel;
        model.setCurrentAction(SelfieCheckFragment.class);

        // The current action is set even when no fragment is added, so a repeated capture event
        // keeps the model in step without stacking a second review screen.
        if (current.getClass() != SelfieCheckFragment.class) {
            activity.addFragmentToBackStack(R.id.vd_photo_container, fragment);
        }
    }
}
