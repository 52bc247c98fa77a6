/*
 * The fragment base class casts its generated component to this interface to inject an
 * EditCollectionFragment.
 */
package collection.edit;

public interface EditCollectionComponent {
  void inject(EditCollectionFragment editCollectionFragment);
}
