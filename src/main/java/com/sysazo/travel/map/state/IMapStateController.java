/*
 * Contract for a controller that is set up with init and changes map state given a name and a
 * Bundle, returning a boolean.
 */
package com.sysazo.travel.map.state;

import android.os.Bundle;

public interface IMapStateController {

    void init();

    boolean changeState(String fromName, Bundle arguments);

}
