package com.huawei.hms.feature.bind;

import android.os.IBinder;

/**
 * The interface Binder converter.
 *
 * @param <T> the service interface type
 */
public interface BinderConverter<T> {

    /**
     * Converts the binder to the service interface.
     *
     * @param iBinder the binder
     * @return the service interface
     */
    T convert(IBinder iBinder);
}
