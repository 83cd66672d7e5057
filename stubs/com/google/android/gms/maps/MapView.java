// Stand-in for Google Maps' MapView (Maps is not served): an empty frame whose lifecycle helper C hands out a plain map (mapsupport.PlainMap) once the view is created.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public final com.bugsnag.android.h0_2 C = new com.bugsnag.android.h0_2();

    public MapView(Context context) {
        super(context);
        C.mapContext = context;
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        C.mapContext = context;
    }
}
