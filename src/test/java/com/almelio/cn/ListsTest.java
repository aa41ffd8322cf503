/*
 * Robolectric tests drive the car-show list and detail, the news list and detail, and the
 * filling-station list, mostly by simulated finger drags on the shared refresh layout and by
 * reading rows out of RecyclerViews. Network-backed screens are polled with waitFor, while the
 * station screen is read right after idling the main looper. The helpers at the end scroll a row
 * into view before reading it, so any row index can be read, not just visible ones.
 * FailingNetwork, used as try-with-resources, makes chosen URL patterns fail and counts requests,
 * which lets the tests check retries and that refreshes still end.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.cn.activity.ExhibitionActivity;
import com.almelio.cn.activity.ExhibitionDetailActivity;
import com.almelio.cn.activity.FillingStationActivity;
import com.almelio.cn.activity.InfoActivity;
import com.almelio.cn.activity.InfoDetailActivity;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.util.DistanceUtil;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car shows, oil news and nearby filling stations: jobs 5, 6, 11, 12, 13 and their paging rules. */
public class ListsTest extends AppTestBase {

    @Test
    public void job5_carShowListPagesAndRefreshes() {
        ExhibitionActivity a = start(ExhibitionActivity.class);
        // Ten rows is one full page.
        waitFor("page 1", () -> rows(a, R.id.rv_exhibition) == 10);
        assertEquals("中国国际石油石化技术装备展览会", rowText(a, R.id.rv_exhibition, 0, R.id.tv_title));
        assertEquals("2024-06-05 至 2024-06-07", rowText(a, R.id.rv_exhibition, 0, R.id.tv_time));
        assertEquals("展会地点：北京·中国国际展览中心（顺义馆）", rowText(a, R.id.rv_exhibition, 0, R.id.tv_address));
        // A pull up at the list's end asks for page 2, which adds four shows for 14 rows.
        pull(a, R.id.rv_exhibition, true);
        waitFor("page 2", () -> rows(a, R.id.rv_exhibition) == 14);
        assertEquals("重庆国际汽车工业展", rowText(a, R.id.rv_exhibition, 10, R.id.tv_title));
        assertEquals("郑州国际汽车用品及润滑油展", rowText(a, R.id.rv_exhibition, 13, R.id.tv_title));
        // a page past the last adds nothing; a pull down replaces the list with page 1
        pull(a, R.id.rv_exhibition, true);
        // The pull asked for page 3; after settle the count must still be 14.
        settle();
        assertEquals(14, rows(a, R.id.rv_exhibition));
        // a refresh is refused while that load runs: pull again until it is taken
        waitFor("refresh", () -> {
            if (rows(a, R.id.rv_exhibition) == 10) return true;
            pull(a, R.id.rv_exhibition, false);
            return false;
        });
        assertEquals("中国国际石油石化技术装备展览会", rowText(a, R.id.rv_exhibition, 0, R.id.tv_title));
    }

    @Test
    public void job6_carShowDetailShowsCityTypeAndText() {
        ExhibitionActivity list = start(ExhibitionActivity.class);
        waitFor("page 1", () -> rows(list, R.id.rv_exhibition) == 10);
        // Row 1, not row 0, so the detail's title proves the tapped item was passed along in the
        // intent.
        tapRow(list, R.id.rv_exhibition, 1);
        // nextStarted gives the intent the list asked to start; the detail screen is then started
        // by hand with it.
        Intent intent = nextStarted(list);
        assertEquals(ExhibitionDetailActivity.class.getName(), intent.getComponent().getClassName());
        ExhibitionDetailActivity a = start(ExhibitionDetailActivity.class, intent);
        assertEquals("上海国际润滑油品及应用技术展览会", text(a, R.id.tv_title));
        assertEquals("2024-06-12 至 2024-06-14", text(a, R.id.tv_time));
        // Title and time are on screen at once, but the city only after a later load, so it is
        // polled before the remaining fields are read.
        waitFor("detail", () -> text(a, R.id.tv_city).equals("城市：上海"));
        assertEquals("行业：润滑油", text(a, R.id.tv_type));
        assertEquals("展示车用润滑油、工业润滑油、油品添加剂及检测设备，设有专业技术论坛。\n\n主办单位：上海润滑油行业协会",
                text(a, R.id.tv_detail).trim());
    }

    @Test
    public void job11_newsListPagesWithDescriptions() {
        InfoActivity a = start(InfoActivity.class);
        // Titles come with the list, but each description is filled in afterwards, so the wait is
        // on all ten descriptions and not only the row count.
        waitFor("descriptions of page 1", () -> described(a, 10));
        assertEquals("国内成品油价格迎来年内第五次上调", rowText(a, R.id.rv_info, 0, R.id.tv_title));
        assertEquals("2024-05-20 09:30", rowText(a, R.id.rv_info, 0, R.id.tv_time));
        assertEquals("发改委通知，自5月20日24时起国内汽、柴油价格每吨分别提高105元和100元。",
                rowText(a, R.id.rv_info, 0, R.id.tv_content));
        assertEquals("随着农忙结束，柴油需求进入淡季，社会加油站优惠幅度扩大。", rowText(a, R.id.rv_info, 9, R.id.tv_content));
        pull(a, R.id.rv_info, true);
        waitFor("descriptions of page 2", () -> described(a, 14));
        assertEquals("燃料油期货成交活跃 持仓量创新高", rowText(a, R.id.rv_info, 10, R.id.tv_title));
        assertEquals("据测算，截至目前原油变化率为正，预计下周调价窗口开启时汽柴油价格将上调。",
                rowText(a, R.id.rv_info, 13, R.id.tv_content));
        // a page past the last adds nothing
        pull(a, R.id.rv_info, true);
        settle();
        assertEquals(14, rows(a, R.id.rv_info));
        // a refresh after the load more replaces the list with page 1 (its items are filled in again)
        AtomicInteger filled = new AtomicInteger();
        ((RecyclerView) a.findViewById(R.id.rv_info)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeChanged(int start, int count) {
                        // Each filled-in description is reported as an item change; the count
                        // tells a refreshed page 1 apart from the page 1 rows already shown before
                        // the load more.
                        filled.addAndGet(count);
                    }
                });
        // Needing at least ten new item changes keeps the old rows' descriptions from satisfying
        // the wait alone.
        pull(a, R.id.rv_info, false);
        waitFor("the refresh", () -> filled.get() >= 10 && described(a, 10));
        assertEquals("国内成品油价格迎来年内第五次上调", rowText(a, R.id.rv_info, 0, R.id.tv_title));
        tapRow(a, R.id.rv_info, 0);
        // Tapping a news row asks for the news detail screen.
        assertEquals(InfoDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** Job 11 with the news pages unreachable: the list shows without descriptions and its refresh still ends. */
    @Test
    public void newsRefreshEndsWhenItsPagesFail() {
        // Paths of /a/ followed by digits fail; the list page /a/ainesc.html doesn't match and
        // still loads.
        try (FailingNetwork net = new FailingNetwork("/a/\\d+\\.html")) {
            InfoActivity a = start(InfoActivity.class);
            waitFor("page 1", () -> rows(a, R.id.rv_info) == 10);
            // a pull down is taken once the first refresh has ended
            waitFor("a second refresh", () -> {
                // Pulls down on every poll until the list page has been asked for twice: the first
                // load and one accepted refresh.
                pull(a, R.id.rv_info, false);
                return net.count("/a/ainesc\\.html") >= 2;
            });
            // At least 20 failures: ten rows from the first load and ten from the refresh.
            waitFor("its pages to fail", () -> net.count("/a/\\d+\\.html") >= 20);
            assertEquals(10, rows(a, R.id.rv_info));
            // The rows stay, each with an empty description.
            assertEquals("", rowText(a, R.id.rv_info, 0, R.id.tv_content));
        }
    }

    /** A failed load more of the news is asked for again by the next one. */
    @Test
    public void newsLoadMoreRetriesAFailedPage() {
        // Only the list's second page fails at first.
        try (FailingNetwork net = new FailingNetwork("/a/ainesc_2\\.html")) {
            InfoActivity a = start(InfoActivity.class);
            waitFor("page 1", () -> described(a, 10));
            pull(a, R.id.rv_info, true);
            waitForToast("加载失败");
            // From here request paths no longer match the failing pattern.
            net.failing = Pattern.compile("none");
            pull(a, R.id.rv_info, true);
            // Three list requests: page 1, the failed page 2 and the retry; two requests for page
            // 2 show the retry asked for page 2 again rather than moving on.
            waitFor("the next load more", () -> net.count("/a/ainesc.*") == 3);
            assertEquals(2, net.count("/a/ainesc_2\\.html"));
            waitFor("page 2", () -> described(a, 14));
        }
    }

    @Test
    public void job12_newsDetailShowsTitleTimeAndHtmlWithImages() {
        InfoActivity list = start(InfoActivity.class);
        // Waiting for row 0's description before tapping.
        waitFor("description", () -> rows(list, R.id.rv_info) == 10
                && !rowText(list, R.id.rv_info, 0, R.id.tv_content).isEmpty());
        tapRow(list, R.id.rv_info, 0);
        InfoDetailActivity a = start(InfoDetailActivity.class, nextStarted(list));
        assertEquals("国内成品油价格迎来年内第五次上调", text(a, R.id.tv_title));
        assertEquals("2024-05-20 09:30", text(a, R.id.tv_time));
        TextView content = a.findViewById(R.id.tv_content);
        String shown = content.getText().toString();
        assertTrue(shown, shown.startsWith("发改委通知，自5月20日24时起"));
        assertTrue(shown, shown.contains("折合92号汽油每升上调0.08元"));
        // The HTML's one image becomes one ImageSpan whose source is the image's address.
        ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals("http://futures.eastmoney.com/a/img/202405200014.png", images[0].getSource());
        // The picture arrives after the text is set, so its drawable's width is polled rather than
        // read at once.
        waitFor("the picture", () -> images[0].getDrawable().getBounds().width() == 160);
    }

    @Test
    public void job13_stationsNearTheSavedAddressWithNavigation() {
        // The saved address is the search centre for the stations below.
        saveAddress("北京市", "北京市", 39.9042, 116.4074);
        FillingStationActivity a = start(FillingStationActivity.class);
        // Station rows are read right after one idle, with no polling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, rows(a, R.id.rv_station));
        assertEquals("中石化朝阳门站", rowText(a, R.id.rv_station, 0, R.id.tv_name));
        // Distances under 10 km keep one decimal (3.5千米); 10 km and above are whole (30千米), as
        // distanceFormatting also shows.
        assertEquals("3.5千米", rowText(a, R.id.rv_station, 0, R.id.tv_distance));
        assertEquals("北京市东城区朝阳门北大街9号", rowText(a, R.id.rv_station, 0, R.id.tv_address));
        assertEquals("东三环加油站", rowText(a, R.id.rv_station, 1, R.id.tv_name));
        assertEquals("房山良乡加油站", rowText(a, R.id.rv_station, 9, R.id.tv_name));
        assertEquals("30千米", rowText(a, R.id.rv_station, 9, R.id.tv_distance));

        // With neither map app installed, both buttons only toast and start nothing.
        navigate(a, R.id.btn_gd);
        assertEquals("你的设备暂无此应用", lastToast());
        ShadowToast.reset();
        navigate(a, R.id.btn_bd);
        assertEquals("你的设备暂无此应用", lastToast());
        assertNull(nextStarted(a));
        // Registering a bare PackageInfo with the shadow package manager is enough for the screen
        // to see the app as installed.
        install(a, "com.autonavi.minimap");
        install(a, "com.baidu.BaiduMap");
        navigate(a, R.id.btn_gd);
        assertEquals("即将为您打开高德地图", lastToast());
        Intent gd = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, gd.getAction());
        assertEquals("com.autonavi.minimap", gd.getPackage());
        // The route URI carries the first station's coordinates and name, with the app's name as
        // source.
        assertEquals("amapuri://route/plan?sourceApplication=爱原油宝&dlat=39.928&dlon=116.435&dname=中石化朝阳门站&dev=0&t=0",
                gd.getData().toString());
        navigate(a, R.id.btn_bd);
        assertEquals("即将为您打开百度地图", lastToast());
        // The second app's URI carries the same destination as one latlng|name field, plus driving
        // mode and a coordinate type.
        assertEquals("baidumap://map/direction?destination=latlng:39.928,116.435|name:中石化朝阳门站&mode=driving&coord_type=gcj02",
                nextStarted(a).getData().toString());
    }

    /** The search's radius, order and paging: page 2 by a pull up, an empty page 3, a refresh. */
    @Test
    public void stationPagesFollowTheSearch() {
        saveAddress("北京市", "北京市", 39.9042, 116.4074);
        FillingStationActivity a = start(FillingStationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Here the count is read right after the pull, with no wait.
        pull(a, R.id.rv_station, true);
        assertEquals(14, rows(a, R.id.rv_station));
        // Page 2 keeps the distance order, 33 to 66 km, after page 1's last station at 30 km.
        String[][] page2 = {{"顺义机场路加油站", "33千米"}, {"昌平南环加油站", "38千米"}, {"怀柔雁栖加油站", "59千米"}, {"平谷加油站", "66千米"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(page2[i][0], rowText(a, R.id.rv_station, 10 + i, R.id.tv_name));
            assertEquals(page2[i][1], rowText(a, R.id.rv_station, 10 + i, R.id.tv_distance));
        }
        // Page 3 is empty, so the list stays at 14.
        pull(a, R.id.rv_station, true);
        assertEquals(14, rows(a, R.id.rv_station));
        // A pull down replaces the list with page 1's 10 rows.
        pull(a, R.id.rv_station, false);
        assertEquals(10, rows(a, R.id.rv_station));
        assertEquals("中石化朝阳门站", rowText(a, R.id.rv_station, 0, R.id.tv_name));
    }

    /** Without an address nothing is searched; with none found the empty view says so. */
    @Test
    public void stationEmptyView() {
        // No address is saved, so no search runs and the only row is the empty view with its
        // loading text.
        FillingStationActivity none = start(FillingStationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载中！", rowText(none, R.id.rv_station, 0, R.id.tv_empty));
        // An address near which the search finds no station gives one empty row with the 80 km
        // message.
        saveAddress("广东省", "广州市", 23.13, 113.26);
        FillingStationActivity far = start(FillingStationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(far, R.id.rv_station));
        assertEquals("您附近80km内没有搜索到加油站！", rowText(far, R.id.rv_station, 0, R.id.tv_empty));
    }

    /** A failed search (AMap's network error, no result) keeps the stations; a refresh that finds none shows the empty view instead. */
    @Test
    public void stationSearchFailsThenFindsNone() {
        saveAddress("北京市", "北京市", 39.9042, 116.4074);
        FillingStationActivity a = start(FillingStationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The search callback is called directly with a null result and an error code; the ten
        // rows already shown must stay.
        a.onPoiSearched(null, 1804);
        assertEquals(10, rows(a, R.id.rv_station));
        assertEquals("中石化朝阳门站", rowText(a, R.id.rv_station, 0, R.id.tv_name));
        saveAddress("广东省", "广州市", 23.13, 113.26);
        // The newly saved address is used by this refresh's search.
        pull(a, R.id.rv_station, false);
        RecyclerView list = a.findViewById(R.id.rv_station);
        // getChildCount counts laid-out children; the one child is the empty row.
        assertEquals(1, list.getChildCount());
        assertEquals("您附近80km内没有搜索到加油站！", ((TextView) list.getChildAt(0).findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void distanceFormatting() {
        // 999 stays in metres; 1000 turns into kilometres with one decimal; 10000 drops the
        // decimal; 100000 is shown as over 100 km.
        assertEquals("999米", DistanceUtil.formatDistance(999));
        assertEquals("1.0千米", DistanceUtil.formatDistance(1000));
        assertEquals("10千米", DistanceUtil.formatDistance(10000));
        assertEquals("超过100千米", DistanceUtil.formatDistance(100000));
    }

    /** The presenters drop results that come in after their screen was destroyed. */
    @Test
    public void noResultAfterTheScreenIsDestroyed() {
        // Each screen is created, so its load starts, then destroyed before any answer can come.
        ActivityController<ExhibitionActivity> shows = Robolectric.buildActivity(ExhibitionActivity.class).create();
        shows.destroy();
        ActivityController<InfoActivity> news = Robolectric.buildActivity(InfoActivity.class).create();
        news.destroy();
        ExhibitionBean show = new ExhibitionBean();
        show.setDetailUrl("https://www.expon.cn/exhibition/1001.html");
        // The detail screen needs a show with a detail address to load from.
        Intent intent = new Intent().putExtra(ExhibitionDetailActivity.INFO, show);
        ActivityController<ExhibitionDetailActivity> detail = Robolectric.buildActivity(ExhibitionDetailActivity.class, intent).create();
        detail.destroy();
        // a live screen's answer comes after theirs would have
        InfoActivity live = start(InfoActivity.class);
        // A live screen's fully described list is the cue that the earlier loads have answered as
        // well.
        waitFor("a live list", () -> !rowText(live, R.id.rv_info, 0, R.id.tv_content).isEmpty());
        settle();
        // The destroyed screens show nothing: no rows and no city.
        assertEquals(0, rows(shows.get(), R.id.rv_exhibition));
        assertEquals(0, rows(news.get(), R.id.rv_info));
        assertEquals("", text(detail.get(), R.id.tv_city));
    }

    // ---------------------------------------------------------------- helpers

    /** A finger's drag over the refresh layout: up (load more) at the list's end, down (refresh) at its top. */
    private static void pull(Activity a, int listId, boolean up) {
        RecyclerView list = a.findViewById(listId);
        // Scrolling to the last or first item first lets the layout take the drag as a load more
        // or a refresh rather than as a scroll of the list.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = a.findViewById(R.id.refresh);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // The finger moves 300 px from the middle: up for load more, down for refresh.
        float to = up ? y - 300 : y + 300;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one down time and are 20 ms apart, forming one complete gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, to, 0));
        // Idling runs the load or refresh the release started, where it runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the news list holds count rows, each showing its description. */
    private static boolean described(Activity a, int count) {
        for (int i = 0; i < count; i++) {
            // The row count is checked on every pass, so a list whose size changes mid-check
            // fails; with count 0 the loop never runs and the answer is true.
            if (rows(a, R.id.rv_info) != count || rowText(a, R.id.rv_info, i, R.id.tv_content).isEmpty()) return false;
        }
        return true;
    }

    /**
     * Scrolls to the position and idles so a holder is bound; null while the row still isn't laid
     * out.
     */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text a row shows ("" while the row isn't laid out). */
    private static String rowText(Activity a, int listId, int position, int textId) {
        View row = row(a, listId, position);
        return row == null ? "" : ((TextView) row.findViewById(textId)).getText().toString();
    }

    private static void tapRow(Activity a, int listId, int position) {
        // The row must be laid out; a null row throws here.
        row(a, listId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first station's navigation button, then a map app in the dialog. */
    private static void navigate(Activity a, int mapButton) {
        // The first station's navigation button opens a chooser dialog, which is then taken as the
        // latest dialog.
        row(a, R.id.rv_station, 0).findViewById(R.id.btn_navigation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(mapButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(Activity a, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(a.getPackageManager()).installPackage(info);
    }
}
