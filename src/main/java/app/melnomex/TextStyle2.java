/*
 * The two text sizes a LabelItem can carry; its constructor always picks LargeText.
 */
package app.melnomex;

public enum TextStyle2 {
    Default,
    LargeText
}
