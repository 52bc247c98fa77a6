// Invented library name for Gson (see mb.Gson).
package d.f.b;

public class f_2 extends mb.Gson {
}
