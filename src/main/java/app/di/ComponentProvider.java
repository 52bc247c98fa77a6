/*
 * Supplies a component on demand; SingletonComponentHolder calls get until it returns a non-null
 * value and then keeps that value.
 */
package app.di;

public interface ComponentProvider {
    Object get();
}
