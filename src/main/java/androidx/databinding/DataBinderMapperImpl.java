// The app's merged mapper, as the binding compiler generates it: DataBindingUtil loads it by this name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.sysazo.travel.DataBinderMapperImpl());
    }
}
