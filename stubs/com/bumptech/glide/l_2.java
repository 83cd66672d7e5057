// Stands for com.bumptech.glide.RequestBuilder (shortened name): wraps the real request builder.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 extends y4.a_2 {
    public final Context context;

    public l_2(RequestBuilder builder, Context context) {
        super(builder);
        this.context = context;
    }

    /** load: sets what the request loads (a file, a URI or a drawable resource id). */
    public l_2 D(Object model) {
        if (model instanceof Integer) {
            builder = builder.load((Integer) model);
        } else if (model instanceof Uri) {
            builder = builder.load((Uri) model);
        } else if (model instanceof File) {
            builder = builder.load((File) model);
        } else {
            builder = builder.load(model);
        }
        return this;
    }

    /**
     * Applies the resource theme and signature to a request that loads a resource. The real
     * builder's load of a resource id or resource URI already applies them, so the request is
     * handed back as it is.
     */
    public l_2 y(l_2 request) {
        return request;
    }

    /** into: starts the load into the view. */
    public void B(ImageView view) {
        builder.into(view);
    }
}
