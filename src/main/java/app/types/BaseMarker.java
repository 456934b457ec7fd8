/*
 * Empty marker interface; it declares no methods or constants.
 */
package app.types;

public interface BaseMarker {
}
