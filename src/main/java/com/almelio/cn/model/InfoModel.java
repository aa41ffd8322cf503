/*
 * Scrapes an HTML page with Jsoup on a new thread and turns each list entry into an InfoBean
 * holding title, detail link and time. Every div.repeatList block is scanned for li.list-two
 * items. The listener runs on that worker thread and gets either the whole list or a fixed failure
 * message.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.InfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InfoModel implements IInfoModel{
    @Override
    public void loadData(String url, OnLoadListener<List<InfoBean>> onLoadListener) {
        final List<InfoBean> infoList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This fetch and parse blocks, which is why the work runs on its own thread.
                    Document doc = Jsoup.connect(url).get();
                    Elements repeatLists = doc.select("div.repeatList");
                    for (Element element : repeatLists) {
                        Elements items = element.select("li.list-two");
                        for (Element item:items) {
                            InfoBean info = new InfoBean();
                            // Missing elements yield empty strings rather than null, so an item
                            // without a link is still added.
                            String detailUrl = item.select("a").attr("href");
                            String title = item.select("span.list-content").text();
                            String time = item.select("span.list-time").text();
                            info.setTitle(title);
                            info.setDetailUrl(detailUrl);
                            info.setTime(time);
                            infoList.add(info);
                        }
                    }
                    // If no matching items exist, an empty list is delivered as a success.
                    onLoadListener.onComplete(infoList);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
