// Invented library name for Gson (see mb.Gson).
package mb;

public class JsonEncoder extends Gson {
}
