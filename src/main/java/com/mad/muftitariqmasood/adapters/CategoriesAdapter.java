/*
 * Binds an array of Category objects to RecyclerView rows. Each row shows the category name and a
 * thumbnail that Glide loads from the app's image path joined with the category's thumb file name.
 * Tapping a row starts CategoryDetailActivity with the category name under "cat_name" and its id
 * under "cat_id". The row layout is passed in, so any layout used here must hold views with the
 * ids cat_thumb and cat_title.
 */
package com.mad.muftitariqmasood.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mad.muftitariqmasood.CategoryDetailActivity;
import com.mad.muftitariqmasood.R;
import com.mad.muftitariqmasood.pojo.Category;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder> {

    Context context;
    Category[] data;
    /**
     * Layout resource inflated for every row; if it lacks cat_title or cat_thumb, findViewById
     * returns null and binding the first row throws on the null view.
     */
    int layout;

    public CategoriesAdapter(Context context, Category[] data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout,null);
        return new CategoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder categoriesViewHolder, int i) {
        // Final so the click listener created below can capture the item this row was bound to.
        final Category selectedCatItem = data[i];
        categoriesViewHolder.catTitle.setText(selectedCatItem.getCategoryName());
        String imageUrl = "http://apps.media-host.example/app/images/"+selectedCatItem.getCategoryThumb();
        Glide.with(context).load(Uri.parse(imageUrl)).into(categoriesViewHolder.catThumb);

        categoriesViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, CategoryDetailActivity.class);
                i.putExtra("cat_name",selectedCatItem.getCategoryName());
                i.putExtra("cat_id",selectedCatItem.getCategoryId());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public class CategoriesViewHolder extends RecyclerView.ViewHolder {
        TextView catTitle;
        ImageView catThumb;
        public CategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            catThumb = itemView.findViewById(R.id.cat_thumb);
            catTitle = itemView.findViewById(R.id.cat_title);
        }
    }
}
