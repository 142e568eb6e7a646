package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.widget.recyclerview.ItemSelectionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of saved signature image files. A row shows the image on the item colour, or on the
 * checked colour (and activated) while the selection helper has it checked.
 */
public class SignatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<File> items = new ArrayList<>();
    private final ItemSelectionHelper selectionHelper;
    private final int rowHeight;
    private final int itemColor;
    private final int checkedColor;
    private RecyclerView recyclerView;

    public SignatureAdapter(Context context, ItemSelectionHelper selectionHelper) {
        this.selectionHelper = selectionHelper;
        rowHeight = context.getResources().getDimensionPixelSize(R.dimen.signature_row_height);
        itemColor = ContextCompat.getColor(context, R.color.pt_utility_variant_color);
        checkedColor = ContextCompat.getColor(context, R.color.signature_item_checked_color);
    }

    public void setItems(List<File> files) {
        items.clear();
        items.addAll(files);
        notifyDataSetChanged();
    }

    public File getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Removes the row and deletes its signature file; the caller notifies the removal. */
    public void removeAt(int position) {
        items.remove(position).delete();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Drops the images the shown rows hold; they load again when the rows are next laid out. */
    public void onFragmentStop() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ((ImageView) recyclerView.getChildAt(i)).setImageDrawable(null);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        params.bottomMargin = rowHeight / 16;
        view.setLayoutParams(params);
        view.setPadding(rowHeight / 12, rowHeight / 12, rowHeight / 12, rowHeight / 12);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        File file = items.get(position);
        try (InputStream in = new FileInputStream(file)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            view.setImageDrawable(null);
        }
        view.setContentDescription(file.getName());
        boolean checked = selectionHelper.isItemChecked(position);
        view.setActivated(checked);
        view.setBackgroundColor(checked ? checkedColor : itemColor);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((ImageView) holder.itemView).setImageDrawable(null);
    }
}
