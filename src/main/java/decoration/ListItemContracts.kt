package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The divider between the rows of a vertical list: the theme's list divider under each row.
 */
class ListItemContracts(context: Context) : DividerItemDecoration(context, VERTICAL)
