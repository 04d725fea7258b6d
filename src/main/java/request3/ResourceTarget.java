/*
 * A target that can also report whether it is ready to receive a resource.
 */
package request3;

@Deprecated
public abstract class ResourceTarget<ResourceT> implements Target<ResourceT> {

  public abstract boolean isReady();
}
