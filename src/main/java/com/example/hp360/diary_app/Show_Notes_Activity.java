/*
 * Displays one note passed in by intent: the date, title and text with labels, the emoji bitmap,
 * and thumbnails of attached images. The image list arrives as a single string in list form, such
 * as "[/a.jpg, /b.jpg]". That string is unwrapped and split into paths, and each path is decoded
 * into a new ImageView added to showImgLayout. The save button only shows the raw string in a
 * toast.
 */
package com.example.hp360.diary_app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Show_Notes_Activity extends AppCompatActivity {


    TextView date;
    TextView title;
    TextView text;
    ImageView emoji_view;

    String date1;
    String title1;
    String text1;

    String imagePath;

    ArrayList<String> imagepathlist;
    String key;
    String font;
    String color;
    String dfalt_txt_bg;
    Bitmap bitmap1;

    ImageView txt_imgView;
    ImageView picture;

    Button savebtn;
    LinearLayout imgViewLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show__notes_);

        Log.e("yes",77+"");
        date = findViewById(R.id.date_text_view);
        title = findViewById(R.id.title_text_view);
        text = findViewById(R.id.text_textview);
        emoji_view = findViewById(R.id.title_emojiview);
        txt_imgView =findViewById(R.id.text_imgview);

        savebtn = findViewById(R.id.saveDiary);


        imagepathlist = new ArrayList<>();
        imgViewLayout = findViewById(R.id.showImgLayout);



        Intent intent = getIntent();
        date1 = intent.getStringExtra("date");
        title1 = intent.getStringExtra("title");
        text1 = intent.getStringExtra("text");
        imagePath = intent.getStringExtra("imagepath");


        date.setText("Date"+": "+date1);
        title.setText("Title"+": "+title1);
        text.setText(" "+text1);

        // Reads the emoji extra as a Parcelable Bitmap, the form the adapter's open path sends.
        bitmap1 =getIntent().getExtras().getParcelable("emoji");
        emoji_view.setImageBitmap(bitmap1);

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    Toast.makeText(Show_Notes_Activity.this,""+imagePath,Toast.LENGTH_SHORT).show();

            }
        });

        // The imagepath extra must be present, since equals is called on it; "[]" means no images,
        // so the layout is emptied.
        if(imagePath.equals("[]")){
            imgViewLayout.removeAllViews();
        }
        else{
            // Drops the first character and everything from the last "]" onward, then splits on
            // commas. For "[/x/a.jpg, /x/b.jpg]" this gives "/x/a.jpg" and " /x/b.jpg", and the
            // second loses its first character below.
            String imagePath1 = imagePath.substring(1,imagePath.lastIndexOf("]"));
            String[] pathArray = imagePath1.split(",");
            String path;

            for (int i=0;i<pathArray.length;i++){
                ImageView imageView = new ImageView(Show_Notes_Activity.this);
                // Each thumbnail is laid out at 80 by 60 pixels; the max sizes set next only take
                // effect when adjustViewBounds is on.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(80,60));
                imageView.setMaxHeight(20);
                imageView.setMaxWidth(20);
                Bitmap m = null;

                if(i==0){
                    path = pathArray[i];
                    // decodeFile returns null for a path it cannot read, which leaves that
                    // thumbnail blank.
                    m = BitmapFactory.decodeFile(path);
                }
                else{
                    // later entries carry a leading space after the comma
                    path = pathArray[i];
                    m=BitmapFactory.decodeFile(path.substring(1,path.length()));
                }
                imgViewLayout.addView(imageView);
                imageView.setImageBitmap(m);
            }
        }

    }
}
