/*
 * Holds what a grocery bag animation needs: the drawable ids of its 32 frames in order, the
 * Resources to load them from, the ImageView to draw into, and byte buffers for frame data. The
 * constructor stores only the resources and the view, so player and every slot of frameBuffers
 * start out null.
 */
package app.grocery.ui;

import android.content.res.Resources;
import android.widget.ImageView;

import com.lorribex.anylist.R;

import frames.FrameDecoder;

public final class GroceryBagAnimator {
    /**
     * Frame ids in playback order, 0000 through 0031, so there are 32 of them.
     */
    public static final int[] bagAnimationFrames = {R.drawable.grocery_bag_animation_0000, R.drawable.grocery_bag_animation_0001, R.drawable.grocery_bag_animation_0002, R.drawable.grocery_bag_animation_0003, R.drawable.grocery_bag_animation_0004, R.drawable.grocery_bag_animation_0005, R.drawable.grocery_bag_animation_0006, R.drawable.grocery_bag_animation_0007, R.drawable.grocery_bag_animation_0008, R.drawable.grocery_bag_animation_0009, R.drawable.grocery_bag_animation_0010, R.drawable.grocery_bag_animation_0011, R.drawable.grocery_bag_animation_0012, R.drawable.grocery_bag_animation_0013, R.drawable.grocery_bag_animation_0014, R.drawable.grocery_bag_animation_0015, R.drawable.grocery_bag_animation_0016, R.drawable.grocery_bag_animation_0017, R.drawable.grocery_bag_animation_0018, R.drawable.grocery_bag_animation_0019, R.drawable.grocery_bag_animation_0020, R.drawable.grocery_bag_animation_0021, R.drawable.grocery_bag_animation_0022, R.drawable.grocery_bag_animation_0023, R.drawable.grocery_bag_animation_0024, R.drawable.grocery_bag_animation_0025, R.drawable.grocery_bag_animation_0026, R.drawable.grocery_bag_animation_0027, R.drawable.grocery_bag_animation_0028, R.drawable.grocery_bag_animation_0029, R.drawable.grocery_bag_animation_0030, R.drawable.grocery_bag_animation_0031};
    /**
     * A fixed 1024-byte scratch array, allocated once for each animator.
     */
    public final byte[] buffer = new byte[1024];
    /**
     * Its length, 32, equals the number of ids in bagAnimationFrames.
     */
    public final byte[][] frameBuffers = new byte[32][];
    public final ImageView imageView;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public FrameDecoder player;
    public final Resources resources;

    public GroceryBagAnimator(Resources resources2, ImageView imageView2) {
        this.resources = resources2;
        this.imageView = imageView2;
    }
}
