// Stands for com.bumptech.glide.load.resource.bitmap.CenterInside (shortened name).
package p4;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public class t_2 extends CenterInside {
}
