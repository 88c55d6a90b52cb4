/*
 * View holder for a row whose item view is an ImageView. Both fields refer to that same view.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder{
    public ImageView img_cover;
    /**
     * Field initializers run after super(itemView), so itemView is already set here. A
     * non-ImageView item throws ClassCastException at this cast.
     */
    public final ImageView imageView = (ImageView) itemView;
    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
        img_cover = (ImageView) itemView;
    }
}
