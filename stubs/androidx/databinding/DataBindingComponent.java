// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding): the component handed through bindings.
package androidx.databinding;

/** The app declares no binding adapters needing instance state, so the component carries no members. */
public interface DataBindingComponent {
}
