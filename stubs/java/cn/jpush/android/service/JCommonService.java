// Stand-in for JPush's JCommonService (cn.jpush.android.service); not the real library.
// The push host is not rebuilt here: this is a plain Service that does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
