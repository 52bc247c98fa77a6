package app.imageselect

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the image picker's bottom sheet.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
