package bindings;

/**
 * Views of view_full_screen_edit_text_row as EditCategoryFragment binds them (kind 25): the root
 * layout, the field's background and the text field.
 */
public final class ViewBindingHolder {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public ViewBindingHolder(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
