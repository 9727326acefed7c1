/*
 * An ARouter interceptor service that lets every navigation through. doInterceptions calls
 * onContinue at once on the caller's thread, and init needs no setup.
 */
package base.registry;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;

/**
 * No interceptor is registered, so every postcard continues.
 */
public class InterceptorServiceImpl implements InterceptorService {
    @Override
    public void doInterceptions(Postcard postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
