/*
 * Empty generic interface with type parameter R and no members.
 */
package app.types;

public interface TypedMarker<R> {
}
