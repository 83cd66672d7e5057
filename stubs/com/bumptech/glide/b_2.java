// Stands for com.bumptech.glide.Glide (shortened name): hands on to the real Glide's request managers.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class b_2 {
    public final Glide glide;

    private b_2(Glide glide) {
        this.glide = glide;
    }

    /** The Glide of the context, whose managers e and c hand out. */
    public static b_2 b(Context context) {
        return new b_2(Glide.get(context));
    }

    /** The manager bound to a view's host. */
    public static o_2 d(View view) {
        return new o_2(Glide.with(view), view.getContext());
    }

    /** The manager bound to a fragment's lifecycle. */
    public o_2 e(Fragment fragment) {
        return new o_2(glide.getRequestManagerRetriever().get(fragment), fragment.requireContext());
    }

    /** The manager bound to a context (the application's lifecycle for an application context). */
    public o_2 c(Context context) {
        return new o_2(glide.getRequestManagerRetriever().get(context), context);
    }
}
