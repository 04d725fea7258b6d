/*
 * Common delegate type: a read-write property on any non-null owner object.
 */
package storage.delegates

import kotlin.properties.ReadWriteProperty

interface PropertyDelegate<T>: ReadWriteProperty<Any, T>
