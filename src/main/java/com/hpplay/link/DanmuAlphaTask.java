package com.hpplay.link;

import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.task.CallbackTask;

import java.util.Map;

class DanmuAlphaTask extends CallbackTask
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
    public Object execute()
    {
        Boolean result = false;
        if (this.control.device == null) result = false;
        else {
            if (this.control.danmuAlpha > 255) {
                this.control.danmuAlpha = 255;
            }
            if (this.control.danmuAlpha < 0) {
                this.control.danmuAlpha = 0;
            }
            this.control.danmuAlpha = this.alpha;
            StatisticUploader.reportEvent("弹幕透明度设置", (Map)null);
            result = true;
        }
        return result;
    }
}
