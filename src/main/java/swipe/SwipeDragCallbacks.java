package swipe;

/**
 * Implemented by view holders to choose their drag and swipe behavior in [ItemSwipeCallback].
 */
public interface SwipeDragCallbacks {
    
    boolean isSwipeEnabled();
    
    boolean isDragEnabled();
    
    /**
     * Defaults to false, which in ItemSwipeCallback limits dragging to the up and down directions
     * only.
     */
    default boolean isLongPressDragEnabled() {
        return false;
    }
    
}
