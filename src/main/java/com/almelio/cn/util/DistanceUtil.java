/*
 * Static helpers: formatDistance turns a length in metres into a short Chinese label, and
 * isAvailable reports whether a package name is among the installed apps.
 */
package com.almelio.cn.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class DistanceUtil {

    public static String formatDistance(double distance){
        // Thresholds are tested in increasing order, for example 850 gives "850米", 2500 gives
        // "2.5千米" and 45600 gives "46千米"; NaN fails every test and reaches the last return.
        if(distance<1000){//小于1000米
            return String.format("%.0f米", distance);
        }
        if(distance<10000){ //小于10公里
            return String.format("%.1f千米", distance / 1000);
        }
        if(distance<100000){ //小于100公里
            return String.format("%.0f千米", distance / 1000);
        }
        return "超过100千米";
    }
    public static boolean isAvailable(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            // Copies each package name into a list and then scans it; when the PackageManager
            // returns no list the result is false.
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
