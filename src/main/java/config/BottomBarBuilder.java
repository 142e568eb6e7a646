package config;

import java.io.Serializable;

import toolbarbuilder.ToolbarBuilder;

/**
 * The buttons a viewer config puts in the bottom bar.
 */
public class BottomBarBuilder implements Serializable {

    private final ToolbarBuilder builder = ToolbarBuilder.withTag("BottomNav");

    public ToolbarBuilder build() {
        return builder;
    }
}
