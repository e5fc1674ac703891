// Stand-in for androidx.databinding's runtime, which is not served here: the members the app calls.
package androidx.databinding;

/** Holds the binding adapters a layout asks for; this app's layouts ask for none. */
public interface DataBindingComponent {
}
