/*
 * Holds an IBlockingResourcesDatabase instance and exposes it as a read-only property.
 */
package app.resources

import com.zenratro.resource.database.IBlockingResourcesDatabase

class BlockingResourcesHolder(val resourcesDatabase: IBlockingResourcesDatabase)
