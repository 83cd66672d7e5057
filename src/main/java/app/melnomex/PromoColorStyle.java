/*
 * Colour styles that ColoredTextRowItem carries and compares by identity.
 */
package app.melnomex;

public enum PromoColorStyle {
    ColorPrimary,
    Gray,
    DarkGray;
}
