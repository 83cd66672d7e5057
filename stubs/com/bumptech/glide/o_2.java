// Stands for com.bumptech.glide.RequestManager (shortened name): wraps the real request manager.
package com.bumptech.glide;

import android.content.Context;

public final class o_2 {
    public final RequestManager manager;
    public final Context context;

    public o_2(RequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /** as: a request whose result is of the given class. */
    public l_2 k(Class<?> resourceClass) {
        return new l_2(manager.as(resourceClass), context);
    }

    /** clear: cancels the request that targets the view and frees what it loaded. */
    public void l(m_2 target) {
        manager.clear(target);
    }
}
