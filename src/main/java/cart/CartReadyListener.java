package cart;

/**
 * Told when an integrated shopping page (the cart) is ready to be read; started through
 * TaskRunner, whose delayed action (p5.a_2.a) it is.
 */
public interface CartReadyListener extends p5.a_2 {
    void onCartReady();

    @Override
    default void a() {
        onCartReady();
    }
}
