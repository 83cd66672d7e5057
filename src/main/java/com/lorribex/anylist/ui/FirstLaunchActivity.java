package com.lorribex.anylist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorribex.anylist.R;

import app.ui.FirstLaunchPagerAdapter;
import app.ui.PageChangeListener;
import app.ui.PagerNavListener;
import app.ui.ViewActionListener;
import onboarding.PagerScreenBinding;

/**
 * The first screen while nobody is signed in: the logo page and a page per feature
 * (FirstLaunchPagerAdapter), with back and next controls, and the button that opens the
 * create-account / sign-in screens. When that flow ends with a result, the user's data loads in
 * its place (UserDataLoadingActivity).
 */
public final class FirstLaunchActivity extends AppCompatActivity {
    public final e.c_2 activityLauncher = new e.c_2((androidx.activity.result.ActivityResultLauncher) registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // An account was made or signed into: its data loads next, in place of this screen.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = new Intent(this, UserDataLoadingActivity.class);
                    intent.setFlags(268468224);
                    startActivity(intent);
                    finish();
                }
            }));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_launch);
        ViewPager pager = findViewById(R.id.first_launch_pager);
        pager.setAdapter(new FirstLaunchPagerAdapter(this));
        Button previousButton = findViewById(R.id.first_launch_previous_button);
        ImageView previousChevron = findViewById(R.id.first_launch_previous_chevron);
        Button nextButton = findViewById(R.id.first_launch_next_button);
        ImageView nextChevron = findViewById(R.id.first_launch_next_chevron);
        // The primary controls step back, the secondary ones forward (the last page has no next).
        PagerScreenBinding binding = new PagerScreenBinding(pager, previousButton, previousChevron, nextButton, nextChevron);
        PageChangeListener pageListener = new PageChangeListener(binding, 0);
        pager.addOnPageChangeListener(pageListener);
        pageListener.onPageSelected(pager.getCurrentItem());
        previousButton.setOnClickListener(new PagerNavListener(binding, 0));
        nextButton.setOnClickListener(new PagerNavListener(binding, 1));
        findViewById(R.id.first_launch_get_started_button).setOnClickListener(new ViewActionListener(this, 0));
    }
}
