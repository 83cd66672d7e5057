package app.ui.lists;

/**
 * Rethrows a checked exception (a malformed serialized extra's InvalidProtocolBufferException)
 * unchanged from code that declares none, as the lists screens' callbacks do.
 */
public final class UncheckedRethrow {
    private UncheckedRethrow() {
    }

    // The return type only lets callers write "throw UncheckedRethrow.sneakyThrow(e)"; it never returns.
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
