package viewerstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.soldebex.pdf.model.BookmarkEvent;
import com.soldebex.pdf.model.PageState;

import searchstate.SearchModeState;

/**
 * Tells whether the current tab's page is bookmarked, from its page and search state.
 */
public class BookmarkStateViewModel extends ViewModel {

    private final MutableLiveData<BookmarkEvent> bookmarkEvent = new MutableLiveData<>();
    private LiveData<SearchModeState> searchModeSource;
    private LiveData<PageState> pageStateSource;

    public void observeBookmarkEvent(LifecycleOwner owner, Observer<BookmarkEvent> observer) {
        bookmarkEvent.observe(owner, observer);
    }

    public void setSearchModeSource(LiveData<SearchModeState> source) {
        searchModeSource = source;
    }

    public void setPageStateSource(LiveData<PageState> source) {
        pageStateSource = source;
    }
}
