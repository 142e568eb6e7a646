package toolbar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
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

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("soldebex_toolbars", Context.MODE_PRIVATE);
    }

    public static String getLastSelectedToolbar(Context context) {
        return prefs(context).getString("last_selected_toolbar", null);
    }

    public static void setLastSelectedToolbar(Context context, String tag) {
        prefs(context).edit().putString("last_selected_toolbar", tag).apply();
    }

    public static List<ToolbarItem> getToolbarItems(ToolbarBuilder builder) {
        return builder.getToolbarItems();
    }

    /**
     * Saves the ids of the edited buttons under the toolbar's tag.
     *
     * @return emits whether the saved buttons changed
     */
    public static Observable<Boolean> saveToolbarItems(final Context context, final String tag, String name,
            final ArrayList<EditorItem> items, final boolean favorites) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                StringBuilder ids = new StringBuilder();
                for (EditorItem item : items) {
                    if (item instanceof EditorButtonItem) {
                        ids.append(((EditorButtonItem) item).id).append(',');
                    }
                }
                String key = (favorites ? "favorites_" : "toolbar_") + tag;
                boolean changed = !ids.toString().equals(prefs(context).getString(key, null));
                prefs(context).edit().putString(key, ids.toString()).apply();
                return changed;
            }
        });
    }
}
