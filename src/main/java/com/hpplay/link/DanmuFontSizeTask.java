package com.hpplay.link;

import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.task.CallbackTask;

import java.util.Map;

class DanmuFontSizeTask extends CallbackTask
{
    final LinkConnectControl control;
    final int fontSize;

    DanmuFontSizeTask(LinkConnectControl control, ExecuteResultCallBack callBack, int code, int fontSize)
    {
        super(callBack, code);
        this.control = control;
        this.fontSize = fontSize;
    }

    @Override
    public Object execute()
    {
        Boolean result = false;
        done: {
            rejected: {
                if (this.control.deviceInfo == null) break rejected;
                if (this.fontSize < 1) break rejected;
                this.control.lastError = this.fontSize;
                StatisticUploader.reportEvent("弹幕文字大小设置", (Map)null);
                result = true;
                break done;
            }
            result = false;
        }
        return result;
    }
}
