// Invented library name for Groupie's GroupAdapter without a type argument.
package hl;

public class g_2 extends d_2<h_2> {
}
