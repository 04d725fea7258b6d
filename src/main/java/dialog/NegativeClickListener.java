package dialog;

import android.content.DialogInterface;

import androidx.datastore.preferences.protobuf.m_2;

import app.camera3.CameraPresenter;

/** The rationale dialog's refuse button: the camera screen is told the rationale was refused. */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final CameraPresenter<?, ?> presenter;
    public final m_2 owner;
    public final int requestCode;

    public NegativeClickListener(CameraPresenter<?, ?> presenter, m_2 owner, int requestCode) {
        this.presenter = presenter;
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onRefused();
    }
}
