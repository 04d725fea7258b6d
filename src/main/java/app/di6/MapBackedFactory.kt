/*
 * Builds a MapBackedService from a caller-supplied map, a new HttpClientFactory and the
 * SelveNexManager from the scope.
 */
package app.di6

import selvenex.SelveNexManager
import http.HttpClientFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.MapBackedService

public class MapBackedFactory : Lambda<MapBackedService>, Function2<Scope, ParametersHolder, MapBackedService> {
  public constructor(value: Int): super(value)

  public override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      MapBackedService {
    // The caller must pass the map as the first injection parameter; if no parameter is at
    // position 0, resolution fails.
    val networkParameters = parameters.component1<Map<String?, String?>>()
    // Each built service gets its own HttpClientFactory, and the map reaches it only after
    // ParameterMapper.toParameters converts it.
    return MapBackedService(HttpClientFactory(),
        ParameterMapper.toParameters(networkParameters),
        scope.get<SelveNexManager>())
  }

  public companion object {
    @JvmField
    public val INSTANCE: MapBackedFactory = MapBackedFactory(2)
  }
}
