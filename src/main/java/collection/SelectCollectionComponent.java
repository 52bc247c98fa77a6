/*
 * Declares the injection entry point that fills a SelectCollectionDialog's members.
 */
package collection;

import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.SelectCollectionDialog;

public interface SelectCollectionComponent {

    void inject(SelectCollectionDialog fragment);

}
