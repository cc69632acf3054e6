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
        if (this.control.deviceInfo == null) result = false;
        else {
            this.control.lastStatus = this.alpha;
            if (this.control.lastStatus > 255) {
                this.control.lastStatus = 255;
            }
            if (this.control.lastStatus < 0) {
                this.control.lastStatus = 0;
            }
            StatisticUploader.reportEvent("弹幕透明度设置", (Map)null);
            result = true;
        }
        return result;
    }
}
