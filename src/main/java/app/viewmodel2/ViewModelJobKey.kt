package app.viewmodel2

import viewmodel.Extras

/** [Extras] key for a [String] value. */
internal object ViewModelJobKey : Extras.Key2<String>
