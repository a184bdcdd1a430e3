// Stand-in for the data binding library's own mapper (not served): it holds no layouts.
package androidx.databinding.library.baseAdapters

import androidx.databinding.MergedDataBinderMapper

class DataBinderMapperImpl : MergedDataBinderMapper()
