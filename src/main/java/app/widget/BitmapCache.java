/*
 * A least-recently-used cache whose capacity is counted in bytes, since each entry weighs its
 * bitmap's byte count.
 */
package app.widget;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache {
  public BitmapCache(int maxSize) {
    super(maxSize);
  }

  @Override
  public int sizeOf(Object key, Object value) {
    // The unchecked cast means only Bitmap values may be stored here.
    Bitmap bitmap = (Bitmap) value;
    return bitmap.getByteCount();
  }
}
