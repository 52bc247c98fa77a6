package app.plan.collection;

public interface SortGallaNoForPlanComponent {

   /**
    * Takes CreatePlanFromCollectionFragment, matching the cast in
    * SortGallaNoForPlanFragmentBase.inject().
    */
   void injectSortGallaNoForPlan(
         com.sysazo.travel.ui.plan.create.from.collection.CreatePlanFromCollectionFragment fragment
   );
}
