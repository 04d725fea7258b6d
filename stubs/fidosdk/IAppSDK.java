package com.dorrotro.android.client.appsdk;

import android.content.Context;

/** Stand-in for the FIDO UAF client SDK's instance contract (see AppSDK2.java): it is initialized once per process. */
public interface IAppSDK {
    ResultType init(Context context);
}
