/*
 * Wraps a Runnable so that ReferenceDisposable's consume hook runs it when the wrapped value is
 * consumed.
 */
package disposables;

final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void consume(Runnable value) {
        value.run();
    }
}
