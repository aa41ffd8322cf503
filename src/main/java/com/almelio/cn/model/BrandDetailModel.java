/*
 * Downloads one brand page with Jsoup on a new background thread and fills a BrandDetail with a
 * link taken from the content table and the HTML of the MyContent block. The listener is called on
 * that background thread, with onComplete after parsing or onError after an IOException, so a
 * caller that touches views must switch threads itself.
 */
package com.almelio.cn.model;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.entity.BrandDetail;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BrandDetailModel implements IBrandDetailModel {
    @Override
    public void loadData(final String url, final OnLoadListener<BrandDetail> onLoadListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.select("div[id=MyContent]");
                    Elements url_info = document.select("td.content_font");
                    BrandDetail brandDetail = new BrandDetail();
                    // 解析html，获取品牌官网
                    for (Element info : url_info) {
                        // Each matching link overwrites companyUrl, so the last one found wins; if
                        // nothing matches, the field is never set.
                        Elements links = info.select("td[width=70%]");
                        for (Element link : links) {
                            String companyUrl = link.select("a").attr("href");
                            brandDetail.setCompanyUrl(companyUrl);
                        }
                    }
                    // 解析html，获取品牌详情
                    for (Element info : elements) {
                        // Detail follows the same rule: the inner HTML of the last matching
                        // MyContent div is the one kept.
                        brandDetail.setDetail(info.html());
                    }
                    onLoadListener.onComplete(brandDetail);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadListener.onError("加载失败");
                }
            }
        }).start();
    }
}
