/*
 * Supplies a string argument of a HelpArticleFragment. Kind 0 returns the help article path from
 * the fragment's arguments bundle, and any other kind returns the UTM campaign value. When the
 * bundle is absent or lacks the key, get logs an error and returns null instead of throwing.
 */
package app.ui;

import android.os.BaseBundle;

import app.inject.Supplier;
import logging.Logger2;

public final class BundleStringSupplier implements Supplier {
    public final HelpArticleFragment fragment;
    public final int kind;
    public BundleStringSupplier(HelpArticleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                BaseBundle bundle0 = fragment.arguments;
                if (bundle0 != null) {
                    String s = bundle0.getString("com.lorribex.anylist.help_article_path");
                    if (s != null) {
                        return s;
                    }
                }

                Logger2.error("HELP_ARTICLE_PATH_KEY must not be null!");
                return null;
            // Every kind except 0 lands here, so kind 1 and kind 7 alike read the campaign key.
            default:
                BaseBundle bundle2 = fragment.arguments;
                if (bundle2 != null) {
                    String s = bundle2.getString("com.lorribex.anylist.utm_campaign");
                    if (s != null) {
                        return s;
                    }
                }

                Logger2.error("UTM_CAMPAIGN_KEY must not be null!");
                return null;
        }
    }
}
