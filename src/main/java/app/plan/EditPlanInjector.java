/*
 * Injection target type; HiltEditPlanFragment casts its generated component to it.
 */
package app.plan;

public interface EditPlanInjector {

    void inject(EditPlanFragment fragment);

}
