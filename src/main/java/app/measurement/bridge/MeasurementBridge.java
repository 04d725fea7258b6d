/*
 * Adapts a zzee object to the zzhx interface by forwarding each interface method to one delegate
 * method with the same arguments. Where the method returns a value, the delegate's result is
 * passed back unchanged. The class adds no state or logic of its own, so its behavior is entirely
 * that of the delegate.
 */
package app.measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhx;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements zzhx {
    /**
     * Set once in the constructor and used by every method; nothing here checks it for null.
     */
    public final zzee delegate;

    public MeasurementBridge(zzee delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String str) {
        return delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    /**
     * Interface and delegate names do not match: zzg calls zzh, zzh calls zzl, and the gap grows
     * further down (zzx calls zzO). Trace each call by the delegate method it invokes.
     */
    @Override
    public final Object zzg(int i) {
        return delegate.zzh(i);
    }

    @Override
    public final String zzh() {
        return delegate.zzl();
    }

    @Override
    public final String zzi() {
        return delegate.zzm();
    }

    @Override
    public final String zzj() {
        return delegate.zzn();
    }

    @Override
    public final String zzk() {
        return delegate.zzo();
    }

    @Override
    public final List zzm(String str, String str2) {
        return delegate.zzp(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return delegate.zzq(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        delegate.zzu(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        delegate.zzv(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        delegate.zzw(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        delegate.zzy(str, str2, bundle);
    }

    /**
     * Takes the same arguments as zzs plus the long, but forwards them to zzz rather than zzy.
     */
    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        delegate.zzz(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzgs zzgs) {
        delegate.zzB(zzgs);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzD(bundle);
    }

    @Override
    public final void zzw(zzgr zzgr) {
        delegate.zzJ(zzgr);
    }

    @Override
    public final void zzx(zzgs zzgs) {
        delegate.zzO(zzgs);
    }
}
