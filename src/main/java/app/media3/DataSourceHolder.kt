package app.media3

import app.authenticator.ServiceConfig2

/**
 * Holds the data source factory it was built with.
 */
public class DataSourceHolder(@JvmField public val dataSourceFactory: ServiceConfig2)
