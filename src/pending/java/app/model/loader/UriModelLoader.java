/*
 * Adapts String or URL models to a delegate ModelLoader, with the kind fixed by type: 0 for String
 * and any other value for URL. Strings are turned into a Uri before delegation, and URLs are
 * wrapped in a UrlModel.
 */
package app.model.loader;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import loadoptions.EncodeOptions;

public final class UriModelLoader implements ModelLoader {
    public final int type;
    public final ModelLoader delegate;

    public UriModelLoader(ModelLoader modelLoader, int i) {
        this.type = i;
        this.delegate = modelLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        // The cast is the only check: a model of the wrong class throws ClassCastException, and
        // any model of the right class, or null, gives true.
        switch (this.type) {
            case 0:
                obj = (String) obj;
                break;
            default:
                obj = (URL) obj;
                break;
        }
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, EncodeOptions encodeOptions) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                Uri fromFile;
                // A null or empty string gives no load data.
                if (TextUtils.isEmpty(str)) {
                    fromFile = null;
                } else if (str.charAt(0) == '/') {
                    fromFile = Uri.fromFile(new File(str));
                } else {
                    fromFile = Uri.parse(str);
                    // A string without a scheme is treated as a file path.
                    if (fromFile.getScheme() == null) {
                        fromFile = Uri.fromFile(new File(str));
                    }
                }
                if (fromFile != null) {
                    ModelLoader modelLoader = this.delegate;
                    // Null is returned when the delegate does not handle the Uri.
                    if (modelLoader.handles(fromFile)) {
                        return modelLoader.buildLoadData(fromFile, i, i2, encodeOptions);
                    }
                }
                return null;
            default:
                return this.delegate.buildLoadData(new UrlModel((URL) obj), i, i2, encodeOptions);
        }
    }
}
