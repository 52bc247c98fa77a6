// Invented library name for Gson (see mb.Gson).
package mb;

public class f_2 extends Gson {

    public f_2() {
    }

    f_2(com.google.gson.Gson gson) {
        super(gson);
    }
}
