/*
 * Marker interface combining b_2 with DeserializedMember and adding no members of its own.
 */
package deserialization

import uq0.b_2

interface AnnotatedDescriptor: b_2, DeserializedMember
