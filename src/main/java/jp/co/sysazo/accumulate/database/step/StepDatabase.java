package jp.co.sysazo.accumulate.database.step;

import i1.v_2;
import stepdao.StepDao;

/**
 * Room database holding the step table; StepDatabase_Impl builds it.
 */
public abstract class StepDatabase extends v_2 {

    public abstract StepDao getStepDao();
}
