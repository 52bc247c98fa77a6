package app.common

import android.content.Context

/**
 * The application-wide resource helper that AppModule provides; nothing calls a member of it yet.
 */
class ResourceHelper(context: Context)
