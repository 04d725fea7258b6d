/*
 * Koin definition for a String taken from RemoteConfig: the second element of primaryPair, falling
 * back to "" when the chain yields null.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfig

public class SecondPairValueResolver : Lambda<String>, Function2<Scope, ParametersHolder, String> {
  public constructor(value: Int): super(value)

  /**
   * For example, a primaryPair of ("a", "b") yields "b", while a null pair yields "".
   */
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): String
      = scope.get<RemoteConfig>().primaryPair?.second ?:
      ""

  public companion object {
    @JvmField
    public val INSTANCE: SecondPairValueResolver = SecondPairValueResolver(2)
  }
}
