/*
 * Empty interface extending TypedMarker, passing its own V as R.
 */
package app.types;

public interface ValueMarker<V> extends TypedMarker<V> {
}
