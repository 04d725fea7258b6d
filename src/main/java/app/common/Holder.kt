package app.common

object Holder
