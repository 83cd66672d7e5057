package app.imagezoom;

/** Hears a confirmed single tap on the zoomable image. */
public interface SingleTapListener {
    void onSingleTapConfirmed();
}
