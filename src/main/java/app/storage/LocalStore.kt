package app.storage

import android.content.Context

/**
 * The application-wide local store that AppModule provides; nothing calls a member of it yet.
 */
class LocalStore(context: Context)
