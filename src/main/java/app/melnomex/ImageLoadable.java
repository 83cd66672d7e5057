/*
 * Mixin that shows a holder's photo from the sync cache and falls back to a placeholder until the
 * file is present. loadPhoto does the work. When the file is cached, it builds a Glide request
 * sized to the ImageView's max bounds. When it is not, it shows the placeholder, removes the name
 * from the cache manager and hands the holder to the shared bus, so that a later call to
 * onPhotoDownloaded can reload it. Implementers supply getPlaceholderId, getPhotoFileName and an
 * override of one of the two ImageView getters.
 */
package app.melnomex;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lorribex.anylist.AnyListApp;

import app.cache.CacheManager;
import app.events.EventBusHolder;
import logging.Logger2;
import app.sync.KeyHolder;
import app.sync.UserDataManager;
import app.shopping.AppContextProvider;

import java.io.File;

public interface ImageLoadable {
    Integer getPlaceholderId();

    String getPhotoFileName();

    /**
     * Every other default reads the view through this getter. Without an override of it or of
     * getPhotoImageView it yields null, and the loaders then throw NullPointerException on their
     * first view call.
     */
    default ImageView getImageView2() { return getPhotoImageView(); }

    /** The same view, as some holders name it; a holder overrides one of the two. */
    default ImageView getPhotoImageView() { return null; }

    /**
     * Returns at once unless af.k_2.a accepts the current file name together with the event key.
     * Otherwise it reloads first, and only then calls k on the bus, and only when d reports this
     * holder; loadPhoto makes the same d check before it calls i.
     */
    default void onPhotoDownloaded(KeyHolder event) {
        if (!af.k_2.a(getPhotoFileName(), event.key)) {
            return;
        }
        loadPhoto();
        dh.d_2 eventBus = EventBusHolder.bus;
        if (eventBus.d(this)) {
            eventBus.k(this);
        }
    }

    /**
     * With no UserDataManager instance, only a warning is logged and the view is left as it was.
     */
    default void loadPhoto() {
        UserDataManager syncManager = UserDataManager.instance;
        if (syncManager != null) {
            CacheManager cacheManager = syncManager.cacheManager;
            String photoFilename = getPhotoFileName();
            // A null name means there is no photo. showBitmap(null) clears and hides the view, and
            // the bus is not touched.
            if (photoFilename == null) {
                showBitmap(null);
                return;
            }
            if (cacheManager.getPhotoFile(photoFilename).exists()) {
                ImageView imageView = getImageView2();
                // The max bounds are read up front because they choose the requested size further
                // down.
                int maxWidth = imageView.getMaxWidth();
                ImageView imageView2 = getImageView2();
                int maxHeight = imageView2.getMaxHeight();
                q2.a0_2 host = null;
                // A row holder whose popup host exists and has a non-null f0 builds its request
                // from that host. Every other case builds it from the ImageView itself.
                if (this instanceof BaseRowViewHolder) {
                    host = ((BaseRowViewHolder) this).popup;
                }
                com.bumptech.glide.o_2 reqManager2;
                if (host != null && host.f0() != null) {
                    reqManager2 = com.bumptech.glide.b_2.b(host.f0()).e(host);
                } else {
                    reqManager2 = com.bumptech.glide.b_2.d(getImageView2());
                }
                File photoFile = cacheManager.getPhotoFile(photoFilename);
                y4.a_2 listenerBuilder = reqManager2.k(Drawable.class).D(photoFile);
                // Views with adjustViewBounds get FitCenter and others get CenterCrop, each passed
                // with its own p4.m_2 constant.
                com.bumptech.glide.l_2 reqBuilder2 = getImageView2().getAdjustViewBounds() ? (com.bumptech.glide.l_2) listenerBuilder.m(p4.m_2.c, new com.bumptech.glide.load.resource.bitmap.FitCenter(), true) : (com.bumptech.glide.l_2) listenerBuilder.u(p4.m_2.d, new com.bumptech.glide.load.resource.bitmap.CenterCrop());
                // Limit the requested size to the view's max bounds when they are set
                boolean widthBounded = false;
                boolean heightBounded = false;
                // ImageView reports Integer.MAX_VALUE when no max is set, so only values strictly
                // between 0 and that count as bounds. For example, maxWidth 300 with no max height
                // gives h(300, 300), 300 and 200 give h(300, 200), and neither set leaves the size
                // unchanged.
                if (maxWidth > 0 && maxWidth < Integer.MAX_VALUE) {
                    widthBounded = true;
                }
                if (maxHeight > 0 && maxHeight < Integer.MAX_VALUE) {
                    heightBounded = true;
                }
                if (widthBounded && heightBounded) {
                    reqBuilder2 = (com.bumptech.glide.l_2) reqBuilder2.h(maxWidth, maxHeight);
                } else if (widthBounded) {
                    reqBuilder2 = (com.bumptech.glide.l_2) reqBuilder2.h(maxWidth, maxWidth);
                } else if (heightBounded) {
                    reqBuilder2 = (com.bumptech.glide.l_2) reqBuilder2.h(maxHeight, maxHeight);
                }
                reqBuilder2.B(getImageView2());
                // The view is forced VISIBLE because an earlier showBitmap(null) may have hidden
                // it.
                getImageView2().setVisibility(0);
                return;
            }
            // Photo not cached yet: show the placeholder and wait for the download event
            Integer resourceId = getPlaceholderId();
            if (resourceId != null) {
                showImageResource(resourceId);
            } else {
                showBitmap(null);
            }
            cacheManager.removeFromCache(photoFilename);
            dh.d_2 eventBus = EventBusHolder.bus;
            // i is called only when d does not report this holder, which is the same test
            // onPhotoDownloaded applies before calling k.
            if (!eventBus.d(this)) {
                eventBus.i(this);
            }
        } else {
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        }
    }

    /**
     * Calls l on an app-wide request manager with an m_2 wrapping the view before it touches the
     * view. A non-null bitmap is shown; null clears the drawable and sets GONE.
     */
    default void showBitmap(Bitmap bitmap) {
        AnyListApp context = AppContextProvider.getApp();
        com.bumptech.glide.o_2 reqManager = com.bumptech.glide.b_2.b(context).c(context);
        ImageView imageView = getImageView2();
        reqManager.l(new com.bumptech.glide.m_2(imageView));
        if (bitmap != null) {
            getImageView2().setImageBitmap(bitmap);
        } else {
            getImageView2().setImageDrawable(null);
        }
        getImageView2().setVisibility(bitmap != null ? 0 : 8);
    }

    /**
     * Makes the same l call as showBitmap, then sets the resource and forces VISIBLE, so the
     * placeholder appears even if the view was hidden.
     */
    default void showImageResource(int resId) {
        AnyListApp context = AppContextProvider.getApp();
        com.bumptech.glide.o_2 reqManager = com.bumptech.glide.b_2.b(context).c(context);
        ImageView imageView = getImageView2();
        reqManager.l(new com.bumptech.glide.m_2(imageView));
        getImageView2().setImageResource(resId);
        getImageView2().setVisibility(0);
    }

    default void setImageResourceId(int resId) {
        showImageResource(resId);
    }

    /**
     * Both updatePhotoView and bindPhoto just rerun loadPhoto, so each call may again hand the
     * holder to the bus while the file is still missing.
     */
    default void updatePhotoView() {
        loadPhoto();
    }

    default void bindPhoto() {
        loadPhoto();
    }
}
