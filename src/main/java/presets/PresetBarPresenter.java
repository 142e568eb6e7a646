package presets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soldebex.pdf.widget.preset.component.view.PresetContainerLayout;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.util.Set;

import signature.SignatureViewModel;
import toolmanager.ToolManagerViewModel;

/**
 * Shows the presets of the selected tool in the presets container.
 */
public class PresetBarPresenter {

    private final PresetContainerLayout container;
    private boolean compact;

    public PresetBarPresenter(Fragment fragment, FragmentManager fragmentManager, PresetBarViewModel presetBarViewModel,
            ToolManagerViewModel toolManagerViewModel, SignatureViewModel signatureViewModel,
            PresetContainerLayout container, Set<ToolbarButtonType> hiddenButtonTypes) {
        this.container = container;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
