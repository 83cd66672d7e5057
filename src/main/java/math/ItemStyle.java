package math;

/**
 * What a row shows at its trailing end: nothing, a check mark, a switch, a button and so on. Each
 * kind is a subclass; rows bind the view that their style's kind asks for.
 */
public abstract class ItemStyle {
}
