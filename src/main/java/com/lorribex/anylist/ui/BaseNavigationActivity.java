package com.lorribex.anylist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import account.CurrentUser;
import app.core.UserDefaults;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A screen of its own (an activity) that shows one fragment at the root of a navigation stack:
 * the fragment class named in the intent (or by a subclass) with the arguments in the intent.
 * {@link #createIntent} makes the intent that opens a fragment this way.
 */
public class BaseNavigationActivity extends h.k_2 {
    /** The root fragment's class name in the intent. */
    public static final String ROOT_FRAGMENT_CLASS_NAME_KEY = "com.lorribex.anylist.root_fragment_class_name";
    /** The root fragment's arguments in the intent. */
    public static final String FRAGMENT_ARGS_KEY = "com.lorribex.anylist.fragment_args";

    // Callers read these before they start a navigation screen, which makes sure that this class
    // is loaded; the values mean nothing else.
    public static final int launchMode = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_REQUEST_CODE = 0;
    public static final int navigationRequestCode = 0;
    public static final int navigationState = 0;
    public static final int NAVIGATION_MODE = 0;
    public static final int launchFlags = 0;
    public static final int navigationFlags = 0;
    public static final int flags = 0;
    public static final int code = 0;
    public static final int initMarker = 0;
    public static final int initFlag = 0;
    public static final int INIT_MARKER = 0;
    public static final int NAVIGATION_MARKER = 0;
    public static final int defaultOptions = 0;
    public static final int defaultId = 0;
    public static final int defaultRequestCode = 0;
    public static final int $stable = 0;

    private static final String NAVIGATION_TAG = "com.lorribex.anylist.navigation_fragment";

    public NavigationFragment navigationFragment;

    /**
     * The intent that opens the fragment class (a Class or a KClass) as the root of a navigation
     * screen, with the arguments (none when null).
     */
    public static Intent createIntent(Context context, Object fragmentClass, Bundle arguments) {
        Class<?> type = fragmentClass instanceof KClass
                ? JvmClassMappingKt.getJavaClass((KClass<?>) fragmentClass)
                : (Class<?>) fragmentClass;
        Intent intent = new Intent(context, BaseNavigationActivity.class);
        intent.putExtra(ROOT_FRAGMENT_CLASS_NAME_KEY, type.getName());
        intent.putExtra(FRAGMENT_ARGS_KEY, arguments != null ? arguments : new Bundle());
        return intent;
    }

    /** The root fragment's class name: the one in the intent. */
    public String getRootFragmentClassName() {
        return getIntent().getStringExtra(ROOT_FRAGMENT_CLASS_NAME_KEY);
    }

    public String getFragmentClassName() {
        return getRootFragmentClassName();
    }

    /** The root fragment's arguments: the ones in the intent. */
    public Bundle getFragmentArguments() {
        Bundle arguments = getIntent().getBundleExtra(FRAGMENT_ARGS_KEY);
        return arguments != null ? arguments : new Bundle();
    }

    /** A new root fragment of the class, with the arguments. */
    public BaseFragment createRootFragment() {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getFragmentClassName());
        fragment.setArguments(getFragmentArguments());
        return (BaseFragment) fragment;
    }

    public NavigationFragment getNavigationFragment() {
        return navigationFragment;
    }

    /** The app's screens stay in portrait while the signed-in user's Portrait Lock setting is on. */
    public static void applyOrientationLock(Activity activity) {
        activity.setRequestedOrientation(CurrentUser.current != null && UserDefaults.INSTANCE.getBoolean("ALPortraitOrientationLockEnabledKey")
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientationLock(this);
        if (savedInstanceState == null) {
            NavigationFragment navigation = new NavigationFragment();
            navigation.setRootFragment(createRootFragment());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, navigation, NAVIGATION_TAG)
                    .commitNow();
            this.navigationFragment = navigation;
        } else {
            this.navigationFragment = (NavigationFragment) getSupportFragmentManager().findFragmentByTag(NAVIGATION_TAG);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyOrientationLock(this);
    }

    /** The system Back goes where the shown screen's toolbar back goes; only the last screen leaves. */
    @Override
    public void onBackPressed() {
        if (!goBack(navigationFragment)) {
            super.onBackPressed();
        }
    }

    /**
     * Hands a Back press to the shown screen's popBackStack(); where that does not use it, a screen
     * pushed on the navigation stack is popped, as its back arrow does. False when the screen is
     * the last one.
     */
    public static boolean goBack(Fragment shown) {
        if (shown instanceof BaseFragment && ((BaseFragment) shown).popBackStack()) {
            return true;
        }
        if (shown instanceof NavigationFragment && ((NavigationFragment) shown).fragmentStack.size() > 1) {
            ((NavigationFragment) shown).popFragment(true);
            return true;
        }
        return false;
    }
}
