/*
 * Runnable that shows the selfie check fragment's popup window over its root view.
 */
package app.selfie2;

public final class ShowPopupRunnable implements Runnable {
    public final SelfieCheckFragment owner;

    public ShowPopupRunnable(SelfieCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelfieCheckFragment selfieCheckFragment = this.owner;
        // 17 is Gravity.CENTER with zero offsets, so the popup appears centred in the root view;
        // popupWindow must be set before this runs.
        selfieCheckFragment.popupWindow.showAtLocation(selfieCheckFragment.rootView, 17, 0, 0);
    }
}
