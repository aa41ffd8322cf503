/*
 * Feeds small HTML pages to InfoModel, ExhibitionModel and ExhibitionDetailModel and checks which
 * elements each turns into beans. It also checks what each yields when parts are missing or the
 * address cannot be loaded. Each model is called through load, which passes the model's loadData a
 * URL and a listener and waits for either callback. A list, a bean or the error message then comes
 * back through one result whose type the caller picks.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.ExhibitionDetailBean;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.model.ExhibitionDetailModel;
import com.almelio.cn.model.ExhibitionModel;
import com.almelio.cn.model.InfoModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.junit.Test;

/** How the news, car show and car show detail models read their pages, parts missing included. */
public class ModelParsingTest extends AppTestBase {

    /**
     * Port 1 on the loopback address, from which a load is expected to fail; every model reports
     * that as 加载失败.
     */
    private static final String DOWN = "http://127.0.0.1:1/down.html";

    @Test
    public void newsListReadsTheListTwoItemsOfRepeatLists() {
        List<InfoBean> news = load(new InfoModel()::loadData, servePage("<div class=\"repeatList\"><ul>"
                + "<li class=\"list-two\"><a href=\"http://n/1.html\"><span class=\"list-content\">一</span>"
                + "<span class=\"list-time\">05-20</span></a></li>"
                + "<li class=\"list-two\"><a href=\"http://n/2.html\"><span class=\"list-content\">二</span></a></li>"
                + "<li class=\"other\"><a href=\"http://n/3.html\">三</a></li></ul></div>"
                + "<ul><li class=\"list-two\"><a href=\"http://n/4.html\">四</a></li></ul>"));
        // Only list-two items inside the repeatList div count: the li with class other and the
        // list-two li in the outer ul are skipped, so four links give two items.
        assertEquals(2, news.size());
        assertEquals("一", news.get(0).getTitle());
        assertEquals("http://n/1.html", news.get(0).getDetailUrl());
        assertEquals("05-20", news.get(0).getTime());
        assertEquals("二", news.get(1).getTitle());
        // A missing list-time span gives an empty time rather than null.
        assertEquals("", news.get(1).getTime());
        // A page without the list gives an empty list through onComplete, not an error; the cast
        // fixes load's result type as a list.
        assertEquals(0, ((List<?>) load(new InfoModel()::loadData, servePage("<p>none</p>"))).size());
        assertEquals("加载失败", load(new InfoModel()::loadData, DOWN));
    }

    @Test
    public void carShowListMakesOneShowPerItem() {
        List<ExhibitionBean> shows = load(new ExhibitionModel()::loadData, servePage("<ul class=\"zh-list-all\">"
                + "<li><div class=\"pic\"><img src=\"http://s/thumb_184_138_1.jpg\"></div><div class=\"cont\">"
                + "<a href=\"http://s/1.html\" title=\"展一\">展一</a><p class=\"date\">6月</p><p class=\"add\">北京</p>"
                + "<p class=\"dw\">协会</p></div></li>"
                + "<li><div class=\"pic\"><img src=\"http://s/2.jpg\"></div></li>"
                + "<li><div class=\"cont\"><a title=\"旧\"></a></div><div class=\"cont\"><a title=\"展三\"></a></div></li>"
                + "</ul><ul class=\"other\"><li><div class=\"cont\"><a title=\"外\"></a></div></li></ul>"));
        // Every li of the zh-list-all ul becomes a show, even one holding only a picture or only a
        // title; the li of the other ul is left out.
        assertEquals(3, shows.size());
        ExhibitionBean first = shows.get(0);
        assertEquals("展一", first.getTitle());
        assertEquals("6月", first.getTime());
        assertEquals("北京", first.getAddress());
        assertEquals("协会", first.getDw());
        assertEquals("http://s/thumb_184_138_1.jpg", first.getImgUrl());
        assertEquals("http://s/1.html", first.getDetailUrl());
        assertEquals("http://s/2.jpg", shows.get(1).getImgUrl());
        // The second item has no cont div, so its title stays null.
        assertNull(shows.get(1).getTitle());
        assertNull(shows.get(2).getImgUrl());
        // With two cont divs the last one's title is kept, 展三 rather than 旧; with no pic div the
        // image URL stays null.
        assertEquals("展三", shows.get(2).getTitle());
        assertEquals("加载失败", load(new ExhibitionModel()::loadData, DOWN));
    }

    @Test
    public void carShowDetailKeepsWhatThePageHolds() {
        ExhibitionDetailBean full = load(new ExhibitionDetailModel()::loadData, servePage("<div class=\"comm-width gn-cont\">"
                + "<div class=\"base-msg clearfix\"><div class=\"cont\"><p class=\"city com\">北京</p>"
                + "<p class=\"hangye com\">石化</p><p class=\"city\">别处</p></div></div>"
                + "<div class=\"sum-msg\"><div class=\"bd animate-trs-0\"><p>简介</p></div></div></div>"));
        // Only the p carrying both the city and com classes is read, so the plain city p with 别处
        // is ignored; the detail keeps the bd div's inner HTML, tags included.
        assertEquals("北京", full.getCity());
        assertEquals("石化", full.getType());
        assertEquals("<p>简介</p>", full.getDetail());
        ExhibitionDetailBean noBase = load(new ExhibitionDetailModel()::loadData, servePage("<div class=\"comm-width gn-cont\">"
                + "<div class=\"base-msg clearfix\"><div class=\"cont\"></div></div><div class=\"sum-msg\"></div></div>"));
        // When the container exists but holds none of the parts, each field is an empty string.
        assertEquals("", noBase.getCity());
        assertEquals("", noBase.getType());
        assertEquals("", noBase.getDetail());
        ExhibitionDetailBean none = load(new ExhibitionDetailModel()::loadData, servePage("<div class=\"base-msg clearfix\">"
                + "<div class=\"cont\"><p class=\"city com\">北京</p></div></div>"));
        // Without the comm-width gn-cont container nothing is read and the fields stay null, even
        // though a city p is present.
        assertNull(none.getCity());
        assertNull(none.getDetail());
        assertEquals("加载失败", load(new ExhibitionDetailModel()::loadData, DOWN));
    }

    /** Runs one load; gives what onComplete received, or onError's message. */
    @SuppressWarnings("unchecked")
    private static <T, R> R load(BiConsumer<String, OnLoadListener<T>> model, String url) {
        // The callback may run on another thread, so the result goes through an AtomicReference;
        // onComplete and onError write the same slot, and the caller's R decides the cast, a
        // String for a failure.
        AtomicReference<Object> result = new AtomicReference<>();
        model.accept(url, new OnLoadListener<T>() {
            @Override
            public void onComplete(T info) {
                result.set(info);
            }

            @Override
            public void onError(String info) {
                result.set(info);
            }
        });
        // A null slot means not yet loaded, so the wait ends at the first callback that hands over
        // a value.
        waitFor("the load of " + url, () -> result.get() != null);
        return (R) result.get();
    }
}
