/*
 * Shows a list of image files as rows, one row per file, each built from item_image and filled by
 * decoding the file at its position into a bitmap. The adapter keeps the caller's list as given,
 * so the row count follows that list's size. A file that cannot be decoded gives a null bitmap,
 * which leaves the row's image empty.
 */
package com.mobile.displaypolpos.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.displaypolpos.R;

import java.io.File;
import java.util.List;

/**
 * One folder's images, one per row of a horizontal strip.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private Context context;
    private List<File> imageList;

    public ImageAdapter(Context context, List<File> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed
        // only so the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(imageList.get(position).getAbsolutePath()));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
