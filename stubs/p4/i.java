// Stands for com.bumptech.glide.load.resource.bitmap.FitCenter (shortened name).
package p4;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class i extends FitCenter {
}
