/*
 * Fills a gallery grid with either image or video thumbnails, chosen once for the whole adapter by
 * the isImages flag. For images, each name is appended to the thumbnail base URL. For videos, each
 * entry is used as a full URL, and the play and overlay views are shown. Picasso loads every
 * thumbnail, showing an icon for the item type when loading fails. Taps pass the position to the
 * fragment's onItemClicked.
 */
package com.zenbetra.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvemex.social.R;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;

public class GalleryImagesListAdapter extends RecyclerView.Adapter<GalleryImagesListAdapter.MyViewHolder> {

    private GalleryFragment fragment;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private String[] imagesArray;
    private boolean isImages;

    public GalleryImagesListAdapter(GalleryFragment fragment, String[] imagesArray, boolean isImages) {
        this.fragment = fragment;
        this.imagesArray = imagesArray;
        this.isImages = isImages;
        // The fragment must already be attached, since getActivity() returns null otherwise.
        inflater = LayoutInflater.from(fragment.getActivity());
        imageLoader = new ImageLoader(fragment.getActivity());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_image_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String imgUrl;
        int placeHolder;

        if (isImages) {
            imgUrl = UtilityEventApp.URL_GALLERY_IMAGE_THUMB + imagesArray[position];
            placeHolder = R.drawable.no_gallery_icon;
        } else {
            imgUrl = imagesArray[position];
            placeHolder = R.drawable.no_video_gallery_icon;
        }

        // The icon is shown only on failure, not while loading. Picasso replaces any pending
        // request for the same ImageView, so a recycled item does not get an earlier position's
        // image.
        Picasso.with(fragment.getActivity()).load(imgUrl).error(placeHolder).into(holder.ivThumb);

        // Visibility is set both ways on every bind, because recycled holders keep whatever state
        // their last item left.
        if (isImages) {
            holder.ivPlay.setVisibility(View.GONE);
            holder.ivTrans.setVisibility(View.GONE);
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivTrans.setVisibility(View.VISIBLE);
        }

        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports only the position, so the fragment must index the same array it gave
                // this adapter.
                fragment.onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesArray.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        View ivPlay, ivTrans;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            ivTrans = itemView.findViewById(R.id.ivTrans);
        }
    }
}
