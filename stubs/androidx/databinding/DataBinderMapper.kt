// Stand-in for the data binding runtime (not served): maps a layout and its tagged root view to
// the binding class made for it.
package androidx.databinding

import android.view.View

abstract class DataBinderMapper {
    abstract fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?

    abstract fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding?

    abstract fun getLayoutId(tag: String?): Int

    abstract fun convertBrIdToString(localId: Int): String?

    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}
