/*
 * A concrete view model that only passes its holder and tracker on to SplashGlobalViewModel.
 */
package app.splash

import app.action2.ActionTracker
import app.action2.KoinServiceHolder

class SplashViewModelImpl(koinHolder: KoinServiceHolder, actionTracker: ActionTracker) : SplashGlobalViewModel(koinHolder, actionTracker)
