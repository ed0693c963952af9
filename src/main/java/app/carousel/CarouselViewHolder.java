/*
 * Abstract base for carousel view holders. It only passes the item view to
 * RecyclerView.ViewHolder.
 */
package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CarouselViewHolder extends RecyclerView.ViewHolder {

    public CarouselViewHolder(View view) {
        super(view);
    }
}
