/*
 * Robolectric tests of the king screen. It is always reached through a real tap on the home list,
 * so it receives exactly the extras that MainActivity sends. The tests check the two row layouts,
 * the header-only screens, the row taps that open pages in BaikeActivity, and the back image.
 * Positions are 0-based indexes into the home list: 0 is 夏, 4 is 秦 and 5 is 西汉.
 */
package com.tortero.www.chinadynasty;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.tortero.www.chinadynasty.activity.BaikeActivity;
import com.tortero.www.chinadynasty.activity.KingActivity;
import com.tortero.www.chinadynasty.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tortero.www.chinadynasty.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KingActivityTest {

    /** Opens the king screen the way the home list does, by a tap on row i. */
    private KingActivity kingScreen(int i) {
        // The intent is taken from MainActivity's recorded startActivity call instead of being
        // built here, so any change to the extras MainActivity sends shows up in these tests.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ListView) main.findViewById(R.id.home_listview)).performItemClick(null, i, i);
        return Robolectric.buildActivity(KingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Passing a null convertView makes the adapter inflate a fresh row, so each call returns a
     * separate view whose text shows only position i.
     */
    private View row(KingActivity activity, int i) {
        ListView listView = activity.findViewById(R.id.king_listview);
        return listView.getAdapter().getView(i, null, listView);
    }

    @Test
    public void fullRowsShowHeaderThenKings() {
        KingActivity activity = kingScreen(4);
        // The adapter always has one header row at position 0, followed by one row per king. 秦
        // gives 3 rows, so it has two kings here.
        assertEquals(3, ((ListView) activity.findViewById(R.id.king_listview)).getAdapter().getCount());
        // The header reuses the home list's view ids, so it shows the dynasty the same way as the
        // home row did.
        View header = row(activity, 0);
        assertEquals("秦", text(header, R.id.home_list_item_classname));
        assertEquals("前221年—前207年", text(header, R.id.home_list_item_tags));

        View king = row(activity, 1);
        assertEquals("嬴政", text(king, R.id.king_list_item_classname));
        assertEquals("秦", text(king, R.id.king_list_item_tags));
        assertEquals("华夏", text(king, R.id.king_list_item_tags2));
        assertEquals("前259年—前210年", text(king, R.id.king_list_item_timer));
        assertEquals("秦始皇", text(king, R.id.king_list_item_info));
        assertEquals("前221年—前210年", text(king, R.id.king_list_item_summary));
    }

    /**
     * The compact layout prefixes the intro with 简介: and shows 简介无 when a king has no intro, as
     * for 少康 at position 3.
     */
    @Test
    public void compactRowsShowTheIntroOrItsAbsence() {
        KingActivity activity = kingScreen(0);
        View yu = row(activity, 1);
        assertEquals("禹", text(yu, R.id.king_list_item_classname));
        assertEquals("夏", text(yu, R.id.king_list_item_tags));
        assertEquals("简介:治理洪水有功，受舜禅让", text(yu, R.id.king_list_seconditem_summary));
        View shaokang = row(activity, 3);
        assertEquals("少康", text(shaokang, R.id.king_list_item_classname));
        assertEquals("简介无", text(shaokang, R.id.king_list_seconditem_summary));
    }

    /**
     * For positions 2, 3 and 12 the adapter holds only the header, so no king rows are listed.
     */
    @Test
    public void periodsOfManyRulersShowOnlyTheHeader() {
        for (int i : new int[]{2, 3, 12}) {
            ListView listView = kingScreen(i).findViewById(R.id.king_listview);
            assertEquals(1, listView.getAdapter().getCount());
        }
    }

    @Test
    public void tapsOpenBaikePagesInTheApp() {
        KingActivity activity = kingScreen(5);
        ListView listView = activity.findViewById(R.id.king_listview);

        // Row 0 is the header, so the tap opens the dynasty's own page under the baikeurl extra.
        listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://baike.baidu.com/item/西汉", intent.getStringExtra("baikeurl"));

        // Row 2 is the second king. The test follows the intent into BaikeActivity and checks that
        // the WebView loads the same address, which shows that the page opens inside the app.
        listView.performItemClick(null, 2, 2);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaikeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://baike.baidu.com/item/刘彻", intent.getStringExtra("baikeurl"));

        BaikeActivity baike = Robolectric.buildActivity(BaikeActivity.class, intent).setup().get();
        WebView webView = baike.findViewById(R.id.baike_webview);
        assertEquals("https://baike.baidu.com/item/刘彻", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * The back image only finishes the activity, so the home screen below shows again without
     * being restarted.
     */
    @Test
    public void backImageClosesTheKingScreen() {
        KingActivity activity = kingScreen(4);
        activity.findViewById(R.id.king_back_img).performClick();
        assertTrue(activity.isFinishing());
    }
}
