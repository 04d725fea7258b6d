/*
 * Holds the settings for a snackbar message: images, id, type, text, accessibility text, duration,
 * action name and callbacks. equals compares every property one by one. Lambdas and listeners are
 * compared with their own equals, which for ordinary lambdas means the same instance. hashCode
 * folds the same properties in the same order, so equal objects hash alike. toString lists them
 * all.
 */
package app.message.info

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Images keyed by String with Int values; the empty-map default keeps this non-null, so equals and
 * hashCode use it directly.
 */
class InfoSnackBar(   //图片
                      var images: Map<String, Int> = emptyMap()
) : InfoMessage() {
    var id: Int? = null
    val imageId: Int? = null
    var type: MessageType? = null
    //通知条内容
   var message: String? = null
    var messageAccessibility: String? = null
    var duration: Duration? = null
    var actionName: String? = null
    var onActionClickListener: (() -> Unit)? = null
    var actionListenToUserDidTap: Boolean = false
    val onDismissedCallback: Snackbar.Callback? = null
    val onClickListener: View.OnClickListener? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoSnackBar) return false

        if (id != other.id) return false
        if (imageId != other.imageId) return false
        if (type != other.type) return false
        if (images != other.images) return false
        if (message != other.message) return false
        if (messageAccessibility != other.messageAccessibility) return false
        // Duration.Custom does not override equals, so two Custom durations with the same value
        // count as different here.
        if (duration != other.duration) return false
        if (actionName != other.actionName) return false
        if (onActionClickListener != other.onActionClickListener) return false
        if (actionListenToUserDidTap != other.actionListenToUserDidTap) return false
        if (onDismissedCallback != other.onDismissedCallback) return false
        if (onClickListener != other.onClickListener) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property adds 0; each step multiplies by 31 before adding the next property, in
        // the same order equals checks them.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (imageId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (messageAccessibility?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (actionName?.hashCode() ?: 0)
        result = 31 * result + (onActionClickListener?.hashCode() ?: 0)
        // 1231 and 1237 are the values java.lang.Boolean.hashCode uses for true and false.
        result = 31 * result + (if (actionListenToUserDidTap) 1231 else 1237)
        result = 31 * result + (onDismissedCallback?.hashCode() ?: 0)
        result = 31 * result + (onClickListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InfoSnackBar(id=$id, imageId=$imageId, type=$type, images=$images, message=$message, messageAccessibility=$messageAccessibility, duration=$duration, actionName=$actionName, onActionClickListener=$onActionClickListener, actionListenToUserDidTap=$actionListenToUserDidTap, onDismissedCallback=$onDismissedCallback, onClickListener=$onClickListener)"
    }

}
