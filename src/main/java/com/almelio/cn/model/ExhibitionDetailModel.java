/*
 * Loads one exhibition detail page on a worker thread and copies its type, city and description
 * HTML into an ExhibitionDetailBean that is created fresh for each call. The listener hears back
 * from that worker thread, through onComplete after parsing or onError if Jsoup throws an
 * IOException.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.ExhibitionDetailBean;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ExhibitionDetailModel implements IExhibitionDetailModel {
    @Override
    public void loadData(final String url, final OnLoadListener<ExhibitionDetailBean> loadListener) {
        final ExhibitionDetailBean detailBean = new ExhibitionDetailBean();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("div.comm-width.gn-cont");
                    for (Element info : elements) {
                        Elements selects = info.select("div.base-msg.clearfix");
                        for (Element select : selects) {
                            Elements selects_info = select.select("div.cont");
                            for (Element select_info : selects_info) {
                                // A compound selector such as p.hangye.com matches a p element
                                // that carries both the hangye and com classes, and text() joins
                                // the text of all matches. Each later div.cont overwrites both
                                // fields, so the last one wins.
                                String type = select_info.select("p.hangye.com").text();
                                String place = select_info.select("p.city.com").text();
                                detailBean.setCity(place);
                                detailBean.setType(type);
                            }
                        }
                        Elements details = info.select("div.sum-msg");
                        for (Element detail : details) {
                            Elements bodies = detail.select("div.bd.animate-trs-0");
                            // html() on several matches joins their inner HTML with line breaks,
                            // and each later sum-msg block overwrites the detail set by an earlier
                            // one.
                            detailBean.setDetail(bodies.html());
                        }
                    }
                    loadListener.onComplete(detailBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
