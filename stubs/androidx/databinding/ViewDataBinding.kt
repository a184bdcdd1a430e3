// Stand-in for the data binding runtime (not served): the base of the generated bindings, holding
// the root view that was bound.
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(bindingComponent: DataBindingComponent?, val root: View)
