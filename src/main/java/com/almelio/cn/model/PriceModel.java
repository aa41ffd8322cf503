/*
 * Scrapes an oil-price table from an HTML page with Jsoup on a new thread. Every tr inside the
 * first div.cpbaojia becomes one OilPriceInfo, whose info is that row's cell texts joined by
 * commas. The listener is called on the worker thread, either with the list or with a fixed
 * failure message.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.OilPriceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PriceModel implements IPriceModel {
    @Override
    public void loadPrice(String url, OnLoadListener<List<OilPriceInfo>> onLoadListener) {
        final List<OilPriceInfo> list = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(url).get();
                    // get(0) throws IndexOutOfBoundsException when the page has no such div; the
                    // catch below turns that into an error callback.
                    Element table = doc.select("div.cpbaojia").get(0);
                    Elements trs = table.select("tr");
                    for(Element tr : trs){
                        Elements tds = tr.select("td");
                        OilPriceInfo info = new OilPriceInfo();
                        StringBuffer sb = new StringBuffer();
                        for(Element td : tds){
                            // A comma goes before every cell except the first, so cells "92#" and
                            // "7.5" give "92#,7.5". An empty first cell leaves the buffer empty,
                            // so the next cell also gets no comma.
                            if(sb.length() <= 0){
                                sb.append(td.text());
                            }else {
                                sb.append("," + td.text());
                            }
                        }
                        info.setInfo(sb.toString());
                        // Rows without td cells, such as header rows built from th, still add an
                        // entry whose info is empty.
                        list.add(info);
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
