package toolbareditor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import editoritem.EditorButtonItem;
import editoritem.EditorItem;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds the toolbar and favorites editors' items and sends their events.
 */
public class ToolbarEditorViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<EditorItem>> toolbarItems = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<EditorItem>> favoriteItems = new MutableLiveData<>();
    private final PublishSubject<ToolbarEditorEvent> events = PublishSubject.create();

    public LiveData<ArrayList<EditorItem>> getToolbarItemsData() {
        return toolbarItems;
    }

    public void setToolbarItems(ArrayList<EditorItem> items) {
        toolbarItems.setValue(items);
    }

    /**
     * The buttons of every toolbar that can be picked as favorites.
     */
    public LiveData<ArrayList<EditorItem>> getFavoriteItemsData() {
        return favoriteItems;
    }

    public void setFavoriteItems(ArrayList<EditorItem> items) {
        favoriteItems.setValue(items);
    }

    /**
     * Checks the pickable buttons that are among these, the current favorites.
     */
    public void setAvailableItems(ArrayList<EditorItem> items) {
        for (EditorItem item : favoriteItems.getValue()) {
            if (item instanceof EditorButtonItem) {
                EditorButtonItem button = (EditorButtonItem) item;
                for (EditorItem favorite : items) {
                    button.checked |= favorite instanceof EditorButtonItem && ((EditorButtonItem) favorite).id == button.id;
                }
            }
        }
    }

    /**
     * Asks for the toolbar's built-in buttons back.
     */
    public void reset() {
        events.onNext(new ToolbarEditorEvent(ToolbarEditorEvent.Type.RESET));
    }

    public Observable<ToolbarEditorEvent> getEvents() {
        return events;
    }
}
