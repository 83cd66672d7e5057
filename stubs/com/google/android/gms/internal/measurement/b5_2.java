// Stands for the app's navigation-intent builder that sits in this shortened package: an Intent that opens a fragment as the root of a navigation activity.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class b5_2 {
    /** The activity that shows a root fragment given by class name. */
    static final String NAVIGATION_ACTIVITY = "com.lorribex.anylist.ui.BaseNavigationActivity";

    private b5_2() {
    }

    /** Opens fragmentClass with args in the given activity class. */
    public static Intent a(Context context, Object activityClass, Object fragmentClass, Bundle args) {
        Intent intent = new Intent(context, javaClass(activityClass));
        intent.putExtra("com.lorribex.anylist.root_fragment_class_name", javaClass(fragmentClass).getName());
        intent.putExtra("com.lorribex.anylist.fragment_args", args);
        return intent;
    }

    /** Opens fragmentClass with args in the navigation activity. */
    public static Intent b(Context context, Object fragmentClass, Bundle args) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), NAVIGATION_ACTIVITY);
        intent.putExtra("com.lorribex.anylist.root_fragment_class_name", javaClass(fragmentClass).getName());
        intent.putExtra("com.lorribex.anylist.fragment_args", args);
        return intent;
    }

    static Class<?> javaClass(Object type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        return JvmClassMappingKt.getJavaClass((KClass<?>) type);
    }
}
