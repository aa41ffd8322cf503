/*
 * Scrapes an exhibition listing page on a worker thread and turns each li under ul.zh-list-all
 * into one ExhibitionBean, holding the image, title, date, address, p.dw text and detail link. The
 * finished list goes to the listener from the worker thread, or onError is called after an
 * IOException.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Each load fills a list of its own and passes it to the listener.
 */
public class ExhibitionModel implements IExhibitionModel {

    @Override
    public void loadData(final String url, final OnLoadListener<List<ExhibitionBean>> loadListener) {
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
                            // A bean is added for every li, even one with no div.pic or div.cont.
                            // In that case its fields stay unset, so the list can hold beans with
                            // no title or link.
                            ExhibitionBean bean = new ExhibitionBean();
                            Elements pics = list.select("div.pic");
                            for (Element pic : pics) {
                                String imgUrl = pic.select("img").attr("src");
                                bean.setImgUrl(imgUrl);
                            }
                            Elements conts = list.select("div.cont");
                            for (Element cont : conts) {
                                // If an li holds more than one div.cont, each pass overwrites all
                                // five fields and the last one's values are kept. Title and href
                                // come from the first link inside that div.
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
}
