package frames;

/**
 * The player of the grocery bag animation that GroceryBagAnimator holds (its player field); the
 * animator keeps the decoded frames itself, so the player has no members of its own yet.
 */
public final class FrameDecoder {
}
