/*
 * Interface adding no members of its own to ClassDescriptor.
 */
package app.descriptors;

import declarations.ClassDescriptor;

public interface EnhancementMarker extends ClassDescriptor {
}
