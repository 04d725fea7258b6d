/*
 * Declares BlockingResourcesFactory, a class with no members or behavior.
 */
package app.resources

class BlockingResourcesFactory {

}
