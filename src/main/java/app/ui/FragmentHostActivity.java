/*
 * Base activity that shows one fragment in the fragment_container view; subclasses supply that
 * fragment through createFragment. onCreate turns on edge-to-edge drawing and inflates the layout.
 * It then reuses the fragment the FragmentManager restored into the container, or creates and adds
 * a new one, and keeps it in the fragment field. onStart applies the task description held by
 * AppContextProvider each time the activity becomes visible.
 */
package app.ui;

import android.app.ActivityManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentContainerView;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import app.shopping.AppContextProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentHostActivity extends AppCompatActivity {
	public Fragment fragment;

	public abstract Fragment createFragment();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// A scrim colour of 0 leaves the system bars fully transparent; the dark style gives them
		// light icons.
		EdgeToEdge.enable(this, SystemBarStyle.dark(0));
		setContentView(R.layout.activity_fragment);
		FragmentContainerView fragmentContainerView = (FragmentContainerView) findViewById(R.id.fragment_container);
		int color = getColor(R.color.landscapeInsetScrim);
		fragmentContainerView.getClass();
		com.google.android.gms.internal.play_billing.m1_2.h(fragmentContainerView, 527, new IndexedFunction(color, 0));
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.getClass();
		// After recreation the FragmentManager has already re-added the old fragment, so a new one
		// is created only when the container is empty; otherwise two would be stacked.
		Fragment hostFragment = fragmentManager.findFragmentById(R.id.fragment_container);
		if (hostFragment == null) {
			hostFragment = createFragment();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragment_container, hostFragment, null);
			transaction.commit();
		}
		this.fragment = hostFragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		AnyListApp anyListApp = AnyListApp.instance;
		// Read on every start, so a changed description is picked up when the user returns to the
		// activity.
		setTaskDescription((ActivityManager.TaskDescription) AppContextProvider.getInstance().taskDescription.getValue());
	}
}
