package app.di6

import holder.ObjectHolder
import org.koin.core.definition.Definition

/**
 * Each call of the definition builds a new ObjectHolder with no dependencies.
 */
val defaultHolderFactory: Definition<ObjectHolder> = { ObjectHolder() }
