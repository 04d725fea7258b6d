/*
 * Adds a Disposable to a CompositeDisposable so that they can be disposed of together.
 */
package com.rensatec.semaas

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(composite: CompositeDisposable) = composite.add(this)
