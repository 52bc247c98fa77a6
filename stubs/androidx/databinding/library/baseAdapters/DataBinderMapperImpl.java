// Stand-in for the databinding-adapters library's generated mapper (not served): it has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
