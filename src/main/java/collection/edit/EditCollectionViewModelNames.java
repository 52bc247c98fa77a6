/*
 * Returns the fully qualified class name string that the key class uses.
 */
package collection.edit;

public final class EditCollectionViewModelNames {
  public static String getClassName() {
    return "com.sysazo.travel.ui.collection.edit.EditCollectionViewModel";
  }
}
