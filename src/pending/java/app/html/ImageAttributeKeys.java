package app.html;

/**
 * A namespace for keys of properties of images.
 */
public abstract class ImageAttributeKeys {
    /**
     * Key for whether the image's replacement text is a link.
     */
    public static final ae.g_2 imageReplacementTextIsLink = new ae.g_2("image-replacement-text-is-link");
    /**
     * Key for the image's size.
     */
    public static final ae.g_2 imageSize = new ae.g_2("image-size");
    /**
     * Key for the image's destination.
     */
    public static final ae.g_2 imageDestination = new ae.g_2("image-destination");
}
