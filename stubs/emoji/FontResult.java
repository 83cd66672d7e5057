// Stand-in for androidx.core's downloadable-font result (uri and result code, 0 = OK); not reached by the app's jobs. In package emoji, not fonts: a class folder named fonts/ on the class path hides android-all's fonts/ from Robolectric's native runtime, which then finds no system fonts.
package emoji;

import android.net.Uri;

public class FontResult {
    public final Uri uri;
    public final int resultCode;

    public FontResult(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
