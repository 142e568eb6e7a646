/*
 * Keeps the annotation toolbar's tab list in LiveData: getTabList returns null until setTabList
 * runs, and observers hear of each new list and each change of selection.
 */
package tabstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import tabmodel.ToolbarTabList;

/**
 * Holds the annotation toolbar tabs and tells observers of each new list and selection.
 */
public class ToolbarTabViewModel extends ViewModel {

    private final MutableLiveData<ToolbarTabList> tabList = new MutableLiveData<>();

    public ToolbarTabList getTabList() {
        return tabList.getValue();
    }

    public void setTabList(ToolbarTabList list) {
        tabList.setValue(list);
    }

    public void observeTabList(LifecycleOwner owner, Observer<ToolbarTabList> observer) {
        tabList.observe(owner, observer);
    }

    public void removeTabListObservers(LifecycleOwner owner) {
        tabList.removeObservers(owner);
    }

    /**
     * Selection changes the list in place, then sets that same object again so observers still
     * run; with no list set, nothing happens.
     */
    public void selectTab(String tag) {
        ToolbarTabList list = tabList.getValue();
        if (list != null) {
            list.select(tag);
            tabList.setValue(list);
        }
    }
}
