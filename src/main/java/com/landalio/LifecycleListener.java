/*
 * Lifecycle callbacks; only creation receives the ActivityInitializer instance.
 */
package com.landalio;

public interface LifecycleListener {

    void onCreate(ActivityInitializer activity);

    void onStop();

    void onPause();

    void onResume();

    void onRestart();

    void onDestroy();
    
}
