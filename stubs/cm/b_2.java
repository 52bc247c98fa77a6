// Invented library name for RxJava 2's CompositeDisposable: the same wrapper as disposables.b_2.
package cm;

public class b_2 extends disposables.b_2 {
}
