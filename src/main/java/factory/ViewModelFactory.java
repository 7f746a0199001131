/*
 * create builds any requested view model by reflection through its no-argument constructor. If the
 * class has no such constructor, or the constructor throws, create fails with a RuntimeException
 * that names the class.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the app's view models through their no-argument constructors, for
 * {@code new ViewModelProvider(owner, new ViewModelFactory())}.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
