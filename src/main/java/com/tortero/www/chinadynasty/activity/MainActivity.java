/*
 * Home screen that lists every dynasty row from DBTool through HomeAdapter, one row per dynasty.
 * Tapping a row packs that dynasty's fields into a Bundle and starts KingActivity, which reads
 * them back by the same keys. The tapped position also decides which ruler layout KingActivity
 * uses. The screen also loads a banner ad and links the about-us icon to AboutUsActivity.
 */
package com.tortero.www.chinadynasty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tortero.www.chinadynasty.R;
import com.tortero.www.chinadynasty.Tool.DBTool;
import com.tortero.www.chinadynasty.entity.Dynasty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The application context is only used to reach assets and open the database; the list is
        // final so the click listener can read it, and it is empty if the database could not be
        // opened.
        final List<Dynasty> list = DBTool.shareInstance().getDynastyList(getApplicationContext());
        ListView listView = findViewById(R.id.home_listview);
        HomeAdapter homeAdapter = new HomeAdapter(list, MainActivity.this);

        listView.setAdapter(homeAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                int itemtype = 1;

                // HomeAdapter adds no header, so the clicked position indexes the list directly.
                Dynasty dynasty = list.get(i);
                // Positions 0, 1 and 2 get the compact ruler layout (0) and all later ones get the
                // detailed one (1): i = 2 gives 0, and i = 3 gives 1.
                if(i<=2){
                    itemtype = 0;
                }

                bundle.putString("dynastyName", dynasty.getName());
                // KingActivity compares this id against fixed values to decide whether to query
                // rulers at all.
                bundle.putString("dynastyid", dynasty.getId());
                bundle.putString("date", dynasty.getDate());
                bundle.putString("time", dynasty.getTimer());
                bundle.putString("creater", dynasty.getCreater());
                bundle.putString("summary", dynasty.getSummary());
                bundle.putString("imgUrl", dynasty.getImageurl());
                bundle.putString("baikeUrl", dynasty.getBaikeurl());
                // KingActivity falls back to 1 when this key is missing.
                bundle.putInt("itemtype",itemtype);

                Intent intent = new Intent(MainActivity.this, KingActivity.class);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });


        ImageView aboutusImageView = findViewById(R.id.home_aboutus_img);
        aboutusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        // With target 9, twoSum finds 2 + 7 at indices 0 and 1.
        int[] nums = new int[]{2, 7, 11, 5};
        twoSum(nums, 9);
    }

    //两数之和
    public int[] twoSum(int[] nums, int target) {
        for (int i = 0; i < nums.length; i++) {
            for (int j = i + 1; j < nums.length; j++) {
                if (nums[j] == target - nums[i]) {
                    return new int[]{i, j};
                }
            }
        }
        throw new IllegalArgumentException("No two sum solution");
    }




    /**
     * One row per dynasty with no header, so adapter positions and list indices are the same.
     */
    class HomeAdapter extends BaseAdapter {
        private List<Dynasty> mDynasties;
        private Context mContext;

        private ImageLoader imageLoader;
        private DisplayImageOptions mOptions;

        public HomeAdapter(List<Dynasty> list, Context context) {

            mDynasties = list;
            mContext = context;

            // Same ImageLoader setup as KingAdapter; both adapters share the loader singleton.
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(mContext);
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration);

            mOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.NONE)
                    .build();

        }

        @Override
        public int getCount() {
            return mDynasties.size();
        }

        @Override
        public Object getItem(int i) {
            return mDynasties.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call, so no state from a previous row can leak into
            // this one.
            View view1 = getLayoutInflater().inflate(R.layout.home_list_item, null);
            TextView classnameView = view1.findViewById(R.id.home_list_item_classname);
            TextView tagsView = view1.findViewById(R.id.home_list_item_tags);
            TextView timerView = view1.findViewById(R.id.home_list_item_timer);
            TextView infoView = view1.findViewById(R.id.home_list_item_info);
            TextView summaryView = view1.findViewById(R.id.home_list_item_summary);
            ImageView leftImageView = view1.findViewById(R.id.home_list_item_leftimage);

            Dynasty dynasty = mDynasties.get(i);

            classnameView.setText(dynasty.getName());
            // The date goes to the tags field and the timer to the timer field, the same mapping
            // KingAdapter's header row uses.
            tagsView.setText(dynasty.getDate());
            timerView.setText(dynasty.getTimer());
            infoView.setText(dynasty.getCreater());
            summaryView.setText(dynasty.getSummary());
            System.out.println("url" + dynasty.getImageurl());

            imageLoader.displayImage(dynasty.getImageurl(), leftImageView, mOptions);
            return view1;
        }
    }
}
