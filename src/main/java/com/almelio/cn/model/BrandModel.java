/*
 * Scrapes a brand logo listing page on a worker thread. Each div.imgborder inside the lists of the
 * logo area becomes a BrandInfo, taking the link href as its detail URL, the link title as its
 * name and the image src as its logo. Brands are deduplicated by name before the list goes to the
 * listener, which runs on the worker thread; an IOException leads to onError instead.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Each load fills a list of its own and hands it to the listener, so a later call leaves the list
 * an earlier listener received alone.
 */
public class BrandModel implements IBrandModel {

    @Override
    public void loadBrand(final String url, final OnLoadListener<List<BrandInfo>> loadListener) {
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
                                // attr on Elements reads the attribute from the first matched
                                // element that has it, so any extra links or images in the same
                                // cell are ignored.
                                String detailUrl = desc.select("a").attr("href");
                                String title = desc.select("a").attr("title");
                                String logo_url = desc.select("img").attr("src");
                                brandInfo.setDetailUrl(detailUrl);
                                brandInfo.setLogo(logo_url);
                                brandInfo.setName(title);
                                // The duplicate check works by name. For entries titled A, B, A,
                                // the third is dropped, so the list holds A and B, and A keeps the
                                // first entry's URL and logo. Each check scans the whole list, so
                                // n brands cost about n²/2 comparisons.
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
                    loadListener.onComplete(list);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
