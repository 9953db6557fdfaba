/*
 * Empty abstract ViewModel subclass with only a no-argument constructor.
 */
package app.routine2;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
    public BaseViewModel() {}
}
