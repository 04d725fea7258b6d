/*
 * Koin definition for a String taken from RemoteConfig: the first element of secondaryPair,
 * falling back to "" when the chain yields null.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

public class FirstPairValueResolver : Lambda<String>, Function2<Scope, ParametersHolder, String> {
  public constructor(value: Int): super(value)

  /**
   * For example, a secondaryPair of ("a", "b") yields "a", while a null pair yields "".
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): String
      = scope.get<RemoteConfig>().secondaryPair?.first ?:
      ""

  public companion object {
    @JvmField
    public val INSTANCE: FirstPairValueResolver = FirstPairValueResolver(2)
  }
}
