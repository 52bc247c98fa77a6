package app.elsanex

import androidx.fragment.app.DialogFragment

/**
 * Base of the review promotion dialog.
 */
abstract class BaseDialogFragment : DialogFragment()
