/*
 * Empty class with no members; the annotation suppresses lint's Instantiatable check.
 */
package com.talbetro.vdnfcscanner.other;

import android.annotation.SuppressLint;

@SuppressLint("Instantiatable")
public class NfcListenerService
{
}
