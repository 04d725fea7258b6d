/*
 * Lists the six error screens. Each typeName is the Koin qualifier for that screen's view model,
 * and Serializable lets a type travel in fragment arguments.
 */
package errorscreen

sealed class ErrorInfoType(val typeName: String) : java.io.Serializable {
    data object StandardInfoScreen: ErrorInfoType("Standard")
    data object NetworkInfoScreen: ErrorInfoType("Network")
    data object NotificationErrorInfoScreen: ErrorInfoType("NotificationError")
    data object DeviceActivationInfoScreen: ErrorInfoType("DeviceActivation")
    data object TimerExpiredForegroundStateErrorInfoScreen: ErrorInfoType("TimerExpiredForeground")
    data object TimerExpiredRunningStateErrorInfoScreen: ErrorInfoType("TimerExpiredRunning")
}
