package androidx.databinding;

/**
 * What the Android Gradle plugin would generate for this app: the component interface passed to
 * the bindings. It would hold a getter for each class with instance binding adapters; the app
 * declares none, so it has no methods.
 */
public interface DataBindingComponent {
}
