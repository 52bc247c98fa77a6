// Invented library name for Kotlin's Function0 (a callback run with invoke).
package sn;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
}
