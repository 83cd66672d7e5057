// Stands for androidx.lifecycle.viewmodel.InitializerViewModelFactory (shortened name): hands on to the real factory it wraps.
package v2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public class d_2 implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory factory;

    public d_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return factory.create(modelClass, extras);
    }
}
