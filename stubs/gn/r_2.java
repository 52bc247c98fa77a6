// Invented library name for Kotlin's NoWhenBranchMatchedException.
package gn;

import kotlin.NoWhenBranchMatchedException;

public class r_2 extends NoWhenBranchMatchedException {

    public r_2() {
    }
}
