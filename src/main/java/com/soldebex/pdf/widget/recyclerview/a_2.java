package com.soldebex.pdf.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView with their adapter positions.
 */
public class a_2 {

    /** Told of a tap on a row. */
    public interface d_2 {
        void a(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position, long id);
    }

    /** Told of a long press on a row; returns whether it consumed it. */
    public interface e_2 {
        boolean a(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position, long id);
    }

    private RecyclerView recyclerView;
    private d_2 clickListener;
    private e_2 longClickListener;

    private final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            int position = holder.getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.a(recyclerView, v, position, holder.getItemId());
            }
        }
    };

    private final View.OnLongClickListener onLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            int position = holder.getAdapterPosition();
            return longClickListener != null && position != RecyclerView.NO_POSITION
                    && longClickListener.a(recyclerView, v, position, holder.getItemId());
        }
    };

    /** Listens to the rows of {@code recyclerView}. */
    public void f(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(onClick);
                view.setOnLongClickListener(onLongClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void g(d_2 listener) {
        clickListener = listener;
    }

    public void h(e_2 listener) {
        longClickListener = listener;
    }
}
