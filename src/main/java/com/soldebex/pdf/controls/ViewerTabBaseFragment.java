package com.soldebex.pdf.controls;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.model.PageState;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.tools.ToolManagerBuilder;
import com.soldebex.pdf.tools.UndoRedoManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import searchstate.SearchModeState;
import vieweraction.ViewerAction;

/**
 * A document tab: opens the file named in its arguments in a {@link PDFViewCtrl}, holds the
 * document's {@link ToolManager} and reports the opened document to its {@link TabHostFragment}.
 */
public class ViewerTabBaseFragment extends Fragment {

    public static final String BUNDLE_FILE_PATH = "file_path";
    /** The tag of the navigation list shown in the tab as its side panel. */
    public static final String NAVIGATION_PANEL = "navigation_panel";

    private static final String TAG = "ViewerTabBaseFragment";

    protected String documentPath;
    protected PDFViewCtrl pdfViewCtrl;
    protected ReflowControl reflowControl;
    protected ToolManager toolManager;
    protected boolean documentLoaded;
    protected final MutableLiveData<PageState> pageStateData = new MutableLiveData<>();
    protected final MutableLiveData<SearchModeState> searchModeData = new MutableLiveData<>();
    protected final TreeSet<Integer> bookmarks = new TreeSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        documentPath = requireArguments().getString(BUNDLE_FILE_PATH);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        pdfViewCtrl = new PDFViewCtrl(inflater.getContext());
        root.addView(pdfViewCtrl);
        reflowControl = new ReflowControl(inflater.getContext());
        reflowControl.setVisibility(View.GONE);
        root.addView(reflowControl);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the host's config may say how the tool manager is set up
        TabHostFragment tabHost = getTabHost();
        ToolManagerBuilder builder = tabHost == null || tabHost.viewerConfig == null ? null
                : tabHost.viewerConfig.getToolManagerBuilder();
        toolManager = builder == null ? new ToolManager(pdfViewCtrl) : builder.build(pdfViewCtrl);
        // every edit, undo and redo refreshes the page and the host's undo and redo state
        toolManager.getUndoRedoManger().setListener(new UndoRedoManager.Listener() {
            @Override
            public void onUndoRedoChanged(String label, boolean newEdit) {
                onUndoRedoPerformed();
                TabHostFragment host = getTabHost();
                if (host != null) {
                    host.updateUndoRedoState();
                }
                if (newEdit) {
                    onEditRecorded(label);
                }
            }
        });
        pdfViewCtrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabHostFragment host = getTabHost();
                if (host != null) {
                    host.onToggleToolbars();
                }
            }
        });
        openDocument();
    }

    /**
     * Opens the document in the viewer; once it is open the host hears of it.
     */
    protected void openDocument() {
        try {
            pdfViewCtrl.openDocument(documentPath);
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + documentPath, e);
            return;
        }
        documentLoaded = true;
        pageStateData.setValue(new PageState(1));
        TabHostFragment host = getTabHost();
        if (host != null) {
            host.onTabDocumentOpened(getTag());
            host.onTabDocumentLoaded();
        }
    }

    protected TabHostFragment getTabHost() {
        return getParentFragment() instanceof TabHostFragment ? (TabHostFragment) getParentFragment() : null;
    }

    public PDFViewCtrl getPdfViewCtrl() {
        return pdfViewCtrl;
    }

    public ToolManager getToolManager() {
        return toolManager;
    }

    public ReflowControl getReflowControl() {
        return reflowControl;
    }

    public boolean isDocumentLoaded() {
        return documentLoaded;
    }

    public boolean isReadOnly() {
        return documentPath == null || !new File(documentPath).canWrite();
    }

    public boolean isReflowMode() {
        return reflowControl != null && reflowControl.getVisibility() == View.VISIBLE;
    }

    public MutableLiveData<PageState> getPageStateData() {
        return pageStateData;
    }

    public LiveData<SearchModeState> getSearchModeData() {
        return searchModeData;
    }

    public void showReadOnlyMessage() {
        Toast.makeText(requireContext(), R.string.read_only_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes what the tab and its host show over the document: the navigation list, as the tab's
     * side panel or as a dialog, and the host's dialogs.
     */
    public void closePopups() {
        List<Fragment> open = new ArrayList<>(getChildFragmentManager().getFragments());
        TabHostFragment host = getTabHost();
        if (host != null) {
            open.addAll(host.getChildFragmentManager().getFragments());
            open.add(host.bookmarksDialog);
        }
        for (Fragment fragment : open) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Goes to the action's page.
     */
    public void handleViewerAction(ViewerAction action) {
        pdfViewCtrl.setCurrentPage(action.pageNumber);
        updatePageState();
    }

    public boolean isNavigationListShown() {
        return isAdded() && getChildFragmentManager().findFragmentByTag(NAVIGATION_PANEL) != null;
    }

    /**
     * Shows the document as it is after an edit, undo or redo.
     */
    public void onUndoRedoPerformed() {
        pdfViewCtrl.invalidate();
        updatePageState();
    }

    /**
     * Called when an edit has been recorded for undo.
     */
    protected void onEditRecorded(String label) {
    }

    /**
     * @return the page number indicator's text for a page: "page / pages"
     */
    protected String getPageNumberText(int pageNum) {
        return getString(R.string.page_number_indicator, pageNum, pdfViewCtrl.getPageCount());
    }

    /**
     * Publishes the current page's state and shows it in reflow mode.
     */
    protected void updatePageState() {
        int pageNum = pdfViewCtrl.getCurrentPage();
        pageStateData.setValue(new PageState(pageNum, bookmarks.contains(pageNum)));
        if (isReflowMode()) {
            reflowControl.showPage(pdfViewCtrl.getPageText(pageNum));
        }
    }

    /**
     * Shows the current page reflowed, or the pages again.
     */
    public void setReflowMode(boolean reflow) {
        reflowControl.setVisibility(reflow ? View.VISIBLE : View.GONE);
        updatePageState();
    }

    /**
     * Publishes whether text search runs.
     */
    public void setSearchMode(boolean searching) {
        searchModeData.setValue(new SearchModeState(searching));
    }

    /**
     * Goes to the next page holding the text.
     *
     * @return whether a page holds it
     */
    public boolean search(String query) {
        boolean found = pdfViewCtrl.findText(query) > 0;
        updatePageState();
        return found;
    }

    /**
     * @return the pages the user bookmarked, in order
     */
    public TreeSet<Integer> getBookmarkedPages() {
        return bookmarks;
    }

    /**
     * Inserts a blank page so that it becomes page pageNum, as an edit that can be undone.
     */
    public void addBlankPage(final int pageNum) {
        pdfViewCtrl.insertBlankPage(pageNum);
        toolManager.getUndoRedoManger().addEdit(getString(R.string.edit_add_page, pageNum), new Runnable() {
            @Override
            public void run() {
                pdfViewCtrl.removePage(pageNum);
            }
        }, new Runnable() {
            @Override
            public void run() {
                pdfViewCtrl.insertBlankPage(pageNum);
            }
        });
    }

    public boolean shouldHideSystemViews() {
        return true;
    }

    public boolean shouldHideToolbars() {
        return true;
    }

    /**
     * Bookmarks the current page, or removes its bookmark.
     */
    public void toggleBookmark() {
        int pageNum = pdfViewCtrl.getCurrentPage();
        if (!bookmarks.remove(pageNum)) {
            bookmarks.add(pageNum);
        }
        updatePageState();
    }
}
