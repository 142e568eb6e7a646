/*
 * Merges two LiveData sources into one MediatorLiveData of bookmark events, recomputing from both
 * current values whenever either one changes.
 */
package viewerstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.soldebex.pdf.model.BookmarkEvent;
import com.soldebex.pdf.model.PageState;

import searchstate.SearchModeState;

/**
 * Tells whether the current tab's page is bookmarked, from its page and search state: each page
 * state gives an event, except while text search runs; leaving search gives the current one again.
 */
public class BookmarkStateViewModel extends ViewModel {

    private final MediatorLiveData<BookmarkEvent> bookmarkEvent = new MediatorLiveData<>();
    private LiveData<SearchModeState> searchModeSource;
    private LiveData<PageState> pageStateSource;

    public void observeBookmarkEvent(LifecycleOwner owner, Observer<BookmarkEvent> observer) {
        bookmarkEvent.observe(owner, observer);
    }

    /**
     * Removing the old source first stops a replaced source from keeping its observer. It also
     * lets the same source be passed again without addSource rejecting it for already having
     * another observer.
     */
    public void setSearchModeSource(LiveData<SearchModeState> source) {
        if (searchModeSource != null) {
            bookmarkEvent.removeSource(searchModeSource);
        }
        searchModeSource = source;
        bookmarkEvent.addSource(source, new Observer<SearchModeState>() {
            @Override
            public void onChanged(SearchModeState state) {
                update();
            }
        });
    }

    public void setPageStateSource(LiveData<PageState> source) {
        if (pageStateSource != null) {
            bookmarkEvent.removeSource(pageStateSource);
        }
        pageStateSource = source;
        bookmarkEvent.addSource(source, new Observer<PageState>() {
            @Override
            public void onChanged(PageState state) {
                update();
            }
        });
    }

    private void update() {
        // A missing search source counts as not searching.
        SearchModeState search = searchModeSource == null ? null : searchModeSource.getValue();
        PageState page = pageStateSource == null ? null : pageStateSource.getValue();
        // No event is sent without a page state. Example: when search goes from searching to not
        // searching on a bookmarked page, BookmarkEvent(true) is sent again. Each change sends a
        // new event even when the value repeats.
        if (page != null && (search == null || !search.searching)) {
            bookmarkEvent.setValue(new BookmarkEvent(page.bookmarked));
        }
    }
}
