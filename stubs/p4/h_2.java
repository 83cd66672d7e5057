// Stands for com.bumptech.glide.load.resource.bitmap.CenterCrop (shortened name).
package p4;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class h_2 extends CenterCrop {
}
