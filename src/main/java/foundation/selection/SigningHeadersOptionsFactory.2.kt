package foundation.selection

import android.animation.ValueAnimator
import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import android.view.View
import androidx.camera.core.b0_2
import com.adobe.marketing.mobile.Analytics
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import jf0.s_2
import jf0.u_2
import of0.v_2
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale

/**
 * The rest of class SigningHeadersOptionsFactory (foundation/selection/SigningHeadersOptionsFactory.kt):
 * the members of the merged class that stand on the libraries' obfuscated names (Tink key parsers,
 * the transport store, Compose selection, Adobe analytics, crash report JSON, the conditions and the
 * signing headers transform).
 */
internal class SigningHeadersOptionsFactory(
    val key: Int
) : SelectionHandlers, g1.i_2, co0.f_2, x6.b_2, t9.b_2.a_2, t9.b_2.b_3, t9.c_2.a_2, ed0.n_2.a_2,
    com.google.android.material.internal.h_2.a_2, jf0.b_2.a_2, kg0.a_2.a_3, k6.e_2 {

    @Throws(GeneralSecurityException::class)
    override fun a(serialization: u_2): androidx.preference.a_2 {
        val protoSerialization = serialization as s_2
        // Reject any serialization of another key type before any bytes are parsed.
        if (protoSerialization.a != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
            val protoKey = v_2.H(protoSerialization.c, com.google.crypto.tink.shaded.protobuf.o_2.a())
            // Only version 0 is accepted. Other versions fail here instead of producing a key.
            if (protoKey.F() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = kf0.j_2.a_2()
            // The key size in bytes comes from the length of the stored key material.
            parametersBuilder.a = protoKey.D().size()
            parametersBuilder.b = protoKey.E().D()
            parametersBuilder.c = kf0.k_2.a(protoKey.E().C())
            parametersBuilder.d = kf0.k_2.b(protoSerialization.e)
            val parameters = parametersBuilder.a()
            val keyBuilder = kf0.h_2.a_2()
            keyBuilder.a = parameters
            val keyBytes = protoKey.D().u()
            keyBuilder.b = yb0.v_2(qf0.a_2.a(keyBytes), 6)
            keyBuilder.c = protoSerialization.f
            return keyBuilder.a()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    override fun apply(o: Any?): Any? {
        val database = o as SQLiteDatabase
        // Lists each transport context that has at least one event, once, because of the join and
        // distinct.
        return ed0.n_2.u(
            database.rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            b0_2(12)
        ) as List<*>
    }

    override fun d(source: k6.b_2): Any = k6.d_2(0.75f, 0.75f)

    override fun e(callback: lo0.b_2.a_2) {
        Analytics.getTrackingIdentifier(gb.a_2(callback))
    }

    @Throws(IOException::class)
    override fun f(reader: JsonReader): Any? = kg0.a_2.g(reader)

    override fun h(animator: ValueAnimator, view: View) {
        // The animator must produce Float values, otherwise the cast throws.
        view.alpha = animator.animatedValue as Float
    }

    override fun j(activity: Activity, handler: Any?, message: Any?) {
        (handler as sa.a_2).a(activity, message as CellsMessage)
    }

    override fun k(value: Double): Double = value

    /**
     * The key selects the check. Unlisted keys compare the argument against one fixed value.
     */
    override fun test(o: Any?): Boolean = when (key) {
        3 -> o is dc.b_2.b_3
        4 -> o is dc.a_2.e_2
        10 -> o is qp.a_2.a_3
        11 -> o is qp.a_2.d_2
        // The argument is ignored. The result is true on API level 25 and above.
        13 -> Build.VERSION.SDK_INT >= 25
        else -> o == af.a_2.c_2.a
    }

    override fun transform(o: Any?): Any? = when (key) {
        else -> qp.c_2.a(o as sx.b_2)
    }
}
