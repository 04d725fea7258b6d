package action

/** The callbacks through which an action reports its result. */
interface BaseAction {

    interface SuccessListener<T> {
        fun onSuccess(result: T)
    }

    interface ErrorListener {
        fun onError(error: Throwable)
    }

    /** Takes the result of an action whose type the caller knows. */
    interface SuccessConsumer {
        fun onSuccess(result: Any?)
    }

    interface FailureHandler {
        fun onFailure(throwable: Throwable?)
    }
}
