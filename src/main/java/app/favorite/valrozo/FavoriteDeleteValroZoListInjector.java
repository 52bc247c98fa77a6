package app.favorite.valrozo;

/**
 * HiltFavoriteDeleteValroZoListFragment casts its generated component to this type to inject.
 */
public interface FavoriteDeleteValroZoListInjector {

    void inject(ValroZoListFragment fragment);

}
