package app.koin2

interface KoinScopeComponent : KoinComponent {
    val scope: xu0.a_2
}
