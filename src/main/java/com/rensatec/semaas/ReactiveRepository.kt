/*
 * Batches added items and sends them to a DataSource, keeping failed batches for retry. add wraps
 * each item with a random UUID and pushes it into a buffer. That buffer emits every timeSpan
 * seconds or once count items arrive, and save runs on the io scheduler. A failed batch is written
 * to the FileCache and to a retry buffer, which releases only when flush is called. A successful
 * save also calls flush.
 */
package com.rensatec.semaas

import com.rensatec.semaas.datasource.DataSource
import com.rensatec.semaas.datasource.RequestResult

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

class ReactiveRepository<T>(
    private val localCache: FileCache<T>,
    timeSpan: Int = 10, // seconds
    private val count: Int = 100,
    private val dataSource: DataSource<T>,
) {
    private val mainSubject = PublishRelay.create<CacheEntry<T>>().toSerialized()
    private val retrySubject = PublishRelay.create<CacheEntry<T>>().toSerialized()
    private val retrySignal = PublishRelay.create<Boolean>().toSerialized()
    private val disposables = CompositeDisposable()

    init {
        configureBuffer(
            mainSubject.buffer(
                timeSpan.toLong(),
                TimeUnit.SECONDS,
                count
            )
        )
        // Collects retries until retrySignal fires, so one emitted list can hold more than count
        // entries.
        configureBuffer(retrySubject.buffer(retrySignal))
    }

    private fun configureBuffer(observable: Observable<List<CacheEntry<T>>>) =
        observable
            .filter { it.isNotEmpty() }
            .flatMap {
                // For example, with count 100, 250 retried entries become saves of 100, 100 and
                // 50.
                Observable.fromIterable(it.chunked(count))
            }
            .observeOn(Schedulers.io())
            .subscribe { save(it) }
            .addTo(disposables)

    fun add(
        item: T
    ) {
        mainSubject.accept(
            CacheEntry(
                UUID.randomUUID().toString(),
                item
            )
        )
    }

    private fun queuedToRetry(items: List<CacheEntry<T>>) {
        localCache.addEntries(items)
        items.forEach {
            retrySubject.accept(it)
        }
    }

    private fun save(items: List<CacheEntry<T>>) {
        // On Success the batch leaves the file and pending retries are released; on Error it waits
        // for the next signal.
        when (dataSource.execute(items.map { it.value as T })) {
            RequestResult.Success -> {
                localCache.removeEntry(items)
                flush()
            }
            RequestResult.Error -> queuedToRetry(items)
        }
    }


    fun flush() {
        retrySignal.accept(true)
    }

    fun loadFromCache() {
        localCache.load()
        // Replays every persisted entry into the retry buffer; they are sent at the next flush.
        queuedToRetry(localCache.values.values.toList())
    }
}
