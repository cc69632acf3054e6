/*
 * Stores a danmu alpha on the shared control without contacting the receiver, clamped into 0..255,
 * and reports a statistics event. It returns false when no device is known.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;

class DanmuAlphaTask extends AsyncCallbackTask
{
    final LinkConnectControl control;
    final int alpha;

    DanmuAlphaTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, int alpha)
    {
        super(callBack, code);
        this.control = control;
        this.alpha = alpha;
    }

    @Override
    public Object computeResult()
    {
        Boolean result = false;
        if (this.control.deviceInfo == null) result = false;
        else {
            // The clamp runs on the shared field after assignment, so 300 ends as 255 and -5 ends
            // as 0. Once this method returns, danmuAlpha holds a value in 0..255.
            this.control.danmuAlpha = this.alpha;
            if (this.control.danmuAlpha > 255) {
                this.control.danmuAlpha = 255;
            }
            if (this.control.danmuAlpha < 0) {
                this.control.danmuAlpha = 0;
            }
            StatisticUploader.reportEvent("弹幕透明度设置", null);
            result = true;
        }
        return result;
    }
}
