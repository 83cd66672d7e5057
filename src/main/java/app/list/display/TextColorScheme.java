package app.list.display;

/**
 * The text and dismiss-button colours of a feature promotion row: the theme's own, or those for a
 * light or a dark background.
 */
public enum TextColorScheme {
    Automatic,
    OnLight,
    OnDark
}
