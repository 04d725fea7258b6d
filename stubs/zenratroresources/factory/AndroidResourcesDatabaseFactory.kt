// Stand-in for the document capture SDK's database factory (see ResourcesDatabase.kt): the SDK's
// document files are not here, so the database it builds holds no documents.
package com.zenratro.resource.database.factory

import android.content.Context
import com.zenratro.resource.database.IResourcesDatabase
import com.zenratro.resource.database.MemoryResourcesDatabase

class AndroidResourcesDatabaseFactory(private val context: Context) {
    fun create(): IResourcesDatabase = MemoryResourcesDatabase()
}
