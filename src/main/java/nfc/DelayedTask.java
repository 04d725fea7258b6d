package nfc;

import batch.BatchProcessor;

import com.talbetro.vdnfcscanner.a_2;

import java.util.Set;

import keys.KeyPath;

import reader.ReadStatus;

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
        a_2 owner = (a_2) target;
        ++owner.t;
        if (owner.t <= 6) {
          switch (EnumSwitchMap.readStatusCases[((ReadStatus) payload).ordinal()]) {
            case 1:
            case 2:
              if (owner.t > 1) {
                owner.c();
                owner.b(owner.S, owner.R_2, null, false);
              } else {
                owner.r0.post(new com.cyberfend.cyfsecurity.g_2(owner, 1));
              }
              break;
            case 3:
              owner.c();
              if (owner.e()) {
                owner.f.accessMode = 1;
                owner.h();
              } else {
                owner.g();
              }
              break;
          }
        } else {
          owner.t = 0;
          KeyPath cardData = owner.u;
          owner.c();
          if (cardData != null) {
            owner.b(owner.U, owner.V, owner.u.getResult(), true);
          } else {
            owner.b(owner.W, owner.T, null, true);
          }
        }
        break;
      }
      default: {
        try {
          ((BatchProcessor) target).process((Set) payload);
        } catch (Exception ignored) {
        }
        break;
      }
    }
  }
}
