/*
 * Pairs an NTDatum with a boolean flag; both are set once in the constructor and only read
 * afterwards.
 */
package app.map.overlay;

import com.sysazo.components.common.location.NTDatum;

public class DatumStatus {
    private NTDatum datum;
    private boolean flagged;


    public DatumStatus(NTDatum datum, boolean flagged) {
        this.datum = datum;
        this.flagged = flagged;
    }


    public NTDatum getDatum() {
        return datum;
    }


    public boolean isFlagged() {
        return flagged;
    }


}
