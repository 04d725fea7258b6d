package app.koin2

interface KoinComponent {
    val koin: nu0.a_2

    object KoinGlobalHolder {
        fun getGlobalKoin(): nu0.a_2 = pu0.b_2.b
            ?: error("KoinApplication has not been started")
    }
}
