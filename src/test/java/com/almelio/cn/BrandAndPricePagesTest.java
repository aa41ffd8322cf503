/*
 * Tests the HTML parsing of the brand-list, brand-detail and price-table models, and how the
 * presenters that drive them handle answers that arrive late. Each model test passes a page URL
 * and a listener to load. load stores whichever comes first, onComplete's result or onError's
 * message, and polls until one is set, so lists and error strings are compared with the same
 * assertEquals. The presenter tests use gatedSite, a loopback HttpServer whose handler blocks on a
 * CountDownLatch. Requests are sent while the latch is closed, then the screen is destroyed or the
 * view dropped, and only then is the latch opened, so every answer arrives late.
 */
package com.almelio.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandDetail;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.OilPriceInfo;
import com.almelio.cn.model.BrandDetailModel;
import com.almelio.cn.model.BrandModel;
import com.almelio.cn.model.ExhibitionModel;
import com.almelio.cn.model.InfoModel;
import com.almelio.cn.model.PriceModel;
import com.almelio.cn.presenter.BrandDetailPresenter;
import com.almelio.cn.presenter.BrandPresenter;
import com.almelio.cn.presenter.BrandPresenters;
import com.almelio.cn.presenter.ExhibitionPresenters;
import com.almelio.cn.presenter.HomePresenter;
import com.almelio.cn.presenter.LoginPresenter;
import com.almelio.cn.presenter.MinePresenter;
import com.almelio.cn.presenter.ModifyPresenter;
import com.almelio.cn.presenter.PricePresenter;
import com.almelio.cn.presenter.RegisterPresenter;
import com.almelio.cn.presenter.UpdateUserPresenter;
import com.almelio.cn.view.IBrandDetailView;
import com.almelio.cn.view.IBrandView;
import com.almelio.cn.view.IExhibitionView;
import com.almelio.cn.view.IHomeView;
import com.almelio.cn.view.ILoginView;
import com.almelio.cn.view.IMineView;
import com.almelio.cn.view.IModifyView;
import com.almelio.cn.view.IPriceView;
import com.almelio.cn.view.IRegisterView;
import com.almelio.cn.view.IUpdateUserView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.base.IBaseView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Test;

/** The page parsing of BrandModel, BrandDetailModel and PriceModel, and the presenters' guards. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BrandAndPricePagesTest extends AppTestBase {

    @Test
    public void brandListParsing() {
        // The cell template has three %s slots, filled in order with the link number, the title
        // and the logo number; String.format(cell, 1, "甲", 1) gives link /b/1, title 甲 and logo
        // /l/1.png.
        String cell = "<li><div class=\"imgborder\"><a href=\"/b/%s\" title=\"%s\"><img src=\"/l/%s.png\"></a></div></li>";
        // The page splits its cells over two ul blocks inside one pinpai_logo div, so the parser
        // must collect cells from every ul, not only the first.
        String page = "<div class=\"imgborder\"><a href=\"/b/0\" title=\"外面\"></a></div><div class=\"pinpai_logo\"><ul>"
                + String.format(cell, 1, "甲", 1) + String.format(cell, 2, "乙", 2) + "</ul><ul>" + String.format(cell, 3, "甲", 3)
                + "<li><div class=\"imgborder\"><a href=\"/b/4\">无名</a></div></li>"
                + "<li><div class=\"imgborder\"><img src=\"/l/5.png\"></div></li></ul></div>";
        // a brand listed twice is kept once, the first; a cell without a title or link keeps empty
        // parts, the second such cell is dropped as a repeat; cells outside div.pinpai_logo are left out
        List<String> brands = new ArrayList<>();
        // Each BrandInfo is flattened to name, link and logo joined by spaces, so an empty part
        // shows as a gap: the titleless /b/4 cell becomes " /b/4 ".
        for (BrandInfo b : (List<BrandInfo>) load(l -> new BrandModel().loadBrand(servePage(page), l)))
            brands.add(b.getName() + " " + b.getDetailUrl() + " " + b.getLogo());
        // The expected list follows page order of first appearance, so 甲 keeps the /b/1 link and
        // logo rather than those of the /b/3 copy.
        assertEquals(List.of("甲 /b/1 /l/1.png", "乙 /b/2 /l/2.png", " /b/4 "), brands);

        // A page with no pinpai_logo div completes with an empty list rather than an error, unlike
        // the price model below.
        assertEquals(List.of(), load(l -> new BrandModel().loadBrand(servePage("<p>改版</p>"), l)));
        // A page that does not load reaches onError, and load returns the message string instead
        // of a list.
        assertEquals("加载失败", load(l -> new BrandModel().loadBrand("http://www.china10.org/none.html", l)));
    }

    @Test
    public void brandDetailParsing() {
        // The page has two homepage cells and two MyContent blocks, to pin down which one the
        // model keeps when there is more than one.
        BrandDetail detail = (BrandDetail) load(l -> new BrandDetailModel().loadData(servePage(
                "<table><tr><td class=\"content_font\"><table><tr><td width=\"70%\"><a href=\"http://a.cn\">a</a></td>"
                        + "<td width=\"70%\"><a href=\"http://b.cn\">b</a></td></tr></table></td></tr></table>"
                        + "<div id=\"MyContent\"><p>一</p></div><div id=\"MyContent\"><p>二</p></div>"), l));
        // the last homepage cell and the last text block win
        assertEquals("http://b.cn", detail.getCompanyUrl());
        // getDetail holds the block's inner HTML with its tags, not only its text.
        assertEquals("<p>二</p>", detail.getDetail());

        // A page with neither element still completes, with a BrandDetail whose fields stay null.
        BrandDetail bare = (BrandDetail) load(l -> new BrandDetailModel().loadData(servePage("<p>无</p>"), l));
        assertNull(bare.getCompanyUrl());
        assertNull(bare.getDetail());
    }

    @Test
    public void priceTableParsing() {
        // each row becomes its td texts joined by commas, the header row first; a row of th cells
        // gives an empty entry; only the first div.cpbaojia is read
        String page = "<div class=\"cpbaojia\"><table><tr><th>地区</th><th>92#</th></tr>"
                + "<tr><td>地区</td><td>89#</td><td>92#</td><td>95#</td><td>98#</td></tr>"
                + "<tr><td> 北京 </td><td>7.26</td><td>7.74</td><td>8.24</td><td>9.74</td></tr></table></div>"
                + "<div class=\"cpbaojia\"><table><tr><td>别处</td></tr></table></div>";
        List<String> rows = new ArrayList<>();
        // Each OilPriceInfo's getInfo string is collected in table order.
        for (OilPriceInfo info : (List<OilPriceInfo>) load(l -> new PriceModel().loadPrice(servePage(page), l)))
            rows.add(info.getInfo());
        // The th row yields "" because only td cells are joined; the spaces around 北京 are trimmed;
        // the 别处 row from the second table is absent.
        assertEquals(List.of("", "地区,89#,92#,95#,98#", "北京,7.26,7.74,8.24,9.74"), rows);

        // A page that fails to load ends in onError, so load returns the message.
        assertEquals("加载失败", load(l -> new PriceModel().loadPrice("http://youjia.chemcp.com/none.html", l)));
        // a page without the table is a failure too
        assertEquals("加载失败", load(l -> new PriceModel().loadPrice(servePage("<p>改版</p>"), l)));
    }

    /** A model's next load leaves the list it handed to an earlier listener as it was. */
    @Test
    public void aSecondLoadLeavesTheFirstAnswerAlone() {
        // One page holds exactly one entry for each of the four models' lists, so every first
        // answer has size one.
        String page = servePage("<div class=\"pinpai_logo\"><ul><div class=\"imgborder\"><a title=\"甲\"></a></div></ul></div>"
                + "<ul class=\"zh-list-all\"><li>展</li></ul><div class=\"cpbaojia\"><table><tr><td>北京</td></tr></table></div>"
                + "<div class=\"repeatList\"><li class=\"list-two\">讯</li></div>");
        BrandModel brands = new BrandModel();
        ExhibitionModel shows = new ExhibitionModel();
        PriceModel prices = new PriceModel();
        InfoModel news = new InfoModel();
        // Each call runs twice on the same model instance. The second consumer starts the load and
        // then rechecks first, and load then waits for that second answer, so first is checked
        // after a new load on the same model has begun.
        for (Consumer<OnLoadListener> call : List.<Consumer<OnLoadListener>>of(l -> brands.loadBrand(page, l),
                l -> shows.loadData(page, l), l -> prices.loadPrice(page, l), l -> news.loadData(page, l))) {
            List<?> first = (List<?>) load(call);
            assertEquals(1, first.size());
            load(l -> {
                call.accept(l);
                assertEquals(1, first.size());
            });
        }
    }

    @Test
    public void presentersDropAnswersThatArriveAfterTheScreenIsDestroyed() {
        // The latch holds every request inside the server's handler until both screens exist and
        // one is destroyed.
        CountDownLatch gate = new CountDownLatch(1);
        String site = gatedSite(gate);
        Screen destroyed = new Screen(site), alive = new Screen(site);
        // ON_DESTROY reaches the destroyed screen's three presenters because each was added as an
        // observer of its registry.
        destroyed.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        gate.countDown();
        // the live screen gets each presenter's page and error; the destroyed one gets nothing
        waitFor("the live screen's answers", () -> alive.calls.size() == 6);
        // settle gives any late answers for the destroyed screen time to arrive before its list is
        // checked to be empty.
        settle();
        assertEquals(List.of(), destroyed.calls);
    }

    /** The presenters without a lifecycle flag skip answers that come once their view is collected. */
    @Test
    public void presentersSkipAViewThatIsGone() throws Exception {
        // Uncaught exceptions from any thread are recorded here so the test can assert there were
        // none; the previous default handler is restored in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            CountDownLatch gate = new CountDownLatch(1);
            // The view is built and attached inside a helper, so no local in this method keeps it
            // reachable and only the presenters hold it.
            WeakReference<Object> view = sendAndDropTheView(gatedSite(gate) + "page");
            // Loops until the weak reference clears, failing after 100 tries of about 20 ms each,
            // roughly two seconds in all.
            for (int i = 0; view.get() != null; i++) {
                assertTrue("the view is still referenced", i < 100);
                System.gc();
                Thread.sleep(20);
            }
            // Only now may the server answer, so each presenter's callback runs after its view has
            // gone.
            gate.countDown();
            // Two settle calls give the answers and any work that follows them time to finish
            // before the crash list is read.
            settle();
            settle();
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** One view for every such presenter, which sends each of its requests; only they keep the view. */
    private static WeakReference<Object> sendAndDropTheView(String page) {
        // One proxy implements all eight view interfaces, so a single object can be attached to
        // every presenter.
        Class<?>[] views = {IHomeView.class, IBrandView.class, IExhibitionView.class, ILoginView.class,
                IModifyView.class, IRegisterView.class, IMineView.class, IUpdateUserView.class};
        // Methods returning String get a fixed string, long methods get 1, Map methods get a new
        // empty HashMap, and every other method returns null.
        Object view = Proxy.newProxyInstance(IHomeView.class.getClassLoader(), views, (proxy, method, args) ->
                method.getReturnType() == String.class ? "13900000000" : method.getReturnType() == long.class ? 1L
                        : method.getReturnType() == Map.class ? new HashMap<>() : null);
        HomePresenter home = new HomePresenter();
        BrandPresenters brands = new BrandPresenters();
        ExhibitionPresenters shows = new ExhibitionPresenters();
        LoginPresenter login = new LoginPresenter();
        ModifyPresenter modify = new ModifyPresenter();
        RegisterPresenter register = new RegisterPresenter();
        MinePresenter mine = new MinePresenter();
        UpdateUserPresenter update = new UpdateUserPresenter();
        // attachView takes an IBaseView, so the proxy is cast; every presenter receives the same
        // object.
        for (BasePresenter p : new BasePresenter[]{home, brands, shows, login, modify, register, mine, update}) {
            p.attachView((IBaseView) view);
        }
        // Every request goes to the gated page, so none can answer before the caller has dropped
        // the view.
        home.loadInfo(page);
        home.loadExhibition(page);
        home.loadBrand(page);
        home.loadPrice(page);
        brands.loadBrand(page);
        shows.loadData(page);
        login.login();
        login.getCode();
        modify.resetPost();
        modify.sendCode();
        register.getCode();
        register.register();
        register.login();
        mine.loadUser();
        update.loadUserInfo();
        // The weak reference lets the caller watch for collection without holding the view itself.
        return new WeakReference<>(view);
    }

    /** A screen with the three presenters, each loading a page and a missing page. */
    private static class Screen implements LifecycleOwner, IBrandView, IBrandDetailView, IPriceView {
        /**
         * The registry makes the screen its own LifecycleOwner, so the test can send ON_CREATE and
         * ON_DESTROY by hand.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);
        /**
         * Copy-on-write because presenters append from their callback threads while the test
         * thread reads the list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        Screen(String site) {
            BrandPresenter brands = new BrandPresenter();
            BrandDetailPresenter detail = new BrandDetailPresenter();
            PricePresenter prices = new PricePresenter();
            // Each presenter gets this screen as its view and is registered as a lifecycle
            // observer; the registration is what lets ON_DESTROY reach it.
            for (BasePresenter p : new BasePresenter[]{brands, detail, prices}) {
                p.attachView(this);
                registry.addObserver(p);
            }
            // Moves the registry to CREATED before any load starts.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            // There are two URLs per presenter: site + "page" answers with the full page and site
            // + "missing" with a 404.
            for (String url : new String[]{site + "page", site + "missing"}) {
                brands.loadBrand(url);
                detail.loadData(url);
                prices.loadData(url);
            }
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }

        @Override
        public void resultBrand(List<BrandInfo> list) {
            // Each view callback appends a fixed tag, and showError appends the message itself, so
            // calls counts answers of both kinds.
            calls.add("brands");
        }

        @Override
        public void showDetail(BrandDetail detail) {
            calls.add("detail");
        }

        @Override
        public void showData(List<OilPriceInfo> list) {
            calls.add("prices");
        }

        @Override
        public void showError(String msg) {
            calls.add(msg);
        }
    }

    /** A site on loopback that answers once the gate opens: /page with every part, else 404. */
    private static String gatedSite(CountDownLatch gate) {
        try {
            // Port 0 lets the system choose a free port, which is read back below to build the
            // base URL.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // One body holds what each of the three presenters looks for: a brand cell, a
            // MyContent block and a price table.
            byte[] page = ("<div class=\"pinpai_logo\"><ul><div class=\"imgborder\"><a title=\"甲\"></a></div></ul></div>"
                    + "<div id=\"MyContent\">甲</div><div class=\"cpbaojia\"><table><tr><td>北京</td></tr></table></div>")
                    .getBytes(StandardCharsets.UTF_8);
            // With a cached pool, many requests can wait on the gate at once; otherwise handlers
            // run on the server's dispatcher thread, and one blocked request would hold up the
            // rest.
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                try {
                    // Every handler waits here until the test opens the gate.
                    gate.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                boolean found = exchange.getRequestURI().getPath().equals("/page");
                // A length of -1 sends the 404 with no body; for /page the exact byte count is
                // given before the body is written.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? page.length : -1);
                if (found) exchange.getResponseBody().write(page);
                exchange.close();
            });
            server.start();
            // The base URL ends with a slash so callers can append page or missing.
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a model's load and returns its result, or its error message. */
    private static Object load(Consumer<OnLoadListener> call) {
        // Set from the listener's thread and polled from the test thread, so a thread-safe holder
        // is used.
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new OnLoadListener<Object>() {
            @Override
            public void onComplete(Object result) {
                got.set(result);
            }

            @Override
            public void onError(String msg) {
                got.set(msg);
            }
        });
        // Polls until either callback has stored a value; results and error messages share this
        // one slot, so callers tell them apart by type.
        waitFor("the model's answer", () -> got.get() != null);
        return got.get();
    }
}
