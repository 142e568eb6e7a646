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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.model.PageState;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;

import java.io.File;
import java.io.IOException;

import searchstate.SearchModeState;
import vieweraction.ViewerAction;

/**
 * A document tab: opens the file named in its arguments in a {@link PDFViewCtrl}, holds the
 * document's {@link ToolManager} and reports the opened document to its {@link TabHostFragment}.
 */
public class ViewerTabBaseFragment extends Fragment {

    public static final String BUNDLE_FILE_PATH = "file_path";

    private static final String TAG = "ViewerTabBaseFragment";

    protected String documentPath;
    protected PDFViewCtrl pdfViewCtrl;
    protected ReflowControl reflowControl;
    protected ToolManager toolManager;
    protected boolean documentLoaded;
    protected final MutableLiveData<PageState> pageStateData = new MutableLiveData<>();
    protected final MutableLiveData<SearchModeState> searchModeData = new MutableLiveData<>();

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
        toolManager = new ToolManager(pdfViewCtrl);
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

    public void closePopups() {
    }

    public void handleViewerAction(ViewerAction action) {
    }

    public boolean isNavigationListShown() {
        return false;
    }

    public void onUndoRedoPerformed() {
    }

    public boolean shouldHideSystemViews() {
        return true;
    }

    public boolean shouldHideToolbars() {
        return true;
    }

    public void toggleBookmark() {
    }
}
