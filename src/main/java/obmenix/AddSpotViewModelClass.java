package obmenix;

/** Add Spot ViewModel Class Name */
public final class AddSpotViewModelClass {
    /**
     * Fully qualified name that SpotViewModelNameProvider passes to d_2.d. Changing it changes the
     * lookup name.
     */
    public static String getClassName() {
        return "com.sysazo.travel.ui.collection.spot.add.AddSpotFromFavoriteViewModel";
    }
}
