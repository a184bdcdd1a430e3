// Stand-in for the data binding runtime (not served): asks each added mapper, and the mappers it
// depends on, in turn.
package androidx.databinding

import android.view.View

open class MergedDataBinderMapper : DataBinderMapper() {
    private val mappers = mutableListOf<DataBinderMapper>()

    fun addMapper(mapper: DataBinderMapper) {
        if (mappers.none { it.javaClass == mapper.javaClass }) {
            mappers.add(mapper)
            mapper.collectDependencies().forEach(::addMapper)
        }
    }

    /**
     * No match gives null at once; the real class first loads feature-module mappers by name and
     * retries.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) =
        mappers.firstNotNullOfOrNull { it.getDataBinder(component, view, layoutId) }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) =
        mappers.firstNotNullOfOrNull { it.getDataBinder(component, views, layoutId) }

    override fun getLayoutId(tag: String?) = mappers.map { it.getLayoutId(tag) }.firstOrNull { it != 0 } ?: 0

    override fun convertBrIdToString(localId: Int) = mappers.firstNotNullOfOrNull { it.convertBrIdToString(localId) }
}
