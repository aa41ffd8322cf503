/*
 * Loads five lists: four are scraped from web pages given by URL and one comes from a bundled JSON
 * resource. Each URL-based loader starts its own thread, fetches the page with Jsoup, builds a
 * fresh list and calls the listener from that thread, with onError carrying the same message after
 * an IOException. loadGood instead reads and parses on the calling thread. loadExhibition and
 * loadBrand use the same selectors and rules as ExhibitionModel and BrandModel, so a change in
 * page layout has to be made in both places.
 */
package com.almelio.cn.model;

import android.util.Log;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;
import com.almelio.cn.entity.ExhibitionBean;
import com.almelio.cn.entity.GoodsBean;
import com.almelio.cn.entity.InfoBean;
import com.almelio.cn.entity.OilPriceInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeModel implements IHomeModel {
    @Override
    public void loadInfo(final String url, final OnLoadListener<List<InfoBean>> loadListener) {
        // Each li.list-two inside div.repeatList gives one InfoBean, with title and time taken
        // from the span texts and the detail URL from the first link's href. Nothing is
        // deduplicated, so an item that appears twice on the page is listed twice.
        final List<InfoBean> infoList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("div.repeatList");
                    for (Element element : elements) {
                        Elements lists = element.select("li.list-two");
                        for (Element list : lists) {
                            InfoBean bean = new InfoBean();
                            String detailUrl = list.select("a").attr("href");
                            String title = list.select("span.list-content").text();
                            String time = list.select("span.list-time").text();
                            bean.setTitle(title);
                            bean.setDetailUrl(detailUrl);
                            bean.setTime(time);
                            infoList.add(bean);
                        }
                    }
                    loadListener.onComplete(infoList);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

    /**
     * Parsing matches ExhibitionModel.loadData: one bean per li, the last div.pic or div.cont in
     * an li wins for its fields, and an li without them still adds a bean with unset fields.
     */
    @Override
    public void loadExhibition(final String url, final OnLoadListener<List<ExhibitionBean>> loadListener) {
        final List<ExhibitionBean> infoList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("ul.zh-list-all");
                    for (Element element : elements) {
                        Elements lists = element.select("li");
                        for (Element list : lists) {
                            ExhibitionBean bean = new ExhibitionBean();
                            Elements pics = list.select("div.pic");
                            for (Element pic : pics) {
                                String imgUrl = pic.select("img").attr("src");
                                bean.setImgUrl(imgUrl);
                            }
                            Elements conts = list.select("div.cont");
                            for (Element cont : conts) {
                                String title = cont.select("a").attr("title");
                                String time = cont.select("p.date").text();
                                String address = cont.select("p.add").text();
                                String place = cont.select("p.dw").text();
                                String detailUrl = cont.select("a").attr("href");
                                bean.setTitle(title);
                                bean.setTime(time);
                                bean.setAddress(address);
                                bean.setDw(place);
                                bean.setDetailUrl(detailUrl);
                            }
                            infoList.add(bean);
                        }
                    }
                    loadListener.onComplete(infoList);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

    @Override
    public void loadBrand(final String url, final OnLoadListener<List<BrandInfo>> onLoadListener) {
        final List<BrandInfo> list = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("div.pinpai_logo");
                    for (Element info : elements) {
                        Elements uls = info.select("ul");
                        for (Element ul : uls) {
                            Elements descs = ul.select("div.imgborder");
                            for (Element desc : descs) {
                                BrandInfo brandInfo = new BrandInfo();
                                String detailUrl = desc.select("a").attr("href");
                                String title = desc.select("a").attr("title");
                                String logo_url = desc.select("img").attr("src");
                                brandInfo.setDetailUrl(detailUrl);
                                brandInfo.setLogo(logo_url);
                                brandInfo.setName(title);
                                // This is the same name-based duplicate filter as in BrandModel: a
                                // later brand with a title already seen is skipped, and the first
                                // one keeps its URL and logo.
                                boolean isAdd = true;
                                if (list != null && list.size() > 0) {
                                    for (BrandInfo existing : list) {
                                        if (existing.getName().equals(title)) {
                                            isAdd = false;
                                        }
                                    }
                                }
                                if (isAdd) {
                                    list.add(brandInfo);
                                }
                            }
                        }
                    }
                    onLoadListener.onComplete(list);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onError("加载失败");
                }
            }
        }).start();
    }

    @Override
    public void loadGood(final OnLoadListener<List<GoodsBean>> listener) {
        // Unlike the other loaders, this runs synchronously on the caller's thread with no network
        // access. The listener is called before loadGood returns, and onError is never used.
        StringBuilder response = new StringBuilder();
        try {
            // The JSON is read as a class-loader resource at assets/homegoods rather than through
            // Android's AssetManager, and it is decoded with the platform default charset because
            // InputStreamReader is given none.
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("assets/homegoods");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // Lines are appended without their line breaks, which JSON does not need between
            // tokens, and each line is also written to the debug log.
            while ((line = bufferedReader.readLine()) != null) {
                Log.d("coolWeather", "line=" + line);
                response.append(line);
            }
            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
            // After an IOException the stack trace is printed, and whatever text was read up to
            // that point is still handed to Gson below.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<GoodsBean> at runtime, so
        // Gson builds GoodsBean elements instead of generic maps.
        List<GoodsBean> list = gson.fromJson(response.toString(), new TypeToken<List<GoodsBean>>() {
        }.getType());
        listener.onComplete(list);
    }

    @Override
    public void loadPrice(final String url, final OnLoadListener<List<OilPriceInfo>> onLoadListener) {
        final List<OilPriceInfo> list = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("div.cpbaojia");
                    // Only the first "div.cpbaojia" block is read. A page without one throws
                    // IndexOutOfBoundsException, reported as an error like an IOException.
                    Element element = elements.get(0);
                    Elements trs = element.select("tr");
                    // Each tr becomes one OilPriceInfo whose info is its td texts joined by
                    // commas, so cells 92#, 7.50 and 0.10 give "92#,7.50,0.10". A row with no td
                    // cells, such as one made only of th headers, still adds an entry with an
                    // empty string.
                    for (Element tr : trs) {
                        Elements tds = tr.select("td");
                        OilPriceInfo priceInfo = new OilPriceInfo();
                        StringBuffer sb = new StringBuffer();
                        for (Element td : tds) {
                            if (sb.length() <= 0) {
                                sb.append(td.text());
                            } else {
                                sb.append("," + td.text());
                            }
                        }
                        // Appending "" turns the StringBuffer into its String value.
                        priceInfo.setInfo(sb + "");
                        list.add(priceInfo);
                    }
                    onLoadListener.onComplete(list);
                } catch (IOException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    onLoadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
