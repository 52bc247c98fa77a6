package app.treasure

/**
 * The treasure-data manager that AppModule provides as a singleton.
 */
interface TreasureManager
