package adapter;

/**
 * A row that the user may drag into another place; its holder shows the drag handle only while
 * isReorderable() is true.
 */
public interface EditableItem {

    boolean isReorderable();
}
