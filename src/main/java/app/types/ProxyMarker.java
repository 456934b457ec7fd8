/*
 * Empty generic interface extending BaseMarker; it declares no members itself.
 */
package app.types;

public interface ProxyMarker<T> extends BaseMarker {
}
