// Stand-in for the list library's data binding mapper (not served): it holds no layouts.
package com.drake.brv

import androidx.databinding.MergedDataBinderMapper

class DataBinderMapperImpl : MergedDataBinderMapper()
