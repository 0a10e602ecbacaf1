// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding), which no
// registry serves: the bindings only pass it along; this app's layouts need no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
