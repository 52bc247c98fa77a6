package app.repository;

import app.util.ItemBase;

import kotlin.Unit;

import zl.s_2;

/**
 * The result carries only Unit, so callers learn completion and nothing else.
 */
public interface ShortcutApi {

    /**
     * Fetches the trip summary for the shortcut.
     *
     * @param itemBase The item to fetch the summary for.
     * @return A Single that completes when the data is fetched.
     */
    s_2<Unit> fetchTripSummary(ItemBase itemBase);
}
