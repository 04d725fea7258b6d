/*
 * Handles a failed NFC read when kind is 0, counting attempts in the fragment's scanState. For up
 * to six attempts, the NfcErrorType picks the reaction through EnumSwitchMap. Labels 1 and 2 retry
 * on the first attempt and show an error alert after that. Label 3 dismisses the progress view and
 * opens the CAN dialog or the BAC dialog. After the sixth attempt the counter resets and a final
 * alert is shown, carrying the card reader's result when a reader exists.
 */
package nfc;

import com.talbetro.vdnfcscanner.NfcScanFragment;

import keys.KeyPath;

import passport.nfc.NfcErrorType;

public final class DelayedTask implements Runnable {

  public final int kind;
  public final Object target;
  public final Object payload;

  public DelayedTask(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        NfcScanFragment owner = (NfcScanFragment) target;
        ++owner.scanState;
        if (owner.scanState <= 6) {
          // Error types without a label in readStatusCases map to 0 and match no case, so nothing
          // happens, although the attempt is still counted.
          switch (EnumSwitchMap.readStatusCases[((NfcErrorType) payload).ordinal()]) {
            case 1:
            case 2:
              // Only the first attempt retries by posting to the NFC handler; from the second
              // attempt on, the error alert is shown.
              if (owner.scanState > 1) {
                owner.dismissReadFragment();
                owner.showAlert(owner.errorTitle, owner.errorText, null, false);
              } else {
                owner.nfcHandler.post(new com.cyberfend.cyfsecurity.g_2(owner, 1));
              }
              break;
            case 3:
              owner.dismissReadFragment();
              // When requiresDateOfBirth is true, passwordType is set to 1 before the CAN dialog
              // opens; otherwise the BAC dialog opens.
              if (owner.requiresDateOfBirth()) {
                owner.nfcReader.passwordType = 1;
                owner.showCanDialog();
              } else {
                owner.showBacDialog();
              }
              break;
          }
        } else {
          // The counter is reset so the next scan starts counting from zero again.
          owner.scanState = 0;
          KeyPath cardData = owner.cardReader;
          owner.dismissReadFragment();
          if (cardData != null) {
            owner.showAlert(owner.finalErrorNoDataTitle, owner.finalErrorNoData, owner.cardReader.getResult(), true);
          } else {
            owner.showAlert(owner.finalErrorTitle, owner.finalErrorText, null, true);
          }
        }
        break;
      }
      default:
        throw new IllegalArgumentException("No kind " + kind + " in this part of DelayedTask");
    }
  }
}
