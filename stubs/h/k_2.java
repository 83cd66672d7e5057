// Stands for androidx.appcompat.app.AppCompatActivity (shortened name).
package h;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.viewmodel.CreationExtras;

import shopping.ActionBarHelper;

public class k_2 extends AppCompatActivity {

    /** getViewModelStore under its decompiled name and shortened type. */
    public androidx.lifecycle.z0_2 getModelStore() {
        return new androidx.lifecycle.z0_2(getViewModelStore());
    }

    /** getDefaultViewModelProviderFactory under its decompiled name and shortened type. */
    public androidx.lifecycle.x0_2 getDefaultModelFactory() {
        return new androidx.lifecycle.x0_2(getDefaultViewModelProviderFactory());
    }

    /** getDefaultViewModelCreationExtras under its decompiled names. */
    public CreationExtras getModelExtras() {
        return getDefaultViewModelCreationExtras();
    }

    public CreationExtras getDefaultCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }

    /** setSupportActionBar under the plain grocery screen's name. */
    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** setSupportActionBar under its decompiled name. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar under its decompiled name and type; null when there is no action bar. */
    public ActionBarHelper getActionBarHelper() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new ActionBarHelper(actionBar);
    }
}
