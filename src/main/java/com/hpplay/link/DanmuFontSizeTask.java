/*
 * Records a danmu font size on the shared control and reports a statistics event, with nothing
 * sent to the receiver. It rejects a size below 1, and it also rejects the call when no device is
 * known.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;

class DanmuFontSizeTask extends AsyncCallbackTask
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
    public Object computeResult()
    {
        Boolean result = false;
        done: {
            rejected: {
                // Both guards break to the same rejected block, so a size of 0 or a null
                // deviceInfo leaves danmuFontSize unchanged and yields false.
                if (this.control.deviceInfo == null) break rejected;
                if (this.fontSize < 1) break rejected;
                this.control.danmuFontSize = this.fontSize;
                StatisticUploader.reportEvent("弹幕文字大小设置", null);
                result = true;
                break done;
            }
            result = false;
        }
        return result;
    }
}
