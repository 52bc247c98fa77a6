package itinerary;

/**
 * Hilt base of {@link LayoutSelectDialog}: the same component, context and view-model factory as
 * {@link ItineraryDialogBase}. The dialog has no injected fields.
 */
public abstract class LayoutDialogBase extends ItineraryDialogBase {
}
