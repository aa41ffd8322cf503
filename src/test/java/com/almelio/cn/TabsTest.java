/*
 * Drives the car shows and brands tabs of MainActivity against the stub server. Each test signs
 * in, starts MainActivity, opens a tab with openTab and waits until the lists hold their first
 * answer. It then pulls the refresh layout with drag to load more or to refresh, taps a row and
 * checks the item carried to the detail screen. Last, it calls the fragment's result method from a
 * worker thread and checks that the lists change only once the main looper runs.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almelio.cn.activity.BrandDetailActivity;
import com.almelio.cn.activity.ExhibitionDetailActivity;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.fragment.BrandFragment;
import com.almelio.cn.fragment.ExhibitionFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Jobs 4 and 7: the car shows tab and the brands tab of the main screen. */
public class TabsTest extends AppTestBase {

    @Test
    public void carShowsTabShowsHotRowAndPagesWithLoadMoreAndRefresh() {
        signIn(8, "13800000008");
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main, R.id.rb_exhibition);
        RecyclerView hot = tab.findViewById(R.id.rv_hot), all = tab.findViewById(R.id.rv_all);
        View refresh = tab.findViewById(R.id.refresh);
        // Waiting for the holder at position 1 also ensures the hot row is laid out, so the tap
        // further down finds a view.
        waitFor("page 1", () -> count(all) == 10 && count(hot) == 5 && hot.findViewHolderForAdapterPosition(1) != null);
        assertEquals("中国国际石油石化技术装备展览会", title(hot, 0));

        // Scrolling to the last of the ten rows makes the upward drag count as a pull at the
        // list's end.
        all.scrollToPosition(9);
        // a load more that fails (no network) is asked for again by the next one
        try (FailingNetwork net = new FailingNetwork(".*page2\\.html")) {
            drag(refresh, all, -300);
            waitForToast("加载失败");
        }
        drag(refresh, all, -300); // up at the list's end: load more
        // Fourteen rows means page 2 added four rows to the ten of page 1.
        waitFor("page 2", () -> count(all) == 14);
        // The hot row keeps five, so a load more extends only the full list.
        assertEquals(5, count(hot));
        all.scrollToPosition(0);
        drag(refresh, all, 300); // down at the top: refresh
        // Back to ten rows shows that a refresh replaces the list instead of appending to it.
        waitFor("page 1 again", () -> count(all) == 10 && count(hot) == 5);

        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted(main);
        assertEquals(ExhibitionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("上海国际润滑油品及应用技术展览会", ((ExhibitionBean) detail.getSerializableExtra("info")).getTitle());

        // a new page 1 changes both lists on the UI thread
        ExhibitionFragment shows = (ExhibitionFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        onWorker(() -> shows.showData(List.of(new ExhibitionBean())));
        // Until the main looper runs, the old 10 and 5 rows remain, so the new data is posted
        // rather than set from the worker.
        assertEquals(10, count(all));
        assertEquals(5, count(hot));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(all));
        assertEquals(1, count(hot));
    }

    @Test
    public void brandsTabShowsTwoColumnGridAndRefreshes() {
        signIn(9, "13800000009");
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main, R.id.rb_brand);
        RecyclerView grid = tab.findViewById(R.id.rv_brand);
        waitFor("brands", () -> count(grid) == 10 && grid.findViewHolderForAdapterPosition(2) != null);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        View third = grid.findViewHolderForAdapterPosition(2).itemView;
        // Two columns: the first two cells share a top, and the third wraps under the first.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertEquals(first.getLeft(), third.getLeft());
        assertTrue(third.getTop() > first.getTop());

        // Counts full data-set change notices, so the refresh below must redraw the grid exactly
        // once.
        AtomicInteger redrawn = new AtomicInteger();
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn.incrementAndGet();
            }
        });
        drag(tab.findViewById(R.id.refresh), grid, 300);
        waitFor("refreshed", () -> redrawn.get() == 1);
        assertEquals(10, count(grid));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(main);
        assertEquals(BrandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("壳牌", ((BrandInfo) detail.getSerializableExtra("info")).getName());

        // a new answer changes the grid's list on the UI thread
        BrandFragment brands = (BrandFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        onWorker(() -> brands.resultBrand(List.of(new BrandInfo())));
        assertEquals(10, count(grid));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(grid));
    }

    /** Taps a bottom tab and returns the view of the fragment it shows. */
    private static View openTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tabs are shown and hidden, not replaced, so several fragments may sit in fl_main and
        // only the visible one is taken.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main && !f.isHidden()) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title))
                .getText().toString();
    }

    /** A finger drag of dy pixels on the refresh layout, starting over the middle of view. */
    private static void drag(View layout, View over, float dy) {
        // Runs pending layout first, so the positions read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] l = new int[2], o = new int[2];
        layout.getLocationInWindow(l);
        over.getLocationInWindow(o);
        // Converts to coordinates local to the layout: a layout at y 100 over a list at y 300 that
        // is 400 high gives y = 300 - 100 + 200 = 400.
        float x = o[0] - l[0] + over.getWidth() / 2f, y = o[1] - l[1] + over.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // DOWN at y, then MOVE and UP at y + dy, 20 ms apart; a negative dy pulls upward.
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], x, i == 0 ? y : y + dy, 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
