/*
 * Shows a grid of thumbnails for picture paths kept as newline-joined text in the "ScrapBook"
 * preferences. On create, the text is split into imagePaths, which backs an ArrayAdapter whose
 * getView builds framed, centre-cropped ImageViews. PictureSource supplies new pictures, and
 * onActivityResult appends the path, rewrites the whole preference and refreshes the grid. The
 * permission, save-state and result callbacks are forwarded to PictureSource, which needs all
 * three. A tap opens the tapped path in Show_gall_came_imageActivity.
 */
package com.example.hp360.diary_app.ScrapBook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.hp360.diary_app.PictureSource;
import com.example.hp360.diary_app.R;
import com.example.hp360.diary_app.Show_gall_came_imageActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The scrapbook: pictures from the gallery or the camera as a grid of thumbnails. Their paths are
 * kept in the "ScrapBook" preferences, one a line; a tap shows the picture in
 * Show_gall_came_imageActivity.
 */
public class ScrapBookActivity extends Activity {

    GridView gridView;
    ArrayList<String> imagePaths;
    ArrayAdapter<String> adapter;
    PictureSource pictureSource;
    SharedPreferences scrapBookPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrap_book);
        pictureSource = new PictureSource(this, savedInstanceState);

        scrapBookPref = getSharedPreferences("ScrapBook", MODE_PRIVATE);
        String saved = scrapBookPref.getString("imagePaths", "");
        imagePaths = new ArrayList<>();
        // An empty preference means no pictures; splitting "" would give one empty path.
        if (!saved.equals("")) {
            imagePaths.addAll(Arrays.asList(saved.split("\n")));
        }

        final float density = getResources().getDisplayMetrics().density;
        // The thumbnail height, 100 dp in pixels, which is also the target for sampling. At
        // density 3 it is 300 px.
        final int size = (int) (100 * density);
        gridView = findViewById(R.id.scrapBookGrid);
        // Resource id 0 is never inflated, because getView builds its own views.
        adapter = new ArrayAdapter<String>(this, 0, imagePaths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused with only its bitmap replaced.
                ImageView thumbnail = (ImageView) convertView;
                if (thumbnail == null) {
                    thumbnail = new ImageView(getContext());
                    thumbnail.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumbnail.setCropToPadding(true);
                    thumbnail.setBackgroundResource(R.drawable.tile_frame);
                    thumbnail.setPadding((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
                }
                // Reads the picture's size first, then decodes it at about the thumbnail's size.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(getItem(position), options);
                // For a 4000x3000 photo with size 300, this gives 3000/300 = 10. The decoder
                // rounds that down to a power of two, 8, and decodes about 500x375. Pictures
                // smaller than size keep a sample size of 1.
                options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
                options.inJustDecodeBounds = false;
                // Runs on every bind, so scrolling decodes the files again.
                thumbnail.setImageBitmap(BitmapFactory.decodeFile(getItem(position), options));
                return thumbnail;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(ScrapBookActivity.this, Show_gall_came_imageActivity.class);
            // The grid and the list share positions, because the adapter wraps imagePaths itself.
            intent.putExtra("imgpath", imagePaths.get(position));
            startActivity(intent);
        });

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.addScrapPicture).setOnClickListener(view -> pictureSource.pick());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pictureSource.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pictureSource.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = pictureSource.pathOf(requestCode, resultCode, data);
        if (path != null) {
            imagePaths.add(path);
            SharedPreferences.Editor editor = scrapBookPref.edit();
            // The whole list is rejoined with the same "\n" that the split in onCreate uses.
            editor.putString("imagePaths", TextUtils.join("\n", imagePaths));
            editor.apply();
            // The adapter holds imagePaths itself, so it sees the added path once notified.
            adapter.notifyDataSetChanged();
        }
    }
}
