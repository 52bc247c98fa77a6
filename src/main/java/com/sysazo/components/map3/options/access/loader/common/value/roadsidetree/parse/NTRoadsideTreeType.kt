package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse

/**
 * Kind of a roadside tree, by the code the data uses.
 */
enum class NTRoadsideTreeType(val code: Int) {
    CHERRY(1),
    GINKGO(2),
    ZELKOVA(3),
    MAPLE(4),
    OTHER(0);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): NTRoadsideTreeType? = values().firstOrNull { it.code == code }
    }
}
