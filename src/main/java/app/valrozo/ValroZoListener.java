/*
 * Callback for selection and change events on a ValroZo item.
 */
package app.valrozo;

import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

public interface ValroZoListener {

    void onValroZoSelected(ValroZo selectedValroZo);

    void onValroZoChanged(ValroZo selectedValroZo);
}
