/*
 * RecyclerView adapter that shows gallery images by file name. Each item loads the full-size image
 * from the gallery base URL plus its name, with a gallery icon as the placeholder. A tap on the
 * image reports its position to the hosting GalleryImagesActivity.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvemex.social.GalleryImagesActivity;
import com.welvemex.social.R;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class GalleryImageViewAdapter extends RecyclerView.Adapter<GalleryImageViewAdapter.MyViewHolder> {

    private Context context;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private String[] imagesArray;

    public GalleryImageViewAdapter(Context context, String[] imagesArray) {
        this.context = context;
        this.imagesArray = imagesArray;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_image_view_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A new ProgressBar is passed on each bind. The gallery icon shows until the image
        // arrives, or if it cannot be loaded.
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + imagesArray[position], holder.ivThumb,
                false, new ProgressBar(context),
                false, R.drawable.image_gallery_icon);

        // The context must be a GalleryImagesActivity, or the cast throws ClassCastException. The
        // position comes from this bind.
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GalleryImagesActivity) context).onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per file name, so an empty array shows nothing.
        return imagesArray.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
        }
    }
}
