// Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime, not served by Maven Central): the binding component type; this app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
