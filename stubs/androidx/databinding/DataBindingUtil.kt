// Stand-in for the data binding runtime (not served): inflates a layout and binds its root through
// the app's mapper.
package androidx.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    private val mapper = DataBinderMapperImpl()

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Binds only the last content child; the real DataBindingUtil binds every added view when
        // a layout adds several.
        return bind(content.getChildAt(content.childCount - 1), layoutId)
    }

    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        return bind(if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else view, layoutId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> bind(root: View, layoutId: Int): T =
        mapper.getDataBinder(null, root, layoutId) as T
}
