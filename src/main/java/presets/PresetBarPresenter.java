/*
 * Subscribes the preset container to the preset bar state from PresetBarViewModel, passing the
 * fragment as the observer's lifecycle owner. Each state that arrives goes straight to
 * container.show, so the container's display follows the view model.
 */
package presets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.soldebex.pdf.widget.preset.component.view.PresetContainerLayout;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.util.Set;

import presetstate.PresetBarState;
import signature.SignatureViewModel;
import toolmanager.ToolManagerViewModel;

/**
 * Shows the preset bar in the presets container while the {@link PresetBarViewModel} says so.
 */
public class PresetBarPresenter {

    private boolean compact;

    public PresetBarPresenter(Fragment fragment, FragmentManager fragmentManager, PresetBarViewModel presetBarViewModel,
            ToolManagerViewModel toolManagerViewModel, SignatureViewModel signatureViewModel,
            final PresetContainerLayout container, Set<ToolbarButtonType> hiddenButtonTypes) {
        presetBarViewModel.observePresetBarState(fragment, new Observer<PresetBarState>() {
            @Override
            public void onChanged(PresetBarState state) {
                // Every state is forwarded unfiltered, including ones with visible false, and the
                // presenter keeps no copy of it.
                container.show(state);
            }
        });
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
