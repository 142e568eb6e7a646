/*
 * Stores the current ToolManager in LiveData so that observers are told when it is replaced.
 */
package toolmanager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.soldebex.pdf.tools.ToolManager;

/**
 * Holds the tool manager of the current document tab.
 */
public class ToolManagerViewModel extends ViewModel {

    private final MutableLiveData<ToolManager> toolManager = new MutableLiveData<>();

    /**
     * Returns null until setToolManager is first called.
     */
    public ToolManager getToolManager() {
        return toolManager.getValue();
    }

    /**
     * setValue must be called on the main thread.
     */
    public void setToolManager(ToolManager manager) {
        toolManager.setValue(manager);
    }

    public void observeToolManager(LifecycleOwner owner, Observer<ToolManager> observer) {
        toolManager.observe(owner, observer);
    }
}
