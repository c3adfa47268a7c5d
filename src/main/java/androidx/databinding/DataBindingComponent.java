package androidx.databinding;

/**
 * The component interface that binding classes and DataBindingUtil take. Every binding adapter in
 * this app is static, so it has no getters.
 */
public interface DataBindingComponent {
}
