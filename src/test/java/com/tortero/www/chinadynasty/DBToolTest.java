/*
 * Robolectric tests of DBTool's shared instance. They cover copying the bundled database on first
 * open, an empty king list, and a copy that fails partway. Each test that needs a fresh copy
 * deletes the copied file first, so the copy path in openDatabase runs again instead of reusing a
 * copy left by an earlier test.
 */
package com.tortero.www.chinadynasty;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.tortero.www.chinadynasty.Tool.DBTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

@RunWith(RobolectricTestRunner.class)
public class DBToolTest {

    @Test
    public void firstOpenCopiesTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // The test checks this relative path, where Robolectric's application keeps the copied
        // database.
        File copy = new File("data/data/com.tortero.www.chinadynasty/databases/chinadynasty.db");
        copy.delete();

        // Closing at once shows that opening alone creates the copy. The count of 18 then checks
        // that the copy holds the full table.
        DBTool.shareInstance().openDatabase(context).close();
        assertTrue(copy.exists());
        assertEquals(18, DBTool.shareInstance().getDynastyList(context).size());
    }

    @Test
    public void dynastyWithNoKingsGivesEmptyList() {
        assertTrue(DBTool.shareInstance().getKingListByDynasty("西周", RuntimeEnvironment.getApplication()).isEmpty());
    }

    @Test
    public void copyFailingMidwayLeavesNoPartialDatabase() throws IOException {
        File copy = new File("data/data/com.tortero.www.chinadynasty/databases/chinadynasty.db");
        copy.delete();
        final AssetManager assets = mock(AssetManager.class);
        // The fake asset returns 2048 zero bytes. The check runs before the decrement, so reads 1
        // to 2048 return 0 and read 2049 throws, which imitates a full disk partway through the
        // copy.
        when(assets.open("dynasty.db")).thenReturn(new InputStream() {
            int left = 2048;

            @Override
            public int read() throws IOException {
                if (left-- == 0) throw new IOException("No space left on device");
                return 0;
            }
        });
        // Only getAssets is overridden, so the broken asset reaches DBTool while everything else
        // comes from the real application.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };

        // A failed copy must give null and delete the partial file. Otherwise a later open would
        // find a truncated database and skip the copy.
        assertNull(DBTool.shareInstance().openDatabase(context));
        assertFalse(copy.exists());
        // A later call with the real application still gets all 18 rows, so the failure leaves the
        // singleton able to copy again.
        assertEquals(18, DBTool.shareInstance().getDynastyList(RuntimeEnvironment.getApplication()).size());
    }
}
