package toolbareditor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import editoritem.EditorItem;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds the toolbar and favorites editors' items and sends their events.
 */
public class ToolbarEditorViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<EditorItem>> toolbarItems = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<EditorItem>> favoriteItems = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<EditorItem>> availableItems = new MutableLiveData<>();
    private final PublishSubject<ToolbarEditorEvent> events = PublishSubject.create();

    public LiveData<ArrayList<EditorItem>> getToolbarItemsData() {
        return toolbarItems;
    }

    public void setToolbarItems(ArrayList<EditorItem> items) {
        toolbarItems.setValue(items);
    }

    public LiveData<ArrayList<EditorItem>> getFavoriteItemsData() {
        return favoriteItems;
    }

    public void setFavoriteItems(ArrayList<EditorItem> items) {
        favoriteItems.setValue(items);
    }

    public void setAvailableItems(ArrayList<EditorItem> items) {
        availableItems.setValue(items);
    }

    public Observable<ToolbarEditorEvent> getEvents() {
        return events;
    }
}
