package toolbar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.util.HashMap;
import java.util.Set;

/**
 * The annotation toolbar's state: disabled tool modes and shown button kinds.
 */
public class ToolbarViewModel extends ViewModel {

    private final MutableLiveData<Set<ToolManager.ToolMode>> disabledToolModes = new MutableLiveData<>();
    private final MutableLiveData<HashMap<ToolbarButtonType, Boolean>> buttonTypesVisible =
            new MutableLiveData<>(new HashMap<ToolbarButtonType, Boolean>());

    public void setDisabledToolModes(Set<ToolManager.ToolMode> modes) {
        disabledToolModes.setValue(modes);
    }

    public void setButtonTypeVisible(ToolbarButtonType type, boolean visible) {
        HashMap<ToolbarButtonType, Boolean> map = buttonTypesVisible.getValue();
        map.put(type, visible);
        buttonTypesVisible.setValue(map);
    }
}
