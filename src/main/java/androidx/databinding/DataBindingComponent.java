package androidx.databinding;

/**
 * The app's binding component, which data binding generates for every app. No binding adapter here is an instance
 * method, so it has no getters.
 */
public interface DataBindingComponent {
}
