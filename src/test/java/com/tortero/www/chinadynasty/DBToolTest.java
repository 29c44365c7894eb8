package com.tortero.www.chinadynasty;

import android.content.Context;

import com.tortero.www.chinadynasty.Tool.DBTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBToolTest {

    @Test
    public void firstOpenCopiesTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        File copy = new File("data/data/com.tortero.www.chinadynasty/databases/chinadynasty.db");
        copy.delete();

        DBTool.shareInstance().openDatabase(context).close();
        assertTrue(copy.exists());
        assertEquals(18, DBTool.shareInstance().getDynastyList(context).size());
    }

    @Test
    public void dynastyWithNoKingsGivesEmptyList() {
        assertTrue(DBTool.shareInstance().getKingListByDynasty("西周", RuntimeEnvironment.getApplication()).isEmpty());
    }
}
