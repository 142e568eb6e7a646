package toolbar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

import editoritem.EditorButtonItem;
import editoritem.EditorItem;
import io.reactivex.Observable;
import toolbarbuilder.ToolbarBuilder;
import toolbarbuilder.ToolbarItem;

/**
 * The toolbar choices kept in SharedPreferences: the last selected toolbar and each toolbar's
 * edited buttons.
 */
public class ToolbarPreferences {

    private static final String ITEMS = "toolbar_items_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("soldebex_toolbars", Context.MODE_PRIVATE);
    }

    public static String getLastSelectedToolbar(Context context) {
        return prefs(context).getString("last_selected_toolbar", null);
    }

    public static void setLastSelectedToolbar(Context context, String tag) {
        prefs(context).edit().putString("last_selected_toolbar", tag).apply();
    }

    /**
     * @return a copy of the toolbar's buttons
     */
    public static List<ToolbarItem> getToolbarItems(ToolbarBuilder builder) {
        return new ArrayList<>(builder.getToolbarItems());
    }

    /**
     * Saves the ids of the edited buttons under the toolbar's tag; for favorites only the checked
     * ones, each once.
     *
     * @return emits whether the saved buttons changed
     */
    public static Observable<Boolean> saveToolbarItems(final Context context, final String tag, String name,
            final ArrayList<EditorItem> items, final boolean favorites) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LinkedHashSet<Integer> ids = new LinkedHashSet<>();
                for (EditorItem item : items) {
                    if (item instanceof EditorButtonItem && (!favorites || ((EditorButtonItem) item).checked)) {
                        ids.add(((EditorButtonItem) item).id);
                    }
                }
                String value = ids.toString();
                boolean changed = !value.equals(prefs(context).getString(ITEMS + tag, null));
                prefs(context).edit().putString(ITEMS + tag, value).apply();
                return changed;
            }
        });
    }

    /**
     * @return the saved buttons of the builder's toolbar in saved order, with customize last when
     * no saved one is customize; the builder itself when none are saved
     */
    public static ToolbarBuilder applySavedItems(Context context, ToolbarBuilder builder) {
        String saved = prefs(context).getString(ITEMS + builder.getToolbarTag(), null);
        if (saved == null) {
            return builder;
        }
        ToolbarBuilder edited = ToolbarBuilder.withTag(builder.getToolbarTag());
        for (String id : saved.replaceAll("[\\[\\] ]", "").split(",")) {
            DefaultToolbars.ButtonId buttonId = id.isEmpty() ? null : DefaultToolbars.ButtonId.fromValue(Integer.parseInt(id));
            if (buttonId != null) {
                buttonId.addTo(edited);
            }
        }
        if (!saved.contains(String.valueOf(DefaultToolbars.ButtonId.CUSTOMIZE.getValue()))) {
            DefaultToolbars.ButtonId.CUSTOMIZE.addTo(edited);
        }
        return edited;
    }
}
