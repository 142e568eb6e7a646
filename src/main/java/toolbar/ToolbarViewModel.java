/*
 * Keeps two LiveData values for the annotation toolbar; they are set by callers and delivered to
 * the observers passed to observe.
 */
package toolbar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.util.HashMap;
import java.util.Set;

/**
 * The annotation toolbar's state from the current document: its disabled tool modes and which
 * button kinds show.
 */
public class ToolbarViewModel extends ViewModel {

    private final MutableLiveData<Set<ToolManager.ToolMode>> disabledToolModes = new MutableLiveData<>();
    /**
     * Starts with an empty map, so an active observer gets a value at once. disabledToolModes
     * starts unset and sends nothing until it is set.
     */
    private final MutableLiveData<HashMap<ToolbarButtonType, Boolean>> buttonTypesVisible =
            new MutableLiveData<>(new HashMap<ToolbarButtonType, Boolean>());

    public void setDisabledToolModes(Set<ToolManager.ToolMode> modes) {
        disabledToolModes.setValue(modes);
    }

    public void setButtonTypeVisible(ToolbarButtonType type, boolean visible) {
        // Changes the map in place, then sets it again so that observers are told. They receive
        // the same map object every time.
        HashMap<ToolbarButtonType, Boolean> map = buttonTypesVisible.getValue();
        map.put(type, visible);
        buttonTypesVisible.setValue(map);
    }

    public void observe(LifecycleOwner owner, Observer<Set<ToolManager.ToolMode>> disabledModesObserver,
            Observer<HashMap<ToolbarButtonType, Boolean>> buttonTypesObserver) {
        disabledToolModes.observe(owner, disabledModesObserver);
        buttonTypesVisible.observe(owner, buttonTypesObserver);
    }
}
