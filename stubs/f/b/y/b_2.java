// Invented library name for RxJava 2's CompositeDisposable: the same wrapper as disposables.b_2.
package f.b.y;

public class b_2 extends disposables.b_2 {
}
