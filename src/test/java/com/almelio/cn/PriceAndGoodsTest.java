/*
 * Checks AllOilPriceActivity's table and how it takes in a new one, then CarGoodsActivity's list
 * and its path to GoodDetailActivity's web page. Price rows are read back through row, which joins
 * the province and the three fuel columns of a laid-out item with single spaces.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelio.cn.activity.AllOilPriceActivity;
import com.almelio.cn.activity.CarGoodsActivity;
import com.almelio.cn.activity.GoodDetailActivity;
import com.almelio.cn.entity.OilPriceInfo;

import java.util.List;

import org.junit.Test;

/** Jobs 10 and 14: all fuel prices; the car goods and their pages. */
public class PriceAndGoodsTest extends AppTestBase {

    @Test
    public void allFuelPricesShowTheHeaderAndOneRowPerProvince_job10() {
        AllOilPriceActivity activity = start(AllOilPriceActivity.class);
        waitFor("the header", () -> text(activity, R.id.tv_92).equals("92#汽油"));
        assertEquals("全国油价", text(activity, R.id.tv_header_title));
        assertEquals("地区", text(activity, R.id.tv_address));
        assertEquals("95#汽油", text(activity, R.id.tv_95));
        assertEquals("98#汽油", text(activity, R.id.tv_98));
        assertEquals(9, rows(activity, R.id.rv_price));
        RecyclerView list = activity.findViewById(R.id.rv_price);
        assertEquals("北京 7.74/L 8.24/L 9.74/L", row(list, 0));
        assertEquals("四川 7.87/L 8.41/L 9.29/L", row(list, 8));

        // a new table changes the list on the UI thread; a short row shows the prices it has
        OilPriceInfo header = new OilPriceInfo(), shortRow = new OilPriceInfo();
        header.setInfo("地区");
        shortRow.setInfo("西藏,0,7.80");
        // showData is called off the main thread and the list change is posted, so the list still
        // has nine rows until the main looper runs.
        onWorker(() -> activity.showData(List.of(header, shortRow)));
        assertEquals(9, rows(activity, R.id.rv_price));
        shadowOf(Looper.getMainLooper()).idle();
        // The 地区 entry is not listed; 西藏,0,7.80 shows 7.80/L in the 92 column and leaves 95 and 98
        // empty, which the join turns into two trailing spaces.
        assertEquals("西藏 7.80/L  ", row(list, 0));
    }

    @Test
    public void carGoodsListAndATapOpensTheGoodsPage_job14() {
        CarGoodsActivity activity = start(CarGoodsActivity.class);
        assertEquals("汽车用品", text(activity, R.id.tv_header_title));
        assertEquals(5, rows(activity, R.id.rv_goods));
        RecyclerView list = activity.findViewById(R.id.rv_goods);
        // Position 1 is the second goods item; it has a view holder because the list was laid out
        // when the activity started.
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("车载手机支架 出风口款", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥39.90", ((TextView) item.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("8760人付款", ((TextView) item.findViewById(R.id.tv_buy_num)).getText().toString());

        item.performClick();
        Intent next = nextStarted(activity);
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        GoodDetailActivity detail = start(GoodDetailActivity.class, next);
        assertEquals("商品详情", text(detail, R.id.tv_header_title));
        // The WebView is taken as the first child of web_view_box rather than found by id.
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.web_view_box)).getChildAt(0);
        assertEquals("http://www.china10.org/goods/2.html", shadowOf(web).getLastLoadedUrl());
    }

    private static String row(RecyclerView list, int position) {
        // A position that is not laid out has no view holder, and reading itemView then throws a
        // NullPointerException.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder b = new StringBuilder();
        // Each column after the first gets a space before it, empty or not, so a short row keeps
        // its separators.
        for (int id : new int[]{R.id.tv_address, R.id.tv_92, R.id.tv_95, R.id.tv_98})
            b.append(b.length() == 0 ? "" : " ").append(((TextView) item.findViewById(id)).getText());
        return b.toString();
    }
}
