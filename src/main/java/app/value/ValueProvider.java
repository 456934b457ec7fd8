/*
 * Declares a single-method source that returns a value of type T.
 */
package app.value;

public interface ValueProvider<T> {
	public T get();
}
