/*
 * Builds the first-launch pager: page 0 is a logo page, and each later page shows one entry of
 * FeatureInfo.FEATURES. createPage inflates the page's layout, looks up every required child,
 * fills in or wires them, adds the view to the container and returns that view as the page key.
 * removePage and isPageView work on that same view object. A missing child ends createPage early
 * with null.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.FirstLaunchActivity;

import helpers.ViewBinder;

import paging.PageAdapter;

public final class FirstLaunchPagerAdapter extends PageAdapter {
    /**
     * Used only as the inflation context.
     */
    public final FirstLaunchActivity activity;

    public FirstLaunchPagerAdapter(FirstLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void removePage(ViewPager container, Object page) {
        // Removes the view that createPage added, so page must be that View.
        container.removeView((View) page);
    }

    /**
     * With three features this returns 4: position 0 is the logo, and positions 1 to 3 map to
     * FEATURES indexes 0 to 2.
     */
    @Override
    public final int getPageCount() {
        // The logo page comes before the feature pages.
        return FeatureInfo.FEATURES.size() + 1;
    }

    /**
     * Returns null for every position, so pages carry no titles.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public final Object createPage(ViewPager container, int position) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view;
        // Any position other than 0 gets a feature page; position p reads FEATURES.get(p - 1).
        if (position != 0) {
            View inflated = inflater.inflate(R.layout.view_first_launch_feature_page, container, false);
            view = (ViewGroup) inflated;
            FeatureInfo feature = (FeatureInfo) FeatureInfo.FEATURES.get(position - 1);
            // missingId is set before each lookup, so a failure message names the resource of the
            // view that was not found.
            int missingId = R.id.first_launch_feature_details;
            TextView detailsView = (TextView) ViewBinder.findChild(view, R.id.first_launch_feature_details);
            if (detailsView == null) {
                // For a missing view, the message with its resource name goes to a_2.k, and
                // createPage returns null before anything is added to the container.
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            missingId = R.id.first_launch_feature_image;
            ImageView imageView = (ImageView) ViewBinder.findChild(view, R.id.first_launch_feature_image);
            if (imageView == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            missingId = R.id.first_launch_feature_title;
            TextView titleView = (TextView) ViewBinder.findChild(view, R.id.first_launch_feature_title);
            if (titleView == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            // The root is cast to ConstraintLayout, so the layout's root must be one. Icon, title
            // and description are filled in only after all three lookups succeed.
            ConstraintLayout root = (ConstraintLayout) view;
            imageView.setImageResource(feature.icon);
            titleView.setText(feature.title);
            detailsView.setText(feature.description);
        } else {
            View inflated = inflater.inflate(R.layout.view_first_launch_logo_page, container, false);
            view = (ViewGroup) inflated;
            int missingId = R.id.first_launch_learn_more;
            // The logo page's first four views are only checked for presence; the learn-more
            // button is the only one that gets wired.
            if ((TextView) ViewBinder.findChild(view, R.id.first_launch_learn_more) == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            missingId = R.id.first_launch_learn_more_chevron;
            if ((ImageView) ViewBinder.findChild(view, R.id.first_launch_learn_more_chevron) == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            missingId = R.id.first_launch_logo;
            if ((ImageView) ViewBinder.findChild(view, R.id.first_launch_logo) == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            missingId = R.id.first_launch_tagline;
            if ((TextView) ViewBinder.findChild(view, R.id.first_launch_tagline) == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            missingId = R.id.learn_more_button;
            View learnMoreButton = (Button) ViewBinder.findChild(view, R.id.learn_more_button);
            if (learnMoreButton == null) {
                com.google.protobuf.a_2.k("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            // The click listener is built on the pager container with code 1.
            learnMoreButton.setOnClickListener(new ViewActionListener(container, 1));
        }
        // The view is added here rather than by the caller, and is returned as the page object
        // that isPageView compares with equals.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isPageView(View view, Object page) {
        // A view matches a page only when it equals the object createPage returned.
        return view.equals(page);
    }
}
