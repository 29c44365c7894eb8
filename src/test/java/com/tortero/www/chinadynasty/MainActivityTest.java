/*
 * Robolectric tests of the home screen. They check that the list shows all 18 dynasties in order
 * with Qin's detail texts, the extras that a tap sends to KingActivity, the about image,
 * DynastyActivity's list, and MainActivity.twoSum. KingActivityTest reuses the text helper here,
 * so changing its signature breaks both classes.
 */
package com.tortero.www.chinadynasty;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortero.www.chinadynasty.activity.AboutUsActivity;
import com.tortero.www.chinadynasty.activity.DynastyActivity;
import com.tortero.www.chinadynasty.activity.KingActivity;
import com.tortero.www.chinadynasty.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads a row's TextView by id and returns its text as a plain String. It throws
     * ClassCastException if the id is not a TextView and NullPointerException if the row lacks the
     * id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeListsEveryDynastyInOrder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView listView = activity.findViewById(R.id.home_listview);
        // A child count above zero shows that the ListView was laid out with rows and not just
        // given an adapter. The loop below then inflates every position through getView, including
        // rows off screen.
        assertTrue(listView.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            String name = text(row, R.id.home_list_item_classname);
            names.add(name);
            // Prints each row's five texts to help with debugging. Only the names and Qin's row
            // are asserted.
            System.out.println(name + "  " + text(row, R.id.home_list_item_tags)
                    + "  " + text(row, R.id.home_list_item_timer) + "  " + text(row, R.id.home_list_item_info)
                    + "  " + text(row, R.id.home_list_item_summary));
        }
        // The expected list fixes both the count of 18 and the order, so the rows must come back
        // in this order.
        assertEquals(Arrays.asList("夏", "商", "西周", "东周", "秦", "西汉", "东汉", "三国", "西晋", "东晋",
                "隋", "唐", "五代十国", "北宋", "南宋", "元", "明", "清"), names);

        // Position 4 is 秦. The date range is shown in the tags view, the length of the reign in
        // the timer view, the first ruler in the info view and the description in the summary
        // view.
        View qin = listView.getAdapter().getView(4, null, listView);
        assertEquals("前221年—前207年", text(qin, R.id.home_list_item_tags));
        assertEquals("15年", text(qin, R.id.home_list_item_timer));
        assertEquals("嬴政", text(qin, R.id.home_list_item_info));
        assertEquals("第一个大一统的中央集权王朝，统一文字、度量衡", text(qin, R.id.home_list_item_summary));
    }

    /**
     * Each tap is checked through the intent that Robolectric records, without starting
     * KingActivity.
     */
    @Test
    public void tapOnDynastyOpensItsKingsWithCompactRowsForTheFirstThree() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView listView = activity.findViewById(R.id.home_listview);

        listView.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("西周", intent.getStringExtra("dynastyName"));
        // The id travels as a String, and it is 3 at position 2, one more than the row's 0-based
        // position.
        assertEquals("3", intent.getStringExtra("dynastyid"));
        // This key is spelled baikeUrl, while BaikeActivity reads baikeurl, so the two keys are
        // not interchangeable.
        assertEquals("https://baike.baidu.com/item/西周", intent.getStringExtra("baikeUrl"));
        // Position 2 still gets item type 0, the compact layout, and position 3 gets 1, so the
        // change happens between the third and fourth rows.
        assertEquals(0, intent.getIntExtra("itemtype", -1));

        listView.performItemClick(null, 3, 3);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("东周", intent.getStringExtra("dynastyName"));
        assertEquals(1, intent.getIntExtra("itemtype", -1));
    }

    @Test
    public void aboutImageOpensAboutScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.home_aboutus_img).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        // This takes the top view that the layout inflated into the content frame. The assertion
        // depends on the about text being that view's second child.
        ViewGroup root = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), ((TextView) root.getChildAt(1)).getText().toString());
    }

    @Test
    public void dynastyScreenOpensWithItsList() {
        DynastyActivity activity = Robolectric.setupActivity(DynastyActivity.class);
        assertNotNull(activity.findViewById(R.id.dynasty_listview));
    }

    /**
     * twoSum returns the indexes of two entries that add up to the target: for {3, 2, 4} and 6
     * that is 2 + 4, at indexes 1 and 2. For {3, 4} no pair makes 6, so it must throw
     * IllegalArgumentException instead of returning a value.
     */
    @Test
    public void twoSumGivesThePairOrThrows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertArrayEquals(new int[]{1, 2}, activity.twoSum(new int[]{3, 2, 4}, 6));
        assertThrows(IllegalArgumentException.class, () -> activity.twoSum(new int[]{3, 4}, 6));
    }
}
