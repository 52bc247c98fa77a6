/*
 * Holds a set of integer fare amounts as a mutable, Java-serializable data class, with an overall
 * total and numbered unit fields that Java code reads directly as public fields.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

data class Fare(
        var total: Int = 0,
        @JvmField var unit_0: Int = 0,
        @JvmField var unit_48: Int = 0,

        @JvmField var unit_1: Int = Int.MAX_VALUE,
        @JvmField var unit_2: Int = Int.MAX_VALUE,
        @JvmField var unit_3: Int = Int.MAX_VALUE,
        @JvmField var unit_4: Int = Int.MAX_VALUE,
        @JvmField var unit_5: Int = Int.MAX_VALUE,
        @JvmField var unit_6: Int = Int.MAX_VALUE,
        @JvmField var unit_7: Int = Int.MAX_VALUE,
        @JvmField var unit_10: Int = Int.MAX_VALUE,
        @JvmField var unit_11: Int = Int.MAX_VALUE,
        @JvmField var unit_16: Int = Int.MAX_VALUE,
        @JvmField var unit_17: Int = Int.MAX_VALUE,
        @JvmField var unit_64: Int = Int.MAX_VALUE,
        @JvmField var unit_65: Int = Int.MAX_VALUE,
        @JvmField var unit_66: Int = Int.MAX_VALUE,
        @JvmField var unit_67: Int = Int.MAX_VALUE,
        @JvmField var unit_68: Int = Int.MAX_VALUE,
        @JvmField var unit_69: Int = Int.MAX_VALUE,
        @JvmField var unit_70: Int = Int.MAX_VALUE,
        @JvmField var unit_71: Int = Int.MAX_VALUE,
        @JvmField var unit_72: Int = Int.MAX_VALUE,
        @JvmField var unit_80: Int = Int.MAX_VALUE,
        @JvmField var unit_81: Int = Int.MAX_VALUE,
        @JvmField var unit_82: Int = Int.MAX_VALUE,
        @JvmField var unit_83: Int = Int.MAX_VALUE,
        @JvmField var unit_84: Int = Int.MAX_VALUE,
        @JvmField var unit_85: Int = Int.MAX_VALUE,
        @JvmField var unit_86: Int = Int.MAX_VALUE,
        @JvmField var unit_87: Int = Int.MAX_VALUE,

        @JvmField var unit_95: Int = Int.MAX_VALUE,

        var unit_224: Int = 0,

        @JvmField var unit_1024_2: Int = 0
) : Serializable {
    companion object {
        /**
         * Fixed so that Java serialization accepts streams written by any build that uses the same
         * value; changing it makes such streams fail to deserialize.
         */
        private const val serialVersionUID = -6048509876408715135L
    }
}
