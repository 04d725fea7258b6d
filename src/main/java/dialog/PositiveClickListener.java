package dialog;

import android.content.DialogInterface;

import androidx.datastore.preferences.protobuf.m_2;

import app.camera3.CameraPresenter;

/** The rationale dialog's accept button: the camera screen asks for its permissions again. */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final CameraPresenter<?, ?> presenter;
    public final m_2 owner;

    public PositiveClickListener(int requestCode, CameraPresenter<?, ?> presenter, m_2 owner) {
        this.requestCode = requestCode;
        this.presenter = presenter;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.prepareRequest();
        presenter.requestPermissions(presenter.getPermissionsList(), requestCode);
        owner.onAccepted();
    }
}
