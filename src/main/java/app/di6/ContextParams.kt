package app.di6

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Fails with a cast exception unless the map holds an AppCompatActivity under "activity"; a
 * missing key gives null and also fails the cast.
 */
fun Map<String, Any?>.getActivity(): AppCompatActivity = this["activity"] as AppCompatActivity

/**
 * The hash of the activity stored under "activity" serves as a per-context key, so two lookups on
 * the same activity object always give the same value.
 */
fun Map<String, Any?>.getContextHash(): Int = (this["activity"] as Context).hashCode()
