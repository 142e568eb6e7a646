/*
 * Tab items and the selected tag are LiveData that the switcher dialog reads, and the dialog's
 * user choices go out through a PublishSubject that getEvents exposes for the host to subscribe
 * to. Both setters use setValue, so they belong on the main thread.
 */
package tabswitcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import tabswitcheritem.TabSwitcherItem;

/**
 * Holds the tab switcher's tabs and selected tag, and sends the switcher's events to the host.
 */
public class TabSwitcherViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<TabSwitcherItem>> tabItems = new MutableLiveData<>();
    private final MutableLiveData<String> selectedTag = new MutableLiveData<>();
    /**
     * A PublishSubject delivers only to current subscribers, so an event sent while nothing is
     * subscribed is dropped.
     */
    private final PublishSubject<TabSwitcherEvent> events = PublishSubject.create();

    public LiveData<ArrayList<TabSwitcherItem>> getTabItems() {
        return tabItems;
    }

    public void setTabItems(ArrayList<TabSwitcherItem> items) {
        tabItems.setValue(items);
    }

    public LiveData<String> getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String tag) {
        selectedTag.setValue(tag);
    }

    public Observable<TabSwitcherEvent> getEvents() {
        return events;
    }

    public void sendEvent(TabSwitcherEvent event) {
        events.onNext(event);
    }
}
