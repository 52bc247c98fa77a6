package address.area

import expandablegroup.ExpandableGroup

/**
 * One row of the area list: a title row for a top-level area, or an area whose [children] open under it.
 * A row with no children has nothing to open and is disabled.
 */
class AddressAreaItem(
    val groupName: String?,
    val children: List<FeatureArea>?,
    val addressCode: String?,
    val region: String?,
    val imgUrl: String?,
    val isGroupTitle: Boolean,
    val isForceOpen: Boolean,
) : ExpandableGroup<FeatureArea>(groupName, children) {
    val isDisabled: Boolean
        get() = children.isNullOrEmpty()
}
