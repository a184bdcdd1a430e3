// Stand-in for the data binding runtime (not served): the component handed to each binding.
package androidx.databinding

interface DataBindingComponent
