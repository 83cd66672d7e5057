package com.lorribex.anylist.widgets;

import app.widget.WidgetConfigActivity;

/** The screen the home screen opens when the widget is added: the user picks the lists it shows. */
public final class MultipleListsWidgetConfigureActivity extends WidgetConfigActivity {
    @Override
    public String getSignedInFragmentClassName() {
        return app.widget.MultipleListsWidgetConfigFragment.class.getName();
    }
}
