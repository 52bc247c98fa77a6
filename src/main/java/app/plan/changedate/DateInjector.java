/*
 * Declares a single injection method whose argument is a LocalDate.
 */
package app.plan.changedate;

import java.time.LocalDate;

public interface DateInjector {
  void injectDate(LocalDate obj);
}
