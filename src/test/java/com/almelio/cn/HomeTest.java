/*
 * Exercises the home tab in MainActivity: its notice, price, show, brand and goods sections, its
 * shortcuts with and without a signed-in user, the rule that picks the price row from the saved
 * province, and HomeModel's parsing of each kind of page. UI checks start MainActivity and wait on
 * its views. Model checks run HomeModel's loaders through load, which completes a
 * CompletableFuture from the listener. An onError call becomes an AssertionError that is rethrown
 * on the test thread. listener is shared by load and by the direct price-failure check, so both
 * see the same message format.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.cn.activity.AllOilPriceActivity;
import com.almelio.cn.activity.BrandActivity;
import com.almelio.cn.activity.CarGoodsActivity;
import com.almelio.cn.activity.ExhibitionActivity;
import com.almelio.cn.activity.FillingStationActivity;
import com.almelio.cn.activity.GoodDetailActivity;
import com.almelio.cn.activity.InfoActivity;
import com.almelio.cn.activity.InfoDetailActivity;
import com.almelio.cn.activity.LoginActivity;
import com.almelio.cn.activity.SearchActivity;
import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.entity.OilPriceInfo;
import com.almelio.cn.fragment.HomeFragment;
import com.almelio.cn.model.HomeModel;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3, the home tab, with its price-row rule and HomeModel's page parsing. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsItsSectionsAndOpensEveryShortcut() {
        // A signed-in user and a saved address are set before start, so the tab shows the address
        // and opens shortcuts without asking for login.
        signIn(7, "13800000007");
        saveAddress("北京市", "北京市", 39.9, 116.4);
        MainActivity main = start(MainActivity.class);
        assertEquals("北京市", text(main, R.id.tv_address));
        waitFor("notice", () -> text(main, R.id.tv_notice).equals("国内成品油价格迎来年内第五次上调"));
        waitFor("prices", () -> text(main, R.id.tv_oil92).equals("7.74/L"));
        assertEquals("8.24/L", text(main, R.id.tv_oil95));
        assertEquals("9.74/L", text(main, R.id.tv_oil98));
        // The show and brand lists depend on page loads and need the wait; the goods count is read
        // right after without one.
        waitFor("shows and brands", () -> rows(main, R.id.rv_exhibition) == 4 && rows(main, R.id.rv_brand) == 5);
        assertEquals(5, rows(main, R.id.rv_car)); // all of assets/homegoods
        RecyclerView goods = main.findViewById(R.id.rv_car);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent good = nextStarted(main);
        assertEquals(GoodDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("http://www.china10.org/goods/1.html", good.getStringExtra("url"));

        click(main, R.id.tv_notice);
        Intent news = nextStarted(main);
        assertEquals(InfoDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("国内成品油价格迎来年内第五次上调", ((InfoBean) news.getSerializableExtra("info")).getTitle());
        click(main, R.id.btn_close);
        assertEquals(View.GONE, main.findViewById(R.id.ll_notice).getVisibility());

        // ids and screens are parallel arrays, so clicking ids[i] must start screens[i]; two
        // shortcuts lead to the same goods screen.
        int[] ids = {R.id.tv_more, R.id.tv_more_brand, R.id.tv_oil_price, R.id.tv_oil_info, R.id.tv_filling_station,
                R.id.tv_articles, R.id.tv_more_car, R.id.tv_search};
        Class<?>[] screens = {ExhibitionActivity.class, BrandActivity.class, AllOilPriceActivity.class, InfoActivity.class,
                FillingStationActivity.class, CarGoodsActivity.class, CarGoodsActivity.class, SearchActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void shortcutWithoutUserAsksForLoginThenOpensTheAskedScreen() {
        MainActivity main = start(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);
        shadow.clearNextStartedActivities(); // the location prompt
        click(main, R.id.tv_search); // needs no login
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Without a user, tapping the notice brings up the login prompt.
        click(main, R.id.tv_notice);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Tapping the price shortcut starts nothing by itself; only confirming the prompt starts a
        // screen, and that screen is the login screen.
        click(main, R.id.tv_oil_price);
        assertNull(nextStarted(main));
        confirmLogin();
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A cancelled login result leaves the requested screen unopened.
        shadow.receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(main));

        click(main, R.id.tv_filling_station);
        confirmLogin();
        // A RESULT_OK from login makes the home tab start the screen that was asked for before the
        // prompt.
        shadow.receiveResult(nextStarted(main), Activity.RESULT_OK, new Intent());
        assertEquals(FillingStationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** resultPrice: the saved province's row, else row 1; nothing changes without a saved province. */
    @Test
    public void priceRowFollowsTheSavedProvince() throws Exception {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        // Waiting for the fragment's own loads and settling stops them from overwriting the prices
        // set by the calls below.
        waitFor("home's own loads", () -> text(main, R.id.tv_notice).startsWith("国内") && rows(main, R.id.rv_brand) == 5);
        settle();
        // The price table is loaded once and passed to resultPrice again under each saved address.
        List<OilPriceInfo> table = load(new HomeModel()::loadPrice, "http://youjia.chemcp.com/");
        assertEquals(10, table.size()); // header row and nine provinces

        home.resultPrice(table);
        // With no saved province yet, the 92 field keeps its placeholder.
        assertEquals("--", text(main, R.id.tv_oil92));
        saveAddress("上海市", "上海市", 31.2, 121.5);
        home.resultPrice(table);
        assertEquals("7.70/L", text(main, R.id.tv_oil92));
        assertEquals("10.20/L", text(main, R.id.tv_oil98));
        // A province missing from the table falls back to row 1, the first row after the header.
        saveAddress("西藏自治区", "拉萨市", 29.6, 91.1);
        home.resultPrice(table);
        assertEquals("7.74/L", text(main, R.id.tv_oil92)); // row 1: 北京
        saveAddress(null, "某市", 0, 0);
        home.resultPrice(table); // no province: the table is not read
        assertEquals("7.74/L", text(main, R.id.tv_oil92));
    }

    @Test
    public void homeListsChangeOnTheUiThreadAndTheViewCanBeRebuilt() {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        waitFor("shows and brands", () -> rows(main, R.id.rv_exhibition) == 4 && rows(main, R.id.rv_brand) == 5);
        // new answers change the rows on the UI thread; an address without "：" shows whole
        ExhibitionBean show = new ExhibitionBean();
        show.setAddress("北京·国家会议中心");
        // Both results are delivered from a worker thread; the counts stay at 4 and 5 until the
        // main looper is idled.
        onWorker(() -> {
            home.resultExhibition(List.of(show));
            home.resultBrand(List.of());
        });
        assertEquals(4, rows(main, R.id.rv_exhibition));
        assertEquals(5, rows(main, R.id.rv_brand));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows(main, R.id.rv_brand));
        View row = ((RecyclerView) main.findViewById(R.id.rv_exhibition)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("北京·国家会议中心", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

        // the fragment's view can be destroyed and made again (it registers with EventBus anew)
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // After reattaching, the rebuilt view shows the single show from the last answer, not the
        // four from the first load.
        assertEquals(1, rows(main, R.id.rv_exhibition));
    }

    @Test
    public void homeModelParsesWhatThePageHolds() throws Exception {
        HomeModel model = new HomeModel();
        // A page with none of the sections gives empty lists, not errors, from these three
        // loaders.
        String empty = servePage("<html><body><p>nothing</p></body></html>");
        assertTrue(load(model::loadInfo, empty).isEmpty());
        assertTrue(load(model::loadExhibition, empty).isEmpty());
        assertTrue(load(model::loadBrand, empty).isEmpty());

        // The second news li and the second show li are empty, and 壳牌 appears twice, to test empty
        // cells and repeats.
        String page = servePage("<div class='repeatList'><ul><li class='list-two'><a href='n1'>"
                + "<span class='list-content'>T1</span></a></li><li class='list-two'></li></ul></div>"
                + "<ul class='zh-list-all'><li><div class='cont'><a href='s1' title='S1'>S1</a></div></li><li></li></ul>"
                + "<div class='pinpai_logo'><ul><li><div class='imgborder'><a href='b1' title='壳牌'><img src='l1'></a></div></li>"
                + "<li><div class='imgborder'><a href='b2' title='壳牌'><img src='l2'></a></div></li>"
                + "<li><div class='imgborder'><a href='b3' title='美孚'></a></div></li></ul></div>");
        List<InfoBean> news = load(model::loadInfo, page);
        assertEquals(2, news.size());
        assertEquals("n1", news.get(0).getDetailUrl());
        assertEquals("T1", news.get(0).getTitle());
        // Fields missing from the page come back as empty strings, unlike the image URL below.
        assertEquals("", news.get(0).getTime());
        assertEquals("", news.get(1).getTitle());
        assertEquals("", news.get(1).getDetailUrl());
        List<ExhibitionBean> shows = load(model::loadExhibition, page);
        assertEquals(2, shows.size()); // one per li, even an empty one
        assertEquals("S1", shows.get(0).getTitle());
        assertEquals("", shows.get(0).getTime());
        assertNull(shows.get(0).getImgUrl()); // no div.pic: never set
        List<BrandInfo> brands = load(model::loadBrand, page);
        assertEquals(2, brands.size()); // the second 壳牌 is dropped, the first kept
        assertEquals("b1", brands.get(0).getDetailUrl());
        assertEquals("美孚", brands.get(1).getName());
        // The 美孚 cell has no img, so its logo is an empty string.
        assertEquals("", brands.get(1).getLogo());

        // a price page without div.cpbaojia is reported as a failure
        CompletableFuture<Object> told = new CompletableFuture<>();
        model.loadPrice(page, listener(told));
        // listener stores the error as an AssertionError whose message starts with "load failed:
        // ", so the failure is checked here without being thrown.
        assertEquals("load failed: 加载失败", ((AssertionError) told.get(15, TimeUnit.SECONDS)).getMessage());
    }

    private static void confirmLogin() {
        // Confirms the latest alert and idles the main looper, so the login screen has been
        // started before the caller reads it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no login prompt", dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a model loader hands its listener for url (its error message fails the test). */
    private static <T> T load(BiConsumer<String, OnLoadListener<T>> loader, String url) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        loader.accept(url, listener(result));
        // Waits at most 15 seconds; if no answer comes, get throws a TimeoutException.
        Object got = result.get(15, TimeUnit.SECONDS);
        // An error arrives as an AssertionError value rather than as an exceptional completion, so
        // it is rethrown here on the test thread.
        if (got instanceof AssertionError) throw (AssertionError) got;
        @SuppressWarnings("unchecked") T t = (T) got;
        return t;
    }

    private static <T> OnLoadListener<T> listener(CompletableFuture<Object> result) {
        return new OnLoadListener<T>() {
            @Override
            public void onComplete(T info) {
                result.complete(info);
            }

            @Override
            public void onError(String info) {
                // Completing normally with the error object lets each caller choose whether to
                // throw it or inspect its message.
                result.complete(new AssertionError("load failed: " + info));
            }
        };
    }
}
