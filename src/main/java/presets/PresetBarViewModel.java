/*
 * Keeps the latest preset bar state in LiveData, so a lifecycle owner's observers get each new
 * state and, once active, the current one; setPresetBarState uses setValue, so it has to be called
 * on the main thread.
 */
package presets;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import presetstate.PresetBarState;

/**
 * Holds the preset bar's state.
 */
public class PresetBarViewModel extends ViewModel {

    private final MutableLiveData<PresetBarState> presetBarState = new MutableLiveData<>();

    public void observePresetBarState(LifecycleOwner owner, Observer<PresetBarState> observer) {
        presetBarState.observe(owner, observer);
    }

    public void removePresetBarObservers(LifecycleOwner owner) {
        presetBarState.removeObservers(owner);
    }

    public void setPresetBarState(PresetBarState state) {
        presetBarState.setValue(state);
    }
}
