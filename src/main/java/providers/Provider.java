package providers;

/**
 * Marks an object that a registry keeps under a class key and hands out when asked
 * (BindingRegistry.register); the recipe navigation helpers are one.
 */
public interface Provider {
}
