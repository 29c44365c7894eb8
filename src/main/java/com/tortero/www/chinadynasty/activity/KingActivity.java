/*
 * Shows one dynasty's details as a header row, followed by its rulers. onCreate reads the
 * dynasty's fields from the Intent extras that MainActivity sets and loads that dynasty's rulers
 * through DBTool by name. It hands them to KingAdapter, which puts the header at position 0 and
 * the rulers at positions 1 to n. The click handler uses the same one-row offset to choose which
 * baike URL to pass to BaikeActivity. The itemtype extra selects a compact or a detailed ruler row
 * layout.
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
import com.tortero.www.chinadynasty.entity.DynastyKing;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class KingActivity extends AppCompatActivity {

    private ListView mListview;
    /**
     * Filled from the extras in onCreate before the adapter is set, because KingAdapter's header
     * row reads them directly.
     */
    private String dynastyName, date, time, creater, summary, imgUrl, baikeUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king);

        AdView mAdView = findViewById(R.id.king_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        List<DynastyKing> list;
        // Keys match those put by MainActivity's click handler.
        Bundle bundle = getIntent().getExtras();
        dynastyName = bundle.getString("dynastyName");
        date = bundle.getString("date");
        time = bundle.getString("time");
        creater = bundle.getString("creater");
        summary = bundle.getString("summary");
        baikeUrl = bundle.getString("baikeUrl");
        imgUrl = bundle.getString("imgUrl");
        String id = bundle.getString("dynastyid");
        // Falls back to 1, the detailed ruler layout, when the extra is absent.
        int itemtype = bundle.getInt("itemtype", 1);


        mListview = findViewById(R.id.king_listview);

        // For ids 3, 4 and 13 no rulers are queried; the adapter turns the null list into an empty
        // one, so only the header row is shown.
        if (id.equals("3") || id.equals("4") || id.equals("13")) {
            list = null;
        } else {
            System.out.println("朝代名字" + dynastyName);
            // The dynasty name, not the id, is the key KING_TBL is filtered on.
            list = DBTool.shareInstance().getKingListByDynasty(dynastyName, KingActivity.this);
        }
        mListview.setAdapter(new KingAdapter(KingActivity.this, list, itemtype));

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position 0 is the header and opens the dynasty's own page; any other position
                // maps back one step, so tapping row 3 reads list.get(2). When list is null the
                // adapter has only row 0, so list.get is never reached.
                if (i == 0) {
                    bundle.putString("baikeurl", baikeUrl);
                } else {
                    bundle.putString("baikeurl", list.get(i - 1).getBaikeurl());
                }
                Intent intent = new Intent(KingActivity.this, BaikeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        ImageView backImageView = findViewById(R.id.king_back_img);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KingActivity.this.finish();
            }
        });
    }

    /**
     * Adapter that puts a dynasty header in front of the ruler list, so every ruler index is
     * shifted by one.
     */
    class KingAdapter extends BaseAdapter {
        private List<DynastyKing> mDynastyKings;
        private Context mContext;
        private int mItemType;
        /**
         * Values returned by getItemViewType: 0 for the header row, 1 for every ruler row.
         */
        private final static int TYPE_DYNASTY = 0;
        private final static int TYPE_KING = 1;

        private ImageLoader imageLoader;
        private DisplayImageOptions mOptions;

        public KingAdapter(Context context, List<DynastyKing> list, int itemtype) {
            mContext = context;
            this.mDynastyKings = list;
            // An empty list keeps getCount at 1 and stops getView from ever indexing into a null
            // list.
            if (mDynastyKings == null) {
                mDynastyKings = new ArrayList<>();
            }

            mItemType = itemtype;

            // Initializes the shared ImageLoader with the default configuration whenever an
            // adapter is built; MainActivity's adapter does the same.
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(mContext);
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(configuration);

            // Images are cached in memory and on disk and decoded as RGB_565, which takes 2 bytes
            // per pixel instead of 4, with no scaling applied.
            mOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.NONE)
                    .build();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_DYNASTY;
            } else {
                return TYPE_KING;
            }
        }

        @Override
        public int getCount() {
            // One extra row for the header; 5 rulers give 6 rows.
            return mDynastyKings.size()+1;
        }

        @Override
        public Object getItem(int i) {
            if (i == 0) {
                // The header has no backing entity.
                return null;
            } else {
                return mDynastyKings.get(i - 1);
            }

        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row instead of reusing the view argument, so nothing from
            // an earlier row carries over.
            View view1 = null;

            switch (getItemViewType(i)) {
                case TYPE_DYNASTY: {
                    // The header reuses MainActivity's row layout, filled from the activity's
                    // fields rather than from the list.
                    view1 = getLayoutInflater().inflate(R.layout.home_list_item, null);
                    TextView classnameView = view1.findViewById(R.id.home_list_item_classname);
                    TextView tagsView = view1.findViewById(R.id.home_list_item_tags);
                    TextView timerView = view1.findViewById(R.id.home_list_item_timer);
                    TextView infoView = view1.findViewById(R.id.home_list_item_info);
                    TextView summaryView = view1.findViewById(R.id.home_list_item_summary);
                    ImageView leftImageView = view1.findViewById(R.id.home_list_item_leftimage);

                    classnameView.setText(dynastyName);
                    tagsView.setText(date);
                    timerView.setText(time);
                    infoView.setText(creater);
                    summaryView.setText(summary);

                    imageLoader.displayImage(imgUrl, leftImageView, mOptions);

                    break;
                }

                case TYPE_KING:
                    // Shifted by one because position 0 is the header.
                    DynastyKing dynastyKing = mDynastyKings.get(i - 1);
                    // Type 0 (set by MainActivity for its first three rows) gets the compact
                    // layout; any other value gets the detailed one.
                    if (mItemType == 0) {
                        view1 = getLayoutInflater().inflate(R.layout.king_list_item_second, null);
                        TextView secondClassNameView = view1.findViewById(R.id.king_list_item_classname);
                        TextView secondTagsView = view1.findViewById(R.id.king_list_item_tags);
                        ImageView secondLeftImageView = view1.findViewById(R.id.king_list_item_leftimage);
                        TextView secondSummaryView = view1.findViewById(R.id.king_list_seconditem_summary);

                        secondClassNameView.setText(dynastyKing.getName());
                        secondTagsView.setText(dynastyKing.getDynasty());
                        imageLoader.displayImage(dynastyKing.getImgurl(), secondLeftImageView, mOptions);
                        // A null or empty time shows a fixed placeholder; otherwise the time text
                        // is shown behind a fixed prefix.
                        if (dynastyKing.getTime() == null || dynastyKing.getTime().length() == 0) {
                            secondSummaryView.setText("简介无");
                        } else {
                            secondSummaryView.setText("简介:" + dynastyKing.getTime());
                        }


                    } else {
                        view1 = getLayoutInflater().inflate(R.layout.king_list_item, null);
                        TextView classnameView = view1.findViewById(R.id.king_list_item_classname);
                        TextView tagsView = view1.findViewById(R.id.king_list_item_tags);
                        TextView tagsView2 = view1.findViewById(R.id.king_list_item_tags2);
                        TextView timerView = view1.findViewById(R.id.king_list_item_timer);
                        TextView infoView = view1.findViewById(R.id.king_list_item_info);
                        TextView summaryView = view1.findViewById(R.id.king_list_item_summary);
                        ImageView leftImageView = view1.findViewById(R.id.king_list_item_leftimage);


                        // Maps the ruler's name, dynasty, nation, time, nickname and reign time
                        // into six text fields.
                        classnameView.setText(dynastyKing.getName());
                        tagsView.setText(dynastyKing.getDynasty());
                        tagsView2.setText(dynastyKing.getNatives());
                        timerView.setText(dynastyKing.getTime());
                        infoView.setText(dynastyKing.getNickename());
                        summaryView.setText(dynastyKing.getKingtime());

                        imageLoader.displayImage(dynastyKing.getImgurl(), leftImageView, mOptions);
                    }

                    break;

                default:
                    break;
            }

            return view1;
        }
    }


}
