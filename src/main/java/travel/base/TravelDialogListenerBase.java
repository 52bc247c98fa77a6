package travel.base;

import ml.b_2;

import app.di.a_2;

/**
 * Empty abstract type; subclasses supply every method of the listed interfaces.
 */
public abstract class TravelDialogListenerBase implements b_2,
        a_2.a_3,
        rl.b_2.d_2,
        ul.a_2 {
}
