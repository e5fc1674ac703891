/*
 * Keeps the selection count across configuration changes, so the action mode title survives a
 * screen rotation.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the number of files selected in multi-select mode, as a string, for the action mode title.
 */
public class SelectionViewModel extends ViewModel {
    /**
     * Holds null until the first count is set.
     */
    public final MutableLiveData<String> selectedCount = new MutableLiveData<>();
}
