// Small replacement for com.brandongogetap.stickyheaders.StickyLayoutManager (not served): a vertical list layout; section headers scroll with the rows instead of being pinned.
package com.brandongogetap.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyLayoutManager extends LinearLayoutManager {
    /** What the list's adapter tells about its headers; here only the space a pinned header takes. */
    public final HeaderHandler headerHandler;

    public StickyLayoutManager(Context context, Object adapter) {
        super(context);
        this.headerHandler = new HeaderHandler(adapter);
    }

    /** The context comes from the RecyclerView the manager is set on. */
    public StickyLayoutManager(Object adapter) {
        super(null);
        this.headerHandler = new HeaderHandler(adapter);
    }

    public static final class HeaderHandler {
        public final Object adapter;

        HeaderHandler(Object adapter) {
            this.adapter = adapter;
        }

        /** The height that a pinned header covers above the row at the position: none, as headers are not pinned. */
        public int getOffset(int position) {
            return 0;
        }
    }
}
