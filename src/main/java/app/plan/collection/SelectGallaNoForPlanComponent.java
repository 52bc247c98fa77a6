package app.plan.collection;

public interface SelectGallaNoForPlanComponent {

   /**
    * The parameter type matches the cast in SelectGallaNoForPlanFragmentBase.inject().
    */
   void injectSelectGallaNoForPlan(
         com.sysazo.travel.ui.plan.create.from.collection.SelectGallaNoForPlanFragment fragment
   );
}
