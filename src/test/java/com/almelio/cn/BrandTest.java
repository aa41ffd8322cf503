/*
 * Drives the brand grid, brand detail and brand search screens under Robolectric, checking what
 * they show and which detail screen a tap starts. Screens are started with start and their loaded
 * contents awaited with waitFor. Taps are read back through nextStarted, whose intent carries the
 * BrandInfo under BrandDetailActivity.INFO. The helpers build the intent a grid tap sends,
 * simulate a pull-down gesture, and tap every search result in turn.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.cn.activity.BrandActivity;
import com.almelio.cn.activity.BrandDetailActivity;
import com.almelio.cn.activity.SearchActivity;
import com.almelio.cn.entity.BrandInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8, 9 and 15: the brand library grid and its refresh, the brand detail, the brand search. */
public class BrandTest extends AppTestBase {

    @Test
    public void brandLibraryShowsTheBrandsAndATapOpensOne_job8() {
        BrandActivity activity = start(BrandActivity.class);
        assertEquals("品牌", text(activity, R.id.tv_header_title));
        RecyclerView grid = activity.findViewById(R.id.rv_brand);
        // Waits for ten rows and for the first cell's logo drawable, so both the list load and the
        // image load have finished.
        waitFor("brands and a logo", () -> rows(activity, R.id.rv_brand) == 10
                && grid.findViewHolderForAdapterPosition(0) != null && ((ImageView) grid
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_info)).getDrawable() != null);

        // Position 3, the fourth cell, is expected to carry brand 4's link and logo.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = nextStarted(activity);
        assertEquals(BrandDetailActivity.class.getName(), next.getComponent().getClassName());
        BrandInfo info = (BrandInfo) next.getSerializableExtra(BrandDetailActivity.INFO);
        assertEquals("长城润滑油", info.getName());
        assertEquals("http://www.china10.org/brand/4.html", info.getDetailUrl());
        assertEquals("http://www.china10.org/logo/4.png", info.getLogo());

        // a new answer changes the grid's list on the UI thread
        onWorker(() -> activity.resultBrand(List.of(info)));
        assertEquals(10, rows(activity, R.id.rv_brand));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(activity, R.id.rv_brand));
    }

    @Test
    public void pullDownReloadsTheGridAndReplacesIt() {
        BrandActivity activity = start(BrandActivity.class);
        // Counting onChanged calls tells each reload apart from the one before, even though the
        // row count stays at ten.
        AtomicInteger loads = new AtomicInteger();
        ((RecyclerView) activity.findViewById(R.id.rv_brand)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        loads.incrementAndGet();
                    }
                });
        waitFor("brands", () -> rows(activity, R.id.rv_brand) == 10);
        settle();
        // The baseline already includes the first load's notification, so reload i is seen when
        // the count reaches first + i.
        int first = loads.get();
        // two pulls: each reload must stop the spinner for the next one to start
        for (int i = 1; i <= 2; i++) {
            int n = first + i;
            pullDown(activity.findViewById(R.id.refresh));
            waitFor("reload " + i, () -> loads.get() == n);
            assertEquals(10, rows(activity, R.id.rv_brand));
        }
    }

    @Test
    public void brandDetailShowsNameLogoHomepageAndText_job9() {
        BrandDetailActivity activity = start(BrandDetailActivity.class, detailIntent(
                "美孚", "http://www.china10.org/logo/2.png", "http://www.china10.org/brand/2.html"));
        assertEquals("美孚", text(activity, R.id.tv_header_title));
        assertEquals("品牌名称：美孚", text(activity, R.id.tv_name));
        waitFor("detail", () -> text(activity, R.id.tv_main).equals("官方主页：http://www.mobil.com.cn"));
        assertEquals("美孚润滑油以全合成机油著称，产品广泛用于乘用车、赛车和工业设备。",
                text(activity, R.id.tv_detail).trim());
        ImageView logo = activity.findViewById(R.id.iv_logo);
        waitFor("logo", () -> logo.getDrawable() != null);
    }

    @Test
    public void brandDetailWithoutABrandOrWithAMissingPage() {
        // no extras: nothing filled in, nothing loaded
        BrandDetailActivity empty = start(BrandDetailActivity.class);
        settle();
        assertEquals("", text(empty, R.id.tv_name));
        assertEquals("", text(empty, R.id.tv_main));

        BrandDetailActivity missing = start(BrandDetailActivity.class, detailIntent(
                "无", "", "http://www.china10.org/brand/99.html"));
        // The detail page fails to load and a toast reports it, while the name from the intent
        // still shows and the homepage line stays empty.
        waitForToast("加载失败");
        assertEquals("品牌名称：无", text(missing, R.id.tv_name));
        assertEquals("", text(missing, R.id.tv_main));
    }

    @Test
    public void searchKeepsTheBrandsWhoseNameHoldsTheKeyword_job15() {
        SearchActivity activity = start(SearchActivity.class);
        // The keyword is typed with spaces around it; getting three results requires the search to
        // ignore them when matching.
        type(activity, R.id.et_search, " 润滑油 ");
        click(activity, R.id.btn_search);
        waitFor("results", () -> rows(activity, R.id.rv_brand) == 3);
        assertEquals(List.of("长城润滑油", "昆仑润滑油", "统一润滑油"), tapEach(activity));
    }

    @Test
    public void searchWithoutKeywordOrMatchAndANewSearchReplacesTheResults() {
        SearchActivity activity = start(SearchActivity.class);
        click(activity, R.id.btn_search);
        // An empty keyword only shows a toast; no dialog is ever created.
        assertEquals("请输入搜索内容", lastToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(activity, R.id.et_search, "牌");
        click(activity, R.id.btn_search);
        waitFor("results", () -> rows(activity, R.id.rv_brand) == 2);

        type(activity, R.id.et_search, "奔驰");
        click(activity, R.id.btn_search);
        waitForToast("没有找到相关品牌");
        assertEquals(0, rows(activity, R.id.rv_brand));
        // A search without a match closes the dialog it opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps each result and returns the names of the brands the taps open. */
    private static List<String> tapEach(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_brand);
        List<String> names = new ArrayList<>();
        // Each tap's intent is taken by nextStarted before the next tap, so the names come back in
        // list order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = nextStarted(activity);
            assertEquals(BrandDetailActivity.class.getName(), next.getComponent().getClassName());
            names.add(((BrandInfo) next.getSerializableExtra(BrandDetailActivity.INFO)).getName());
        }
        return names;
    }

    /** The intent the grid builds for a tapped brand. */
    private static Intent detailIntent(String name, String logo, String detailUrl) {
        BrandInfo info = new BrandInfo();
        info.setName(name);
        info.setLogo(logo);
        info.setDetailUrl(detailUrl);
        return new Intent().putExtra(BrandDetailActivity.INFO, info);
    }

    /** A finger drags down the refresh layout. */
    private static void pullDown(View refresh) {
        // All three events share one down time; the finger goes down at y 100, moves to y 400 (a
        // 300-pixel drag) and lifts there.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // obtain takes down time, event time, action, x, y and meta state; x stays at 100
            // throughout.
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 100, e[1], 0);
            refresh.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }
}
