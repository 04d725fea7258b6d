package app.util

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cache.CacheHandler
import com.rensatec.semaas.token.RefreshTokenProvider
import com.talbetro.vdphotoselfiecapture.api.model.Token
import com.google.android.play.core.splitinstall.internal.zzbl
import app.config2.ValueResult
import app.config2.VersionDataModel
import disposables.Disposable
import drain.DrainState
import filter.ParamFilter
import geometry.PackedOffset
import gestures.Orientation
import headers.Header
import headers.Headers
import headersimpl.Enumerations
import headersimpl.HeadersImpl
import io.card.payment.CardType
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.pow
import listener.ResultListener
import notifications.NotificationState
import payload.PayloadParser
import plugins.RxPlugins
import queues.PlainQueue
import queues.Queue
import reactive.Observer
import reflection.TypedFieldRef
import requests.Request
import responses.Response
import scroll.ChildParams
import app.meltatec.session.MeltaTecSessionManager
import app.cells.host.CacheRegistry
import subjects.LatestValueSubject
import subjects.ReplayingSubject
import subjects.ValueSubject
import app.validation.MalformedCheck
import app.viewmodel.BaseViewModel

// The rest of the merged class AppUtils (AppUtils.kt holds the members that compile).
class AppUtils : CacheHandler, RefreshTokenProvider, ParamFilter, ResultListener {

    companion object {
        @JvmStatic
        fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
            if (startColor == endColor) {
                return startColor
            }
            // Fractions outside 0..1 are clamped to the end colors, so the blend never goes past
            // either color.
            if (fraction <= 0.0f) {
                return startColor
            }
            if (fraction >= 1.0f) {
                return endColor
            }
            // Each channel is taken from ARGB as a 0..1 float. For example 0x80FF0000 gives A
            // about 0.502, R 1, G 0, B 0.
            val startA = (startColor shr 24 and 0xFF) / 255.0f
            val startR = ((startColor shr 16) and 0xFF) / 255.0f
            val startG = ((startColor shr (8)) and 0xFF) / 255.0f
            val startB = (startColor and 0xFF) / 255.0f

            val endA = ((endColor shr 24) and 0xFF) / 255.0f
            val endR = ((endColor shr 16) and 0xFF) / 255.0f
            val endG = ((endColor shr (8)) and 0xFF) / 255.0f
            val endB = (endColor and 0xFF) / 255.0f

            // RGB is blended in linear light and converted back to sRGB, so midpoints are not too
            // dark. Alpha is blended directly.
            val mappedStartR = startR.srgbToLinear()
            val mappedStartG = startG.srgbToLinear()
            val mappedStartB = startB.srgbToLinear()

            val mappedEndR = endR.srgbToLinear()
            val mappedEndG = endG.srgbToLinear()
            val mappedEndB = endB.srgbToLinear()

            val resultA = androidx.activity.b_2.f(endA, startA, fraction, startA)
            val resultR = androidx.activity.b_2.f(mappedEndR, mappedStartR, fraction, mappedStartR).linearToSrgb()
            val resultG = androidx.activity.b_2.f(mappedEndG, mappedStartG, fraction, mappedStartG).linearToSrgb()
            val resultB = androidx.activity.b_2.f(mappedEndB, mappedStartB, fraction, mappedStartB).linearToSrgb()

            // Channels are rounded back to 0..255 and repacked as ARGB. A shift of 24 may set the
            // sign bit, which is the normal Int form of a color.
            return Math.round(resultA * 255) shl 24 or
                    (Math.round(resultR * 255) shl 16) or
                    (Math.round(resultG * 255) shl 8) or
                    Math.round(resultB * 255)

        }

        @JvmStatic
        inline fun formatCardNumber(cardNumber: String?, isCardSpaces: Boolean, cardType: CardType?) : String? {
            val cleanCardNumber = if (isCardSpaces) com.google.android.play.core.appupdate.d_2.o(cardNumber) else cardNumber
            val cardType2 = cardType ?: CardType.fromCardNumber(cleanCardNumber)
            val cardLength = cardType2.numberLength()

            // If the cleaned number does not match the card type's length, the input is returned
            // unchanged, spaces included. A null number throws here.
            if (cleanCardNumber!!.length != cardLength) {
                return cardNumber
            }

            val formattedCardNumber: String? = when (cardLength) {
                16 -> {
                    val builder = StringBuilder()
                    // 16-digit numbers are grouped 4-4-4-4.
                    for (i in 0 until 16) {
                        if (i != 0 && i % 4 == 0) {
                            builder.append(' ')
                        }
                        builder.append(cleanCardNumber[i])
                    }
                    builder.toString()
                }
                15 -> {
                    val builder = StringBuilder()
                    for (i in 0 until 15) {
                        // 15-digit numbers are grouped 4-6-5. For example 378282246310005 becomes
                        // "3782 822463 10005".
                        if (i == 4 || i == 10) {
                            builder.append(' ')
                        }
                        builder.append(cleanCardNumber[i])
                    }
                    builder.toString()
                }
                else -> cardNumber
            }
            return formattedCardNumber
        }

        // Latest non-terminal value held by the subject, or null
        @JvmStatic
        fun getSubjectValue(subject: ValueSubject?): Any? {
            val complete = NotificationState.COMPLETE
            if (subject is ReplayingSubject) {
                // The replay buffer is a singly linked list starting at head; walking to the last
                // node gives the newest entry, and previous keeps the node just before it.
                var node = (subject.buffer as ReplayingSubject.BoundedBuffer).head
                var previous: ReplayingSubject.Node? = null
                var next = node.get() as ReplayingSubject.Node?
                while (next != null) {
                    previous = node
                    node = next
                    next = node.get() as ReplayingSubject.Node?
                }
                val value = node.value ?: return null
                // When the last node holds a completion or error marker, the value before it is
                // the last real item. If the buffer holds only the marker, previous is the empty
                // head node, so its value is returned as is.
                if (value == complete || value is NotificationState.ErrorState) {
                    return previous!!.value
                }
                return value
            }
            if (subject !is LatestValueSubject) {
                return null
            }
            // For a latest-value subject only the current slot is read; a terminal marker there
            // means no value is reported, unlike the replaying branch which falls back one node.
            val value = subject.value.get()
            if (value == complete || value is NotificationState.ErrorState) {
                return null
            }
            return value
        }

        @JvmStatic
        fun isDirectionMatch(params: ChildParams): Boolean {
            val swipe = params.layoutInfo().reverseLayout()

            // True when the swipe sign matches the layout direction: a positive offset with
            // reversed layout, or a non-positive offset with normal layout.
            return (getSwipeDistance(params) > 0f && swipe) || (!(getSwipeDistance(params) > 0f) && !swipe)
        }

        @JvmStatic
        fun createCachedInstance(context: Context, viewModelClass: Class<*>, id: Int): BaseViewModel {
            val fragment = currentFragment
            // Instances are scoped by the current fragment when there is one, otherwise by the
            // object returned for the context.
            val mScreenModelKey = fragment?.hashCode() ?: androidx.appcompat.app.g0_2.m(context).hashCode()
            val applicationContext = context.applicationContext as Application
            val instance = try {
                // The view model class must have a public constructor taking Application. Any
                // reflection failure is rethrown as RuntimeException naming the class.
                viewModelClass.getConstructor(Application::class.java).newInstance(applicationContext) as BaseViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(androidx.appcompat.app.e0_2.f("Cannot create an instance of ", viewModelClass), e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(androidx.appcompat.app.e0_2.f("Cannot create an instance of ", viewModelClass), e)
            } catch (e: InstantiationException) {
                throw RuntimeException(androidx.appcompat.app.e0_2.f("Cannot create an instance of ", viewModelClass), e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(androidx.appcompat.app.e0_2.f("Cannot create an instance of ", viewModelClass), e)
            }
            // The id is set before registration, so the cached entry and its key hold the same
            // string. An existing entry with the same id in this scope is replaced.
            instance.id = id.toString()
            CacheRegistry.instance.scopes
                .scopeFor(mScreenModelKey)
                .entries
                .put(
                    id.toString(),
                    instance
                )
            return instance
        }

        @JvmStatic
        inline fun AtomicLong.subtractRequestedCapped(n: Long) {
            var r: Long
            var u: Long
            // Lock-free update: the loop retries until no other thread changed the counter between
            // get and compareAndSet.
            do {
                r = get()
                // Long.MAX_VALUE means an unbounded request, which is never decreased.
                if (r == Long.MAX_VALUE) {
                    break
                }
                u = r - n
                // Going below zero means more items were emitted than requested; the error is
                // reported through the plugin hook and the counter is floored at 0 instead of
                // going negative.
                if (u < 0) {
                    RxPlugins.onError(IllegalStateException(
                        androidx.camera.core.imagecapture.a_2.j("More produced than requested: ", u)))
                    u = 0
                }
            } while (!compareAndSet(r, u))
        }

        @JvmStatic
        fun extractTimer(timings: HashMap<String, *>?): String? {
            var timer: String? = null
            // Key precedence is notification_data map, then notification_detail string parsed as a
            // map, then a top-level timer. Only the first key present is tried, so no fallback
            // happens when it lacks a timer.
            if (timings != null && timings.containsKey("notification_data")) {
                val notificationData = timings["notification_data"] as? HashMap<*, *>
                if (notificationData != null) {
                    timer = notificationData["timer"] as? String
                }
            } else if (timings != null && timings.containsKey("notification_detail")) {
                val notificationDetail = timings["notification_detail"] as? String
                val parsedMap = if (notificationDetail != null) PayloadParser.parseStringMap(notificationDetail) else null
                if (parsedMap != null) {
                    timer = parsedMap["timer"] as? String
                }
            } else if (timings != null) {
                timer = timings["timer"] as? String
            }
            return timer
        }

        @JvmStatic
        fun getArrayFieldRef(componentType: Class<*>, fieldName: String, target: Any): TypedFieldRef =
            TypedFieldRef(target, findField(target, fieldName), java.lang.reflect.Array.newInstance(componentType, 0).javaClass)

        @JvmStatic
        fun invokeMethod(target: Any, methodName: String, returnType: Class<*>, parameterType: Class<*>, argument: Serializable?): Any? {
            val method = findMethod(target.javaClass, methodName, parameterType)
            try {
                // A failure during the call or a return of the wrong type is wrapped with the
                // method name and target type.
                return returnType.cast(method.invoke(target, argument))
            } catch (e: Exception) {
                throw zzbl(String.format("Failed to invoke method %s on an object of type %s", methodName, target.javaClass), e)
            }
        }

        @JvmStatic
        fun invokeArrayMethod(target: Any, methodName: String, firstType: Class<*>, first: ArrayList<*>?, file: File?, thirdType: Class<*>, third: ArrayList<*>?): Any? {
            val method = findMethod(target.javaClass, methodName, firstType, File::class.java, thirdType)
            try {
                return Array<Any>::class.java.cast(method.invoke(target, first, file, third))
            } catch (e: Exception) {
                throw zzbl(String.format("Failed to invoke method %s on an object of type %s", methodName, target.javaClass), e)
            }
        }

        @JvmStatic
        fun isDexOptNeeded(type: Class<*>, path: String?): Any? {
            val method = findMethod(type, "isDexOptNeeded", String::class.java)
            try {
                // A static method, so the receiver passed is null.
                return Boolean::class.javaObjectType.cast(method.invoke(null, path))
            } catch (e: Exception) {
                throw zzbl(String.format("Failed to invoke static method %s on type %s", "isDexOptNeeded", type), e)
            }
        }

        @JvmStatic
        fun findField(target: Any, fieldName: String): Field {
            // Walks from the runtime class of the target up through its superclasses, so a private
            // field declared on a parent class is still found. The first class that declares the
            // name wins, so a subclass field shadows a parent field of the same name.
            var type: Class<*>? = target.javaClass
            while (type != null) {
                try {
                    val declaredField = type.getDeclaredField(fieldName)
                    // Access is opened only when needed; the same Field object is returned, so the
                    // caller can read private fields without a second setAccessible call.
                    if (!declaredField.isAccessible) {
                        declaredField.isAccessible = true
                    }
                    return declaredField
                } catch (e: NoSuchFieldException) {
                    type = type.superclass
                }
            }
            throw zzbl(String.format("Failed to find a field named %s on an object of instance %s", fieldName,
                target.javaClass.name))
        }

        @JvmStatic
        fun findMethod(type: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method {
            var current: Class<*>? = type
            while (current != null) {
                try {
                    val declaredMethod = current.getDeclaredMethod(methodName, *parameterTypes)
                    if (!declaredMethod.isAccessible) {
                        declaredMethod.isAccessible = true
                    }
                    return declaredMethod
                } catch (e: NoSuchMethodException) {
                    current = current.superclass
                }
            }
            throw zzbl(String.format("Could not find a method named %s with parameters %s in type %s", methodName,
                parameterTypes.asList(), type))
        }

        @JvmStatic
        fun headersToMap(headers: Headers): Map<*, *> {
            // Only HeadersImpl is supported; the cast throws otherwise. The enumeration state is
            // reset so iteration starts at the first entry.
            val headersImpl = headers as HeadersImpl
            val allHeaders = Enumerations.HeaderEnumeration()
            allHeaders.iterator = headersImpl.store.entries.iterator()
            allHeaders.current = null
            allHeaders.hasCurrent = false
            allHeaders.exhausted = false
            allHeaders.last = null
            // When names repeat, toMap keeps the last value.
            return Collections.list(allHeaders)
                .map { header -> (header as Header).name to header.value() }
                .toMap()
        }

        @JvmStatic
        inline fun checkTerminated(done: Boolean, empty: Boolean, observer: Observer, queue: Queue, disposable: Disposable?, state: DrainState): Boolean {
            // Cancellation clears the queue and disposes without calling onComplete. Here
            // disposable must not be null or the non-null assertion throws.
            if (state.cancelled) {
                queue.clear()
                disposable!!.dispose()
                return true
            }
            // Completion is signalled only once the source is done and the queue is also empty, so
            // queued items are delivered before onComplete.
            if (done && empty) {
                if (disposable != null) {
                    disposable.dispose()
                }
                observer.onComplete()
                return true
            }
            return false
        }

        @JvmStatic
        fun getSwipeDistance(params: ChildParams): Float =
            if (params.layoutInfo().orientation() == Orientation.Horizontal) {
                PackedOffset.getX(params.offset())
            } else {
                PackedOffset.getY(params.offset())
            }

        @JvmStatic
        fun drainLoop(queue: PlainQueue, observer: Observer, disposable: Disposable?, state: DrainState) {
            // missed counts pending drain signals. It starts at 1 for the signal that started this
            // call and is subtracted from the work counter when the queue runs dry.
            var missed = 1
            while (!checkTerminated(state.done, queue.isEmpty(), observer, queue, disposable, state)) {
                while (true) {
                    val done = state.done
                    val value = queue.poll()
                    val empty = value == null
                    // done is read before polling, so a completion that arrives after an empty
                    // poll is seen on the next pass and no item is dropped.
                    if (checkTerminated(done, empty, observer, queue, disposable, state)) {
                        return
                    }
                    if (empty) {
                        // Subtracting the handled signals leaves 0 only if no new signal arrived
                        // during the drain. Otherwise another producer signalled meanwhile, so the
                        // outer loop drains again.
                        missed = (state.workInProgress as AtomicInteger).addAndGet(-missed)
                        if (missed == 0) {
                            return
                        }
                        break
                    }
                    state.accept(observer, value)
                }
            }
        }
    }

    override fun cacheFile(request: Request): File? = null

    override fun onResponse(request: Request, response: Response) {
        // No-op onResponse
    }
}
