/*
 * A TextView whose label follows the scan state: 1 shows the scanning text, and any other value,
 * not only 0, shows the finished text.
 */
package com.github.melvono.build.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The scan button: state 1 while scanning, 0 once the scan is done.
 */
public class WechatScanView extends TextView {
    public WechatScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        setText(state == 1 ? "正在扫描" : "扫描完成");
    }
}
