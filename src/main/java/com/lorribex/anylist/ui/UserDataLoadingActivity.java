package com.lorribex.anylist.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorribex.anylist.R;

import org.greenrobot.eventbus.Subscribe;

import app.events.EventBusHolder;
import app.sync.SyncEventHolder;
import app.sync.SyncState;
import app.sync.UserDataManager;

/**
 * Shown right after signing in: waits until the signed-in user's data has loaded (the sync
 * manager's loading-state event), then replaces itself and the sign-in screens with the main
 * screen. A failed load also moves on; the main screen shows what there is.
 */
public final class UserDataLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data_loading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusHolder.bus.register(this);
        showMainScreenWhenLoaded();
    }

    @Override
    protected void onStop() {
        EventBusHolder.bus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public final void syncManagerDidChangeLoadingState(SyncEventHolder event) {
        showMainScreenWhenLoaded();
    }

    private void showMainScreenWhenLoaded() {
        UserDataManager manager = UserDataManager.instance;
        if (manager == null || manager.loadState == SyncState.Loading || isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK: Back does not lead to the sign-in screens.
        intent.setFlags(268468224);
        startActivity(intent);
        finish();
    }
}
