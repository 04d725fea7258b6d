/*
 * Gathers dependency factories for one module. registerFactory files each factory under a key
 * built from its bean definition's primary type, qualifier and scope qualifier, so a later factory
 * with the same key replaces the earlier one. scope lets a builder register through a ScopeModule
 * tied to this module.
 */
package di.registry

import app.koin.ext.ScopeModule
import definition.MappingKeys
import factory.Factory2
import factory.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier
import java.util.UUID

class ModuleDefinition(val isRoot: Boolean = false) {

    val uuid : String = UUID.randomUUID().toString()

    val singleFactories = HashSet<SingleInstanceFactory<*>>()
    val factories = HashMap<String,Factory2<*>>()

    val scopeQualifiers = HashSet<Qualifier>()
    val pending = ArrayList<Any>()

    fun registerFactory(instanceFactory: Factory2<*>) {
        val beanDefinition = instanceFactory.beanDefinition
        val key = MappingKeys.mappingKey(beanDefinition.primaryType, beanDefinition.qualifier, beanDefinition.scopeQualifier)
        putFactory(key, instanceFactory)
    }

    fun addSingleFactory(instanceFactory: SingleInstanceFactory<*>) {
        singleFactories.add( instanceFactory )
    }

    fun putFactory(mapping:String,factory: Factory2<*>){
        factories[mapping] = factory
    }

    fun scope(qualifier: Qualifier, scopeSet: ScopeModule.() -> Unit) {
        val scopeModule = ScopeModule(qualifier, this)
        scopeSet.invoke(scopeModule)
        // The qualifier is recorded only after the builder returns, so a builder that throws
        // leaves no qualifier here.
        scopeQualifiers += qualifier
    }

    /**
     * Equality and hash code rest only on the random uuid each instance gets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != ModuleDefinition::class.java) return false

        other as ModuleDefinition

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }


}
