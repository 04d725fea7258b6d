package app.network.events

/** Told when a call starts, ends, fails, is canceled or can't be answered from the cache alone. */
interface CallListener {
    fun start()
    fun end()
    fun failed()
    fun canceled()
    fun satisfactionFailure()
}

/** Told when proxy selection for a call begins and ends. */
interface ProxySelectListener {
    fun begin()
    fun end()
}

/** Told when the lookup of a call's host starts and ends. */
interface DnsListener {
    fun start()
    fun end()
}

/** Told of the headers and body of a request or a response being sent or read. */
interface ExchangeListener {
    fun headersStart()
    fun headersEnd()
    fun bodyStart()
    fun bodyEnd()
    fun failed()
}

/** Told when a response comes from the cache, or is checked against it. */
interface CacheListener {
    fun hit()
    fun conditionalHit()
}
