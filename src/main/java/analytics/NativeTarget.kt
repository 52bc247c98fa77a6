/*
 * Two native targets, each tagged with a string label; fromLabel looks one up by exact label
 * match.
 */
package analytics

enum class NativeTarget(val label : String){
    NATIVE_TOP("top"),
    NATIVE_MY_PAGE("mypage"),
    ;
    companion object {
        /**
         * 引数のvalueとlabelが一致するNativeTargetを返します.一致するものが無ければnullを返します.
         */
        fun fromLabel(value: String) : NativeTarget? =
            values().firstOrNull { target -> target.label == value }
    }

}
